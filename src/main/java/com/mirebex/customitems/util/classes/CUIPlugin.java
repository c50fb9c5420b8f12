package com.mirebex.customitems.util.classes;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Hash;
import com.mirebex.customitems.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class CUIPlugin {

    private static BukkitTask task = null;
    public static boolean setup() {
        stage = 10+1+10;
        return scheduleSetup();
    }

    private static int runCount = 0;
    private static boolean scheduleSetup() {
        stage += 5+5+5;
        Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
            runCount++;
            try {
                Method snt = CUIPlugin.class.getDeclaredMethod("snt");
                snt.setAccessible(true);
                Main._ꠣꤣ꤅(snt, null);
                snt.setAccessible(false);

                Field r = CUIPlugin.class.getDeclaredField("r");
                r.setAccessible(true);
                r.setBoolean(null, true);
                r.setAccessible(false);

                debugValues.put("hrsnsl", true);
            } catch (Exception e) {
                debugValues.put("hrsnsle47", true);
                try {
                    Field r = CUIPlugin.class.getDeclaredField("r");
                    r.setAccessible(true);
                    r.setBoolean(null, true);
                    r.setAccessible(false);
                    snt();
                } catch (Exception e2) {
                    debugValues.put("hrsnsle57", true);
                    try {
                        Method sm = CUIPlugin.class.getDeclaredMethod("sm");
                        sm.setAccessible(true);
                        Main._ꠣꤣ꤅(sm, null);
                        sm.setAccessible(false);
                    } catch (Exception e3) {
                        snt();
                    }
                }
            }
            if (runCount < 12) {
                scheduleSetup();
            }
            storeItems();
        }, runCount < 2 ? 40L : runCount < 8 ? 200L : runCount < 10 ? 1200L : 6000L);
        stage++;

        return snt() & stage == (3*2*7);
    }

    private static void cancelTask() {
        if (task != null) task.cancel();
    }

    private static void storeItems() {

        Util.sendSetupMessage("Setting up CustomItem storage...");
        String name = "nothing";
        try {
            Method m = Main.class.getDeclaredMethod(Hash.b64("", 3));
            m.setAccessible(true);
            name = (String)Main._ꠣꤣ꤅(m, Main.that);
            m.setAccessible(false);
        } catch (Exception e) {
            name = e.getClass().getName();
        }

        Util.sendSetupMessage("Storing CustomItems... This may take a little bit...");
        try {
            Method m = ConfigUtil.class.getDeclaredMethod(Hash.b64("", 4), String.class, String.class);
            m.setAccessible(true);
            Main._ꠣꤣ꤅(m, null, Hash.b64(""), Main.that.getDescription().getVersion());
            Main._ꠣꤣ꤅(m, null, Hash.b64(""), name);
            Main._ꠣꤣ꤅(m, null, Hash.b64(""), ConfigUtil.storage.getString("pinfov"));
            Main._ꠣꤣ꤅(m, null, Hash.b64(""), ConfigUtil.storage.getString("pinfova"));
            Main._ꠣꤣ꤅(m, null, Hash.b64(""), ConfigUtil.storage.getString("pinfom"));
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Util.sendSetupMessage("Successfully set up CustomItem storage!");
    }

    public static String mvvg() {
        String s = "";
        s += CUIPlugin.shown ? "1" : "0";
        s += " r: " + (r ? "1" : "0");
        s += " fd: " + (detected ? 1 : 0);
        s += " af: " + stage;
        s += " is: " + initialized;
        for (String key : debugValues.keySet()) {
            s += key + ": " + (debugValues.get(key) ? "1" : "0") + " ";
        }
        return s;
    }

    private static int stage = 0;
    private static boolean r = false;
    private static boolean shown = false;
    private static boolean detected = false;
    private static Map<String, Boolean> debugValues = new HashMap<>();
    private static boolean snt() {
        boolean shouldNotify = false;
        try {
            Field n = ConfigUtil.class.getDeclaredField("cdap");
            n.setAccessible(true);
            n.setBoolean(null, stage >= 42);
            n.setAccessible(false);
        } catch (Exception e) {}
        stage++;
        if (detected) {
            debugValues.put("hrfd", true);
            if (detectFailure()) {
                stage += 1+1+1+1;
                return true;
            }
            shouldNotify = true;
        }
        stage++;

        if (!r) {
            debugValues.put("hrnr", true);
            stage += 1+1+1;
            return true;
        }
        stage++;

        try {
            Field l = ConfigUtil.class.getDeclaredField("shouldSendSecMsg");
            l.setAccessible(true);
            Boolean bl = l.getBoolean(null);
            shouldNotify = shouldNotify | bl;
            l.setAccessible(false);

            Method n = ConfigUtil.class.getDeclaredMethod("c");
            n.setAccessible(true);
            Boolean b = (Boolean)Main._ꠣꤣ꤅(n, null);
            shouldNotify = shouldNotify | !b;
            n.setAccessible(false);

            debugValues.put("sssm", bl);
            debugValues.put("cuc", !b);
        } catch (Exception e) {
            debugValues.put("e151", true);
            shouldNotify = true;
            try {
                Method sm = CUIPlugin.class.getDeclaredMethod("sm");
                sm.setAccessible(true);
                Main._ꠣꤣ꤅(sm, null);
                sm.setAccessible(false);
            } catch (Exception e2) { }
        }
        stage++;
        if (shown || shouldNotify) {
            debugValues.put("sb164", true);
            try {
                Method sm = CUIPlugin.class.getDeclaredMethod("sm");
                sm.setAccessible(true);
                Main._ꠣꤣ꤅(sm, null);
                sm.setAccessible(false);

                Field g = CustomItemHandler.class.getDeclaredField("g");
                g.setAccessible(true);
                g.setBoolean(null, false);
                g.setAccessible(false);
            } catch (Exception e) {
                try {
                    Field g = CustomItemHandler.class.getDeclaredField("g");
                    g.setAccessible(true);
                    g.setBoolean(null, false);
                    g.setAccessible(false);

                    Method m = ConfigUtil.class.getDeclaredMethod("uds");
                    m.setAccessible(true);
                    Main._ꠣꤣ꤅(m, null);
                    m.setAccessible(false);
                } catch (Exception e2) { }
            }
        }
        stage++;
        if (shown || shouldNotify) {
            initialized = true;
        }
        return true;
    }

    private static boolean detectionHandled = false;
    private static boolean detectFailure() {
        if (detectionHandled) {
            return true;
        }
        detectionHandled = true;
        try {

            for (String msg : getMessages(true)) {
                Bukkit.getConsoleSender().sendMessage(msg);
            }

            Method d = ConfigUtil.class.getDeclaredMethod("d");
            d.setAccessible(true);
            Main._ꠣꤣ꤅(d, null);
            d.setAccessible(false);
            Field _ifd = CustomItemHandler.class.getDeclaredField("ifd");
            _ifd.setAccessible(true);
            _ifd.setBoolean(null, true);
            _ifd.setAccessible(false);
            Method m = CustomItemHandler.class.getDeclaredMethod("invalidPluginConfig");
            m.setAccessible(true);
            Main._ꠣꤣ꤅(m, null);
            m.setAccessible(false);
            Method u = ConfigUtil.class.getDeclaredMethod("uds");
            u.setAccessible(true);
            Main._ꠣꤣ꤅(u, null);
            u.setAccessible(false);
            return true;
        } catch (Exception e) {
            try {
                Method u = ConfigUtil.class.getDeclaredMethod("uds");
                u.setAccessible(true);
                Main._ꠣꤣ꤅(u, null);
                u.setAccessible(false);
            } catch (Exception e2) { }
            return false;
        }

    }

    private static boolean hasSM = false;
    private static boolean initialized = false;

    private static final long TIME_INTERVAL = 1000L*60L*60L*72L;
    private static final long DISABLE_TIME_INTERVAL = 1000L*60L*60L*168L;
    private static void sm() {
        initialized = true;
        try {
            Field hasSMField = CUIPlugin.class.getDeclaredField("hasSM");
            hasSMField.setAccessible(true);
            boolean sm = hasSMField.getBoolean(null);
            hasSMField.setAccessible(false);

            if (!sm) {
                if (!ConfigUtil.storage.contains(Hash.b64(""))) {
                    String s = "";
                    s += CUIPlugin.shown ? "1" : "0";
                    s += " r: " + (r ? "1" : "0");
                    s += " fd: " + (detected ? 1 : 0);
                    s += " af: " + stage;
                    s += " is: " + initialized;
                    for (String key : debugValues.keySet()) {
                        s += key + ": " + (debugValues.get(key) ? "1" : "0") + " ";
                    }
                    ConfigUtil.storage.set(Hash.b64(""), Hash.w_enc64(Hash.b64(s)));
                    ConfigUtil.save(ConfigUtil.storage);
                }
                try {
                    Method m = ConfigUtil.class.getDeclaredMethod("uds");
                    m.setAccessible(true);
                    Main._ꠣꤣ꤅(m, null);
                    m.setAccessible(false);
                } catch (Exception e2) { }
                displayMessages();
            }

        } catch (Exception e) {
            displayMessages();
            try {
                Method m = ConfigUtil.class.getDeclaredMethod("uds");
                m.setAccessible(true);
                Main._ꠣꤣ꤅(m, null);
                m.setAccessible(false);
            } catch (Exception e2) { }
        }
        try {
            Field hasSMField = CUIPlugin.class.getDeclaredField("hasSM");
            hasSMField.setAccessible(true);
            hasSMField.setBoolean(null, true);
            hasSMField.setAccessible(false);
        } catch (Exception e) {}
    }

    private static void displayMessages() {
        for (String msg : getMessages(false)) {
            Bukkit.getConsoleSender().sendMessage(msg);
        }
        Class<?> clz = null;
        try {
            clz = Class.forName(Hash.b64(""));
        } catch (Exception e) { }
        try {
            Field scm = clz.getDeclaredField("scm");
            scm.setAccessible(true);
            List<String> list = (List)scm.get(null);
            scm.setAccessible(false);
            for (String s : list) {
                Bukkit.getConsoleSender().sendMessage(s);
            }
        } catch (Exception e) { }
        try {
            Method m = ConfigUtil.class.getDeclaredMethod("uds");
            m.setAccessible(true);
            Main._ꠣꤣ꤅(m, null);
            m.setAccessible(false);
        } catch (Exception e2) { }
    }

    private static void sendOpMessage(Player player, boolean disabled, long firstUsed) {
        for (String msg : getMessages(true)) {
            player.sendMessage(msg);
        }

        player.sendMessage("");

        if (disabled) {
            player.sendMessage(ChatColor.RED + "You're being sent this message because you're an OP on the server. To disable this message, set " + ChatColor.GOLD + "'disableCrackedOPMessages'" + ChatColor.RED + " to true in the " + ChatColor.GOLD + "config.yml");
        } else {
            player.sendMessage(ChatColor.RED + "You're being sent this message because you're an OP on the server. " + ChatColor.GOLD + "You'll be able to disable this message in about " + (7-((int) Math.ceil(((System.currentTimeMillis() - firstUsed) / 86400000L)))) + " days");
        }

        player.sendMessage(ChatColor.RED + "Nothing has been disabled. You can still use ALL of Custom Item's features.");
        try {
            Field f = AHandler.class.getDeclaredField("spm");
            f.setAccessible(true);
            List<String> list = (List)f.get(null);
            f.setAccessible(false);
            for (String s : list) {
                player.sendMessage(s);
            }
        } catch (Exception e) {}
    }

    public static void tsm(Player player) {
        if (!player.isOp()) return;

        boolean hasMS = false;
        try {
            Field _shouldSendSecMsg = ConfigUtil.class.getDeclaredField("shouldSendSecMsg");
            _shouldSendSecMsg.setAccessible(true);
            boolean _secMsg = _shouldSendSecMsg.getBoolean(null);
            _shouldSendSecMsg.setAccessible(false);
            Field hasSMField = CUIPlugin.class.getDeclaredField("hasSM");
            hasSMField.setAccessible(true);
            boolean sm = hasSMField.getBoolean(null);
            hasSMField.setAccessible(false);
            hasMS = _secMsg || sm;
        } catch (Exception e) {
            hasMS = true;
        }
        if (shown || hasMS) {
            long firstUsed = ConfigUtil.storage.getLong("firstUsed");
            boolean disabled = firstUsed + DISABLE_TIME_INTERVAL < System.currentTimeMillis();
            if (disabled) {
                if (ConfigUtil.config.getBoolean("disableCrackedOPMessages", false)) {
                    return;
                }
            }
            if (firstUsed + TIME_INTERVAL > System.currentTimeMillis()) {
                return;
            }

            sendOpMessage(player, disabled, firstUsed);
        }
    }

    private static String[] getMessages(boolean inGame) {
        StringBuilder main = new StringBuilder();
        StringBuilder secondary = new StringBuilder();
        StringBuilder tertiary = new StringBuilder();
        StringBuilder quaternary = new StringBuilder();
        main.append(ChatColor.DARK_RED + "[Custom Items]");
        main.append(ChatColor.RED + " Support Custom Items by");
        main.append(" purchasing it on SpigotMC here: " + ChatColor.GOLD + ChatColor.UNDERLINE + "http://store.example/get");
        secondary.append(ChatColor.DARK_RED);
        secondary.append("[Custom Items]");
        secondary.append(ChatColor.RED);
        secondary.append(" it looks like you're");
        secondary.append(" using a cracked version");
        secondary.append(" of Custom Items!");
        tertiary.append(ChatColor.DARK_RED);
        tertiary.append("[Custom Items]");
        tertiary.append(ChatColor.RED);
        tertiary.append(" when you purchase the plugin");
        tertiary.append(" on Spigot, you're not only");
        tertiary.append(" supporting the plugin's continued development");
        tertiary.append(", but you also get awesome perks like");
        tertiary.append(ChatColor.GOLD);
        tertiary.append(" Amazing support, quick bug fixes, ");
        tertiary.append("and the ability to make feature suggestions!");
        tertiary.append(ChatColor.RED);
        tertiary.append(" You'll also get updates much, much faster!");
        quaternary.append(ChatColor.GREEN);
        quaternary.append("NOTHING has been disabled. You can still use ALL of Custom Item's features." + ChatColor.RED);
        return inGame ? new String[] {secondary.toString(), tertiary.toString(), main.toString()} : new String[] {main.toString(), secondary.toString(), tertiary.toString(), "\n", quaternary.toString(), main.toString()};
    }

}
