package com.mirebex.customitems.util;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.lang.CurrentLang;
import org.bukkit.configuration.file.YamlConfiguration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * The YAML files of the plug-in's data folder, and its items folder.
 */
public class ConfigUtil {

    public static YamlConfiguration config;
    public static YamlConfiguration storage;
    public static YamlConfiguration blocks;
    public static YamlConfiguration inventories;
    public static YamlConfiguration globalVariables;

    /**
     * Seconds since the plug-in first ran on this server.
     */
    public static long timeSinceFirstRun;

    /**
     * The file each loaded configuration came from, so {@link #save(YamlConfiguration)} knows where to write.
     */
    private static final Map<YamlConfiguration, File> FILES = new IdentityHashMap<>();

    /**
     * Loads every file; the default files are written first where they are missing.
     */
    public static void reload() {
        config = loadConfiguration("config.yml");
        storage = loadConfiguration("storage.yml");
        blocks = loadConfiguration("blocks.yml");
        inventories = loadConfiguration("inventories.yml");
        globalVariables = loadConfiguration("globalVariables.yml");
        // Made here so the items folder exists before any item file is written.
        getItemsFolder().mkdirs();

        // Only on the first run, so firstUsed keeps its original value afterwards.
        if (!storage.contains("firstUsed")) {
            putNewStorage(System.currentTimeMillis(), Main.that.getDescription().getVersion());
            save(storage);
        }
        // Milliseconds to whole seconds: a difference of 90,500 ms gives 90.
        timeSinceFirstRun = (System.currentTimeMillis() - storage.getLong("firstUsed")) / 1000;
    }

    /**
     * Marks the storage as new.
     * @param firstUsed When the plug-in first ran, in milliseconds.
     * @param firstVersion The version of the plug-in that first ran.
     */
    public static void putNewStorage(long firstUsed, String firstVersion) {
        storage.set("firstUsed", firstUsed);
        storage.set("firstVersion", firstVersion);
    }

    /**
     * @param fileName The name of a file in the data folder.
     * @return Its configuration; a missing file starts from the default of the same name, if the plug-in ships one.
     */
    public static YamlConfiguration loadConfiguration(String fileName) {
        File file = new File(Main.that.getDataFolder(), fileName);
        // A missing file with no shipped default loads as an empty configuration.
        if (!file.exists() && Main.that.getResource(fileName) != null) {
            try {
                // With false, an existing file is never overwritten. A failed copy is logged and
                // loading goes on.
                Main.that.saveResource(fileName, false);
            } catch (Exception e) {
                Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.CONFIG_FILE_GENERATION_ERROR(fileName), e);
            }
        }
        return load(file);
    }

    /**
     * @param fileName The name of a file in the data folder.
     * @return An empty configuration for that file, which is deleted first.
     */
    public static YamlConfiguration deleteAndLoadConfiguration(String fileName) {
        File file = new File(Main.that.getDataFolder(), fileName);
        if (file.exists() && !file.delete()) {
            Main.that.getLogger().severe(CurrentLang.LANG.CONFIG_FILE_GENERATION_FAIL(fileName));
        }
        // Nothing is written to disk until save.
        return load(file);
    }

    private static YamlConfiguration load(File file) {
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        // Every load adds an entry; the entry of an earlier configuration for the same file stays.
        FILES.put(yaml, file);
        return yaml;
    }

    /**
     * Writes a configuration back to the file it was loaded from.
     */
    public static void save(YamlConfiguration yaml) {
        File file = FILES.get(yaml);
        // A configuration not loaded through this class has no file and is not saved, without any
        // message.
        if (file == null) return;
        try {
            file.getParentFile().mkdirs();
            yaml.save(file);
        } catch (Exception e) {
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.CONFIG_FILE_SAVE_ERROR(file.getName()), e);
        }
    }

    /**
     * @param path A path in the data folder.
     * @return The contents of the file, or null if it can't be read.
     */
    public static String getFileContents(String path) {
        try {
            // Read as UTF-8; a missing or unreadable file gives null rather than an exception.
            return new String(Files.readAllBytes(new File(Main.that.getDataFolder(), path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes a file in the data folder, creating its folders.
     */
    public static void putFileContents(String path, String contents) {
        File file = new File(Main.that.getDataFolder(), path);
        try {
            file.getParentFile().mkdirs();
            // Replaces the whole file.
            Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.CONFIG_FILE_SAVE_ERROR(path), e);
        }
    }

    private static File getItemsFolder() {
        return new File(Main.that.getDataFolder(), "items");
    }

    /**
     * Reads every item file: items/&lt;id&gt;.yml, or items/&lt;category&gt;/&lt;id&gt;.yml. Files and
     * folders starting with two underscores or a period are skipped.
     * @return The files and their configurations by item id.
     */
    public static Map<String, DoubleTuple<File, YamlConfiguration>> getItems() {
        Map<String, DoubleTuple<File, YamlConfiguration>> items = new LinkedHashMap<>();
        readItems(getItemsFolder(), items);
        if (items.isEmpty()) Main.that.getLogger().warning(CurrentLang.LANG.NO_ITEM_FILES());
        return items;
    }

    private static void readItems(File folder, Map<String, DoubleTuple<File, YamlConfiguration>> items) {
        File[] files = folder.listFiles();
        // Null when the folder is missing or can't be listed.
        if (files == null) return;
        // Sorted so the read order is the same on every system. The id is the file name alone, so
        // one name in two folders collides and the later one wins: items/a/sword.yml is read
        // before items/sword.yml, which replaces it.
        java.util.Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            // Checked before isDirectory, so whole folders with these prefixes are skipped too.
            if (name.startsWith("__")) {
                Util.sendSetupMessage(CurrentLang.LANG.IGNORING_ITEM_FILE_UNDERSCORE(name));
            } else if (name.startsWith(".")) {
                Util.sendSetupMessage(CurrentLang.LANG.IGNORING_ITEM_FILE_PERIOD(name));
            } else if (file.isDirectory()) {
                readItems(file, items);
            } else if (name.endsWith(".yml")) {
                // Drops the four characters of ".yml": "sword.yml" gives "sword".
                items.put(name.substring(0, name.length() - 4), new DoubleTuple<>(file, YamlConfiguration.loadConfiguration(file)));
            }
        }
    }

    /**
     * @param id The item id.
     * @return The item's file and configuration, or null if there is none.
     */
    public static DoubleTuple<File, YamlConfiguration> getItem(String id) {
        // Reads every item file again on each call.
        return getItems().get(id);
    }

    /**
     * @param category The category (a folder of the items folder), or null.
     * @param id The item id.
     * @return The file for the item and its current configuration (empty for a new file).
     */
    public static DoubleTuple<File, YamlConfiguration> createItem(String category, String id) {
        // A null or empty category puts the file straight in the items folder.
        File folder = category == null || category.isEmpty() ? getItemsFolder() : new File(getItemsFolder(), category);
        folder.mkdirs();
        File file = new File(folder, id + ".yml");
        // The file itself is not made here; a new one loads as an empty configuration.
        return new DoubleTuple<>(file, YamlConfiguration.loadConfiguration(file));
    }
}
