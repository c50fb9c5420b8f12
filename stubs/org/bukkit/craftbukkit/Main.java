// Stand-in for CraftBukkit's start class: runs the plug-in of plugin.yml on the stand-in server, console on stdin.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Usage: [dataFolder] [--player NAME]... ; dataFolder defaults to run/plugins/NAME-in-plugin.yml.
 * Console lines: "stop" ends; "/cmd" is typed by the first --player; ">text" is that player's chat;
 * anything else is a console command. After start, each join and each line the server advances 20 ticks.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        String folder = null;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--player") && i + 1 < args.length) names.add(args[++i]);
            else folder = args[i];
        }
        PluginDescriptionFile desc = CraftServer.readDescription();
        if (desc == null) {
            System.err.println("No plugin.yml on the class path (src/main/resources/plugin.yml): nothing to start.");
            System.exit(1);
        }
        CraftServer server;
        try {
            server = CraftServer.start(new File(folder != null ? folder : "run/plugins/" + desc.getName()));
        } catch (IllegalStateException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            return;
        }
        server.tick(20);
        Player player = null;
        for (String n : names) {
            Player p = server.addPlayer(n, true);
            if (player == null) player = p;
            server.tick(20);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !server.isShutdownRequested() && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("stop")) break;
            if (line.startsWith("/") || line.startsWith(">")) {
                if (player == null) System.out.println("No player: start with --player NAME");
                else if (line.startsWith("/")) server.dispatch(player, line);
                else server.chat(player, line.substring(1).trim());
            } else {
                server.dispatch(server.getConsoleSender(), line);
            }
            // Time moves only here, 20 ticks per line, unlike a real server, which ticks 20 times
            // a second on its own.
            server.tick(20);
        }
        server.stop();
        System.exit(0);
    }
}
