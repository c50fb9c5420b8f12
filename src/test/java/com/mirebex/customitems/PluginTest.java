package com.mirebex.customitems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterAll;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the stand-in server with the plug-in as the runner does (each test class runs in its own JVM), with the
 * given files in a fresh data folder, and one online player, Steve.
 */
public abstract class PluginTest {

    protected static File folder;
    protected static CraftServer server;
    protected static CraftPlayer steve;

    /**
     * @param files Pairs of a path in the data folder and its contents, written before the start.
     */
    protected static void start(String... files) throws IOException {
        // A new temp directory per start, so no run sees another run's files; write creates
        // plugins/CustomItems on the first file.
        folder = Files.createTempDirectory("cui").resolve("plugins/CustomItems").toFile();
        write(files);
        restart();
    }

    protected static void write(String... files) throws IOException {
        // Walks path, contents pairs; an odd count throws on the last path's missing contents.
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(folder, files[i]);
            // Creates the folders a nested path needs, e.g. items/gems for
            // items/gems/sapphire.yml.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts (again) on the same data folder. */
    protected static void restart() {
        // Stops the running server first, so the new start reads what the stop saved.
        if (server != null) server.stop();
        server = CraftServer.start(folder);
        server.echo = false;
        server.tick(20);
        // Steve is added again after each start, as a player of the new server.
        steve = server.addPlayer("Steve");
        server.tick(20);
    }

    @AfterAll
    static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs a command line as the sender, lets 20 ticks pass, and returns what the sender was sent, colours stripped. */
    protected static List<String> run(CommandSender sender, String line) {
        // Any sender other than Steve is read from the console's list.
        List<String> messages = sender == steve ? steve.getMessages() : server.getConsoleMessages();
        int before = messages.size();
        server.dispatch(sender, line);
        server.tick(20);
        // Copies the new part before the list grows further; subList is only a view on the live
        // list.
        return strip(new ArrayList<>(messages.subList(before, messages.size())));
    }

    protected static List<String> console(String line) {
        return run(server.getConsoleSender(), line);
    }

    protected static List<String> strip(List<String> lines) {
        return lines.stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    protected static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(folder, path).toPath()), StandardCharsets.UTF_8);
    }
}
