// Stand-in for CraftBukkit's console sender: an op that keeps (and prints) what it is sent.
package org.bukkit.craftbukkit.v1_16_R3.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

public class CraftConsoleCommandSender implements ConsoleCommandSender {
    private final CraftServer server;
    private final List<String> messages = new ArrayList<>();

    public CraftConsoleCommandSender(CraftServer server) { this.server = server; }

    public void sendMessage(String message) {
        messages.add(message);
        // Prints only when echo is set; CraftBukkit always logs it.
        if (server.echo) System.out.println(ChatColor.stripColor(message));
    }

    /** What the console was sent so far (live list). */
    public List<String> getMessages() { return messages; }
    public String getName() { return "CONSOLE"; }
    public boolean isOp() { return true; }
    public boolean hasPermission(String name) { return true; }
}
