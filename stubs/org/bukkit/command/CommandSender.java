// Stand-in for the Bukkit API: org.bukkit.command.CommandSender (anything that can run commands and be sent messages).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    Server getServer();
    boolean isOp();
    void setOp(boolean value);
    boolean hasPermission(String name);
}
