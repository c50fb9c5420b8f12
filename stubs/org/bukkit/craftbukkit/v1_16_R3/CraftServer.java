// Stand-in for CraftBukkit's CraftServer: one plain working server (worlds, players, plug-ins, scheduler, recipes, commands).
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    /** Print what the console and players are sent (and the log) to standard output. */
    public boolean echo = true;
    private final File worldContainer;
    private final Logger logger;
    private final SimplePluginManager pluginManager = new SimplePluginManager(this);
    private final CraftScheduler scheduler;
    private final CraftConsoleCommandSender console = new CraftConsoleCommandSender(this);
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private boolean shutdownRequested, stopped;

    private CraftServer(File worldContainer) {
        this.worldContainer = worldContainer;
        logger = new Logger("Minecraft", null) { };
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) {
                if (!echo) return;
                System.out.println("[" + r.getLevel() + "] " + ChatColor.stripColor(new SimpleFormatter().formatMessage(r)));
                if (r.getThrown() != null) r.getThrown().printStackTrace(System.out);
            }
            public void flush() { System.out.flush(); }
            public void close() {}
        });
        scheduler = new CraftScheduler(logger, pluginManager.errors);
        // Only this one world is made; a default CraftBukkit server also makes world_nether and
        // world_the_end.
        addWorld("world");
    }

    /** A running server with one world "world" (folder in worldContainer) and no plug-in; Bukkit.getServer() is it. */
    public static CraftServer create(File worldContainer) {
        if (Bukkit.getServer() != null) throw new IllegalStateException("A server is already running; stop() it first");
        CraftServer s = new CraftServer(worldContainer);
        Bukkit.setServer(s);
        return s;
    }

    /** create() (worlds beside the plugins folder) + loadPlugin(dataFolder): what the runner does up to onEnable. */
    public static CraftServer start(File dataFolder) {
        File parent = dataFolder.getAbsoluteFile().getParentFile();
        CraftServer s = create("plugins".equals(parent.getName()) ? parent.getParentFile() : parent);
        s.loadPlugin(dataFolder);
        return s;
    }

    /** plugin.yml on the class path, or null when there is none. */
    public static PluginDescriptionFile readDescription() {
        InputStream in = CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml");
        if (in == null) return null;
        try {
            return new PluginDescriptionFile(in);
        } catch (Exception e) {
            throw new IllegalStateException("plugin.yml cannot be read: " + e.getMessage(), e);
        }
    }

    /** Reads plugin.yml, creates its main class, registers its commands, calls onLoad and enables it. */
    public JavaPlugin loadPlugin(File dataFolder) {
        PluginDescriptionFile desc = readDescription();
        if (desc == null) throw new IllegalStateException("No plugin.yml on the class path (src/main/resources/plugin.yml)");
        JavaPlugin p;
        try {
            p = (JavaPlugin) Class.forName(desc.getMain()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create main class " + desc.getMain() + ": " + e, e);
        }
        return load(p, desc, dataFolder);
    }

    /** Adds a plug-in under the given name (e.g. a soft dependency's stand-in), loaded and enabled. */
    public <T extends JavaPlugin> T addPlugin(T plugin, String name) {
        return load(plugin, new PluginDescriptionFile(name, "1.0", plugin.getClass().getName()), new File(new File(worldContainer, "plugins"), name));
    }

    private <T extends JavaPlugin> T load(T p, PluginDescriptionFile desc, File dataFolder) {
        p.init(this, desc, dataFolder);
        pluginManager.addPlugin(p);
        for (Map.Entry<String, Map<String, Object>> e : desc.getCommands().entrySet()) {
            PluginCommand c = new PluginCommand(e.getKey(), p);
            Map<String, Object> m = e.getValue();
            if (m.get("description") != null) c.setDescription(m.get("description").toString());
            if (m.get("usage") != null) c.setUsage(m.get("usage").toString());
            List<String> aliases = new ArrayList<>();
            if (m.get("aliases") instanceof List) for (Object a : (List<?>) m.get("aliases")) aliases.add(String.valueOf(a));
            else if (m.get("aliases") != null) aliases.add(m.get("aliases").toString());
            c.setAliases(aliases);
            String label = e.getKey().toLowerCase(Locale.ENGLISH);
            commands.put(label, c);
            commands.put(desc.getName().toLowerCase(Locale.ENGLISH) + ":" + label, c);
            for (String a : aliases) if (!commands.containsKey(a.toLowerCase(Locale.ENGLISH))) commands.put(a.toLowerCase(Locale.ENGLISH), c);
        }
        logger.info("Loading " + desc.getFullName());
        // Each plug-in is loaded and enabled at once; CraftBukkit calls onLoad on all plug-ins
        // before enabling any.
        p.onLoad();
        pluginManager.enablePlugin(p);
        return p;
    }

    public CraftWorld addWorld(String name) {
        CraftWorld w = new CraftWorld(name, new File(worldContainer, name));
        worlds.add(w);
        return w;
    }

    /** An online op player in the first world; fires PlayerJoinEvent. */
    public CraftPlayer addPlayer(String name) { return addPlayer(name, true); }

    public CraftPlayer addPlayer(String name, boolean op) {
        if (players.containsKey(name)) throw new IllegalArgumentException(name + " is already online");
        CraftPlayer p = new CraftPlayer(this, name, op, worlds.get(0));
        players.put(name, p);
        // Only PlayerJoinEvent fires, with this text; Bukkit first fires AsyncPlayerPreLoginEvent
        // and PlayerLoginEvent, and vanilla's text is "NAME joined the game".
        PlayerJoinEvent e = new PlayerJoinEvent(p, ChatColor.YELLOW + name + " is online");
        pluginManager.callEvent(e);
        if (e.getJoinMessage() != null) logger.info(e.getJoinMessage());
        return p;
    }

    /** The player leaves: PlayerQuitEvent, an open window is closed. */
    public void removePlayer(Player p) {
        if (players.get(p.getName()) != p) return;
        // Vanilla's quit text is "NAME left the game".
        PlayerQuitEvent e = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " is offline");
        pluginManager.callEvent(e);
        if (e.getQuitMessage() != null) logger.info(e.getQuitMessage());
        if (p.getOpenInventory().getType() != InventoryType.CRAFTING) p.closeInventory();
        players.remove(p.getName());
        ((CraftWorld) p.getWorld()).removeEntity(p);
    }

    /** Advances the server one tick: scheduled tasks, world time. */
    public void tick() {
        scheduler.tick();
        for (World w : worlds) w.setTime(w.getTime() + 1);
    }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }

    /** A command line typed by the sender ("/" optional); players fire PlayerCommandPreprocessEvent first. */
    public boolean dispatch(CommandSender sender, String line) {
        if (line.startsWith("/")) line = line.substring(1);
        if (sender instanceof Player) {
            PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent((Player) sender, "/" + line);
            pluginManager.callEvent(e);
            if (e.isCancelled()) return false;
            line = e.getMessage().startsWith("/") ? e.getMessage().substring(1) : e.getMessage();
            sender = e.getPlayer();
        }
        return dispatchCommand(sender, line);
    }

    /** A chat line of the player (a "/" line is a command): AsyncPlayerChatEvent, then "<name> message" to the recipients. */
    public void chat(Player p, String message) {
        if (message.startsWith("/")) {
            dispatch(p, message);
            return;
        }
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, p, message, new LinkedHashSet<Player>(players.values()));
        pluginManager.callEvent(e);
        if (e.isCancelled()) return;
        // The event's format is ignored; CraftBukkit builds the line with
        // String.format(getFormat(), display name, message).
        String line = "<" + e.getPlayer().getDisplayName() + "> " + e.getMessage();
        logger.info(line);
        for (Player r : e.getRecipients()) r.sendMessage(line);
    }

    /** Disables the plug-ins, drops tasks and players and clears Bukkit's server, so another start works. */
    public void stop() {
        if (stopped) return;
        pluginManager.disablePlugins();
        scheduler.cancelAllTasks();
        for (CraftPlayer p : players.values()) ((CraftWorld) p.getWorld()).removeEntity(p);
        players.clear();
        stopped = true;
        if (Bukkit.getServer() == this) Bukkit.setServer(null);
    }

    /** True once something called shutdown(); the runner then stops. */
    public boolean isShutdownRequested() { return shutdownRequested; }
    public List<String> getConsoleMessages() { return console.getMessages(); }
    /** Exceptions from event handlers, tasks and commands. */
    public List<Throwable> getErrors() { return pluginManager.errors; }

    public Logger getLogger() { return logger; }
    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players.values())); }

    /** The online player of that name (in any case), or null. */
    public Player getPlayer(String name) {
        for (CraftPlayer p : players.values()) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public Player getPlayer(UUID id) {
        for (CraftPlayer p : players.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player p = getPlayer(name);
        return p != null ? p : new CraftOfflinePlayer(this, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)), name);
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = getPlayer(id);
        return p != null ? p : new CraftOfflinePlayer(this, id, null);
    }

    public Entity getEntity(UUID id) {
        for (World w : worlds) for (Entity e : w.getEntities()) if (e.getUniqueId().equals(id)) return e;
        return null;
    }

    public List<World> getWorlds() { return new ArrayList<>(worlds); }

    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equalsIgnoreCase(name)) return w;
        return null;
    }

    public World getWorld(UUID id) {
        for (World w : worlds) if (w.getUID().equals(id)) return w;
        return null;
    }

    public SimplePluginManager getPluginManager() { return pluginManager; }
    public CraftScheduler getScheduler() { return scheduler; }
    public CraftConsoleCommandSender getConsoleSender() { return console; }

    /** Runs a plugin.yml command: "label args..."; unknown labels get a short notice and false. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        // Only plugin.yml commands exist here; a real server also has built-in ones such as help
        // and version.
        PluginCommand c = parts.length == 0 ? null : commands.get(parts[0].toLowerCase(Locale.ENGLISH));
        if (c == null) {
            sender.sendMessage("There is no command " + parts[0] + " on this server.");
            return false;
        }
        try {
            c.execute(sender, parts[0].toLowerCase(Locale.ENGLISH), Arrays.copyOfRange(parts, 1, parts.length));
        } catch (CommandException ex) {
            sender.sendMessage(ChatColor.RED + "The command " + parts[0] + " failed; the log has the details.");
            pluginManager.errors.add(ex.getCause());
            logger.log(Level.SEVERE, ex.getMessage(), ex.getCause());
        }
        return true;
    }

    public boolean addRecipe(Recipe recipe) { return recipe != null && recipes.add(recipe); }
    public Iterator<Recipe> recipeIterator() { return recipes.iterator(); }

    /** Recipes whose result has the type (and, unless -1, the durability) of the given stack. */
    public List<Recipe> getRecipesFor(ItemStack result) {
        List<Recipe> out = new ArrayList<>();
        for (Recipe r : recipes) {
            ItemStack s = r.getResult();
            if (s.getType() == result.getType() && (result.getDurability() == -1 || result.getDurability() == s.getDurability())) out.add(r);
        }
        return out;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("A chest has one to six rows of 9 slots, not " + size);
        return new CraftInventory(owner, InventoryType.CHEST, size, title);
    }

    public void shutdown() {
        logger.info("Stopping server");
        // Only sets a flag for the runner; in CraftBukkit shutdown() stops the server itself.
        shutdownRequested = true;
    }
}
