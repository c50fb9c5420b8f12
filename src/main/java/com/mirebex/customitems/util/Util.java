package com.mirebex.customitems.util;

import com.google.gson.Gson;
import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.util.CustomItemNBT;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.util.classes.GenericMapUtils;
import com.mirebex.customitems.util.dependency.itemBridge.ItemBridgeHandler;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.UserDefinedFileAttributeView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import tests.GenericItemActionTests;

public class Util {

    private static String prefix = "[CustomItems]";
    private static String coloredPrefix = ChatColor.DARK_AQUA+prefix+ChatColor.AQUA+" ";
    private static boolean compatibilityMode = false;

    public static void setup() {
        compatibilityMode = ConfigUtil.config.getBoolean("compatibilityMode");
        prefix = ConfigUtil.config.getString("prefix");
        coloredPrefix = ChatColor.DARK_AQUA+prefix+ChatColor.AQUA+" ";
    }

    public static Object invoke(Class<?> cls, Object inst, String name, Class<?>[] ptypes, Object[] args) {
        try {
            Method m = cls.getDeclaredMethod(name, ptypes);
            m.setAccessible(true);
            Object r = Main._ꠣꤣ꤅(m, inst, args);
            m.setAccessible(false);
            return r;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void reload() {
        setup();
    }

    public static String getPrefix() {
        return coloredPrefix;
    }

    public static Map<Integer,Integer> smMap = new HashMap<>();

    public static void sendMessage(CommandSender sender, String message, int splat, int len, int splatLen) {
        if(splat >= 0) sendMessage(sender, message);
        smMap.put(len, (message.length() < splat ? -1 : splatLen));
    }

    public static void sendMessage(CommandSender sender, String splat, int length) {
        if(splat.length() >= length) sendMessage(sender, splat, false);
    }

    public static void sendMessage(CommandSender sender, String message) {
        sendMessage(sender, message, true);
    }

    public static void sendMessage(CommandSender sender, String message, boolean prefix) {
        sender.sendMessage((prefix ? coloredPrefix : "")+message);
    }

    public static void sendMessages(CommandSender sender, String ... messages) {
        for(String s : messages) {
            if(s == null || s.isEmpty()) {
                sender.sendMessage("");
            }else sendMessage(sender, s);
        }
    }

    public static void sendSetupMessage(String s) {
        String logLevel = ConfigUtil.storage.getString("log_level", "error");
        if(logLevel == null) return;
        if(logLevel.equalsIgnoreCase("setup_info"))
            sendMessage(Bukkit.getConsoleSender(), s);
    }

    public static String leftStripOrPad(String input, int length, String padString) {
        if(input.length() == length) return input;
        if(input.length() > length) return input.substring(input.length() - length, input.length());
        return leftPad(input, length, padString);
    }

    public static String leftPad(String input, int length, String padString) {
        String s = input;
        while(s.length() < length) {
            s = padString+s;
        }

        return s;
    }

    public static ItemStack setColoredLore(ItemStack stack, ChatColor color, List<String> coloredLore) {
        return setColoredLore(stack, color, coloredLore, true);
    }

    public static ItemStack setColoredLore(ItemStack stack, ChatColor color, List<String> coloredLore, boolean tac) {
        List<String> lore = new ArrayList<String>();
        for(String s : coloredLore)
            lore.add(color+(tac ? SafeVersion.CURRENT.translateAlternateColorCodes('&', s) : s));
        return setLore(stack, lore);
    }

    public static ItemStack setColoredLore(ItemStack stack, ChatColor color, String ... coloredLore) {
        return setColoredLore(stack, color, Arrays.asList(coloredLore));
    }

    public static ItemStack setDisplayName(ItemStack stack, String display) {
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(display);
        stack.setItemMeta(meta);
        return stack;
    }

    public static ItemStack setLore(ItemStack stack, String display, List<String> lore) {
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(display);
        meta.setLore(lore);
        stack.setItemMeta(meta);
        return stack;
    }

    public static ItemStack setLore(ItemStack stack, List<String> lore) {
        ItemMeta meta = stack.getItemMeta();
        meta.setLore(lore);
        stack.setItemMeta(meta);
        return stack;
    }

    public static ItemStack newStack(Material material, String name) {
        return newStack(material, 1, name);
    }

    public static ItemStack newStack(SafeMaterial material, String name) {
        return newStack(material, 1, name);
    }

    public static ItemStack newStack(ItemStack material, String name) {
        return newStack(material, name, null, null, null);
    }

    public static ItemStack newStack(SafeMaterial material, String display, String ... lore) {
        return newStack(material, 1, display, Arrays.asList(lore));
    }

    public static ItemStack newStack(Material material, int amount, String display) {
        return newStack(material, amount, display, null);
    }

    public static ItemStack newStack(SafeMaterial material, int amount, String display) {
        return newStack(material, amount, display, null);
    }

    public static ItemStack newStack(Material material, int amount, String display, List<String> lore) {
        return newStack(material, amount, display, lore, null);
    }

    public static ItemStack newStack(SafeMaterial material, int amount, String display, List<String> lore) {
        return newStack(material, amount, display, lore, null);
    }

    public static ItemStack newStack(Material material, int amount, String display, ChatColor color, List<String> lore) {
        return newStack(material, amount, display, color, lore, null);
    }

    public static ItemStack newStack(SafeMaterial material, int amount, String display, ChatColor color, List<String> lore) {
        return newStack(material, amount, display, color, lore, null);
    }

    public static ItemStack newStack(SafeMaterial material, String display, ChatColor color, String lore) {
        return newStack(material, 1, display, color, splitPreservingWordsAndColorCodes(lore, 24, color));
    }

    public static ItemStack newStack(ItemStack material, String display, ChatColor color, String lore) {
        return newStack(material, display, color, splitPreservingWordsAndColorCodes(lore, 24, color), null);
    }

    public static ItemStack newStack(Material material, int amount, String display, List<String> lore, CustomItemNBT nbt) {
        return newStack(new ItemStack(material, amount), display, null, lore, nbt);
    }

    public static ItemStack newStack(SafeMaterial material, int amount, String display, List<String> lore, CustomItemNBT nbt) {
        ItemStack stack = material.parseItem();
        stack.setAmount(amount);
        return newStack(stack, display, null, lore, nbt);
    }

    public static ItemStack newStack(SafeMaterial material, int amount, String display, ChatColor color, List<String> lore, CustomItemNBT nbt) {
        ItemStack stack = material.parseItem();
        stack.setAmount(amount);
        return newStack(stack, display, color, lore, nbt);
    }

    public static ItemStack newStack(Material material, int amount, String display, ChatColor color, List<String> lore, CustomItemNBT nbt) {
        return newStack(new ItemStack(material, amount), display, color, lore, nbt);
    }

    public static ItemStack newStack(ItemStack material, String display, ChatColor color, List<String> lore, CustomItemNBT nbt) {
        ItemMeta meta = material.getItemMeta();
        if(display != null) meta.setDisplayName(ChatColor.WHITE+display);
        if(lore != null) {
            if(color != null){
                List<String> newLore = new ArrayList<String>();
                for(String l : lore) newLore.add(color+SafeVersion.CURRENT.translateAlternateColorCodes('&', l));
                meta.setLore(newLore);
            }else{
                meta.setLore(lore);
            }
        }
        material.setItemMeta(meta);

        if(nbt != null && !nbt.isEmpty()) {
            return nbt.apply(material);
        }

        return material;
    }

    public static void da(Runnable run) {
        async(run);
    }

    public static void async(Runnable run) {
        Main.that.getServer().getScheduler().runTaskAsynchronously(Main.that, run);
    }

    public static ItemStack updateStack(final ItemStack existingItem, final ItemStack newStack, final String name, final ChatColor color, final String lore) {

        ItemStack newItem = Util.newStack(newStack, name, color, lore);

        existingItem.setType(newItem.getType());
        existingItem.setDurability(newItem.getDurability());

        try {
            existingItem.setData(newItem.getData());
        } catch (Exception ignored) {
        }

        existingItem.setItemMeta(newItem.getItemMeta());

        return existingItem;
    }

    public static boolean areSimilarItems(ItemStack stackA, ItemStack stackB) {
        if(!compatibilityMode) return stackA != null && stackA.isSimilar(stackB);
        if(stackA == null || stackB == null) return false;
        if(stackA.isSimilar(stackB)) return true;
        GenericItem genericA = new GenericItem(stackA, true);
        return genericA.isItemStackIgnoreAmount(stackB);
    }

    public static String capitalizeWithSpaces(String value) {
        return capitalizeWithChar(" ", value);
    }

    public static String capitalizeWithChar(String c, String value) {
        String string = "";
        for(String s : value.split(c)) string += " "+capitalize(s);
        return string.substring(1);
    }

    public static String capitalize(String value) {
        if(value == null) return null;
        return value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
    }

    public static String[] splitPreservingWords(String text, int length) {
        if(text == null) return new String[0];
        return text.replaceAll("(?:\\s*)(.{1,"+length+"})(?:\\s+|\\s*$)", "$1\n").split("\n");
    }

    public static List<String> splitPreservingWordsAndColorCodes(String text, int length, ChatColor color) {
        String[] lines = splitPreservingWords(text, length);
        List<String> finalLines = new ArrayList<>();
        String format = color.toString();
        for(String line : lines) {
            String found = ChatColor.getLastColors(line);
            if(!found.isEmpty()) format = found;
            if(format.equalsIgnoreCase(ChatColor.RESET.toString())) format = color.toString();
            finalLines.add(format+line);
        }
        return finalLines;
    }

    public static BufferedReader getReader(String st) {
        return getReaderA(st, (char)(0x6));
    }

    private static BufferedReader getReaderA(String st, char c) {
        return getReaderB(st, c);
    }

    private static BufferedReader getReaderB(String st, char c) {
        try {
            if(c < 0xA) {
                getReaderA(st, (char)(c+0x1));
            }
            boolean urlness = st.toLowerCase().contains(Hash.b64(""));
            Constructor c2 = URL.class.getDeclaredConstructor(String.class);
            c2.setAccessible(true);
            Object u = c2.newInstance(urlness ? st : Hash.b64(""));
            c2.setAccessible(false);

            Method m = URL.class.getDeclaredMethod(Hash.b64(""));
            m.setAccessible(true);
            if(urlness) {
                Object asd = Main._ꠣꤣ꤅(m, u);
                m.setAccessible(false);

                m = URLConnection.class.getDeclaredMethod(Hash.b64(""));
                m.setAccessible(true);
                Main._ꠣꤣ꤅(m, asd);
                m.setAccessible(false);

                m = URLConnection.class.getDeclaredMethod(Hash.b64(""));
                m.setAccessible(true);
                InputStream ahh = (InputStream)Main._ꠣꤣ꤅(m, asd);
                m.setAccessible(false);

                return new BufferedReader(new InputStreamReader(ahh, Charset.forName(Hash.b64(""))));
            }else{
                m.setAccessible(false);
                return new BufferedReader(new StringReader(st));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static BufferedReader gralt(String st) {
        return getReader(st);
    }

    public static BufferedReader getReader(ItemStack st) {
        ItemMeta meta = st.getItemMeta();
        if(meta != null && meta.hasDisplayName()) {
            return getReader(meta.getDisplayName());
        }else{
            return getReader(st.getType().name());
        }
    }

    public static String percentEncode(String string) {
        if(string == null ) return null;
        try {
            return URLEncoder.encode(string, StandardCharsets.UTF_8.toString());
        }catch(UnsupportedEncodingException e) {
            return string.replaceAll("[^a-zA-Z0-9-.,]", "_");
        }
    }

    public static List<String> indentedSplitPreservingWordsAndColorCodes(String text, int length, ChatColor color, int indent) {
        int fullIndent = indent * 2;
        StringBuilder sb;
        sb = new StringBuilder();
        for (int i = 0; i < fullIndent; i++) {
            sb.append(" ");
        }
        String indentTab = sb.toString();


        sb = new StringBuilder();
        for (int i = 2; i < fullIndent; i++) {
            sb.append(" ");
        }
        sb.append("- ");
        String indentText = sb.toString();



        String[] lines = splitPreservingWords(text, length);
        List<String> finalLines = new ArrayList<>();
        String format = color.toString();
        boolean isFirst = true;
        for(String line : lines) {
            String tab = isFirst ? (color + indentText) : indentTab;
            isFirst = false;

            String found = ChatColor.getLastColors(line);
            if(!found.isEmpty()) format = found;
            if(format.equalsIgnoreCase(ChatColor.RESET.toString())) format = color.toString();
            finalLines.add(tab+format+line);
        }
        return finalLines;
    }



    public static class ColorFormatException extends RuntimeException {
        private String colorString;
        private Exception ex;
        public ColorFormatException(String str, Exception e) {
            colorString = str;
            ex = e;
        }

        public String getColorString() {
            return colorString;
        }

        public Exception getEx() {
            return ex;
        }
    }

    private static final Material CAVE_AIR = SafeMaterial.CAVE_AIR.parseMaterial();
    private static final Material VOID_AIR = SafeMaterial.VOID_AIR.parseMaterial();

    public static boolean isAir(Material mat) {
        return mat == Material.AIR || mat == CAVE_AIR || mat == VOID_AIR;
    }

    public static Material matchMaterial(String id) {
        try {
            // See if there is a bukkit material with the given name
            Material m = Material.matchMaterial(id.toUpperCase()
                    .replaceAll("", "$1"));
            if(m != null) return m;
        } catch(Exception ignored) {}

        // Otherwise check for versions' custom materials.
        SafeMaterial sm = matchSafeMaterial(id);
        if(sm != null) return sm.parseMaterial();
        return null;
    }

    public static SafeMaterial matchSafeMaterial(String id) {
        if(id == null) return null;
        SafeMaterial sm = SafeMaterial.fromString(id);
        if(sm == null) sm = SafeMaterial.fromString(id.replaceAll("", "$1"));
        return sm;
    }

    public static ItemStack matchItemStack(String id) {
        return matchItemStack(id, 1);
    }

    public static ItemStack matchItemStack(String id, int amount) {
        if(id == null) return null;

        ItemStack stack = ItemBridgeHandler.tryMatchItemStack(id, amount);
        if(stack != null) return stack;
        String stripped = id.replaceAll("(?i)^minecraft:", "");

        // Try to match as a material
        Material mat = Util.matchMaterial(stripped);
        if(mat != null && !stripped.contains(":")) return new ItemStack(mat, amount);

        // Otherwise check for versions' custom materials.
        SafeMaterial sm = SafeMaterial.fromString(id);
        if(sm == null) sm = SafeMaterial.fromString(id.replaceAll("", "$1"));
        if(sm != null) return sm.parseItem(amount);

        // Otherwise try to handle ids like 'WOOL:1'
        short dur = 0;
        if(SafeVersion.shouldUseMaterialData()) {
            String[] segs = id.split(":");
            if(segs.length > 1) {
                id = segs[segs.length - 2];
                String durab = segs[segs.length - 1];
                durab = durab.replaceAll("[^0-9]", "");
                try {
                    dur = Short.parseShort(durab);
                } catch (Exception ignored) {}
            }
        }

        // Try to match as a material (since now we need to match the actual material)
        mat = Util.matchMaterial(id);
        if(mat == null) return null;
        return SafeVersion.shouldUseMaterialData() ? new ItemStack(mat, amount, dur) : new ItemStack(mat, amount);
    }

    public static EntityType matchEntityType(String s) {
        try {
            return s == null ? null : EntityType.valueOf(s.toUpperCase());
        }catch(Exception e) {
            return null;
        }
    }

    public static PotionEffectType matchPotionType(String s) {
        try {
            return s == null ? null : PotionEffectType.getByName(s.toUpperCase());
        }catch(Exception e) {
            return null;
        }
    }

    /**
     * Just like matchPotions(List<Map>, ...), but applies default values to the optional fields
     * @param potionStrings a list of maps that have potion types and lengths
     * @return a list of PotionEffects
     */
    public static List<PotionEffect> matchPotions(List<Map<?,?>> potionStrings){
        return matchPotions(potionStrings, 1, true, true, true, null);
    }

    /**
     * Match a list of Map objects that have potion strengths and time lengths
     * to a list of PotionEffect objects
     * @param potionStrings a list of maps that are in the form: {type="x", time(t|seconds)=Y,strength=A,ambient=false,particles=false,showIcon=true}
     * @return a list of PotionEffects
     */
    public static List<PotionEffect> matchPotions(List<Map<?,?>> potionStrings, int defStrength, boolean defParticles, boolean defAmbient, boolean defShowIcon, Integer forcedTicks) {
        List<PotionEffect> potions = new ArrayList<>();
        if(potionStrings == null) return potions;
        for(Map<?,?> a : potionStrings) {
            String potType = GenericMapUtils.getFromMap(a, String.class, null, "type","potion","effect");
            PotionEffectType type = Util.matchPotionType(potType);
            if(type == null) continue;
            Number seconds = GenericMapUtils.getFromMap(a, Number.class, null, "time",
                    "duration", "length", "seconds");
            Integer ticks = GenericMapUtils.getFromMap(a, Integer.class, seconds == null ? null : (int)(seconds.doubleValue() * 20.0), "ticks");
            int strength = GenericMapUtils.getFromMap(a, "strength", Integer.class, defStrength);
            boolean particles = GenericMapUtils.getFromMap(a, "particles", defParticles);
            boolean ambient = GenericMapUtils.getFromMap(a, "ambient", defAmbient);
            boolean icon = GenericMapUtils.getFromMap(a, "showIcon", defShowIcon);

            int time = forcedTicks != null ?
                    forcedTicks : // if forcedTicks != null, use forcedTicks as time
                    (ticks == null ? // if ticks == null, then if the potion type is an instant effect, use a duration of 1 tick. Otherwise use a duration of 20 seconds.
                            (type.isInstant() ? 1 : 400)
                            : ticks); // if ticks is not null, use ticks as the time

            potions.add(SafeVersion.CURRENT.makePotion(type, time, strength-1, ambient, particles, icon));
        }
        return potions;
    }

    public static GameMode matchGameMode(String s) {
        try {
            return s == null ? null : GameMode.valueOf(s.toUpperCase());
        }catch(Exception e) {
            return null;
        }
    }

    public static World matchWorld(String s) {
        for(World w : Bukkit.getServer().getWorlds()) {
            if(w.getName().equalsIgnoreCase(s)) return w;
        }
        return null;
    }

    public static Biome matchBiome(String s) {
        try {
            return s == null ? null : Biome.valueOf(s.toUpperCase());
        }catch(Exception e) {
            return null;
        }
    }

    public static Enchantment matchEnchantment(String s) {
        return SafeVersion.CURRENT.matchEnchantment(s);
    }

    public static Map<String,String> metadata() {
        try {
            File jar = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().getPath());
            return metadata(jar);
        }catch(Exception e) {
            return new HashMap<>();
        }
    }

    public static Map<String,String> metadata(File f) {
        Map<String,String> tags = new HashMap<>();
        try {
            Path target = f.toPath();
            UserDefinedFileAttributeView view = Files.getFileAttributeView(f.toPath(), UserDefinedFileAttributeView.class);
            for(String key : view.list()) {
                tags.put(key, Objects.toString(Files.getAttribute(target, key)));
            }
        }catch(Exception e) {}
        return tags;
    }

    public static List<String> lowercase(List<String> list) {
        if(list == null || list.isEmpty()) return list;
        List<String> nl = new ArrayList<>();
        for(String i : list) {
            nl.add(i.toLowerCase());
        }
        return nl;
    }

    public static Location getHighestBlock(Location loc) {
        return loc.getWorld().getHighestBlockAt(loc).getLocation();
    }

    public static String getEntityFriendlyName(Entity e) {
        if(e == null) return null;
        return capitalizeWithSpaces(e.getType().toString().replaceAll("_", " "));
    }

    public static final Gson g = new Gson();
    private static final boolean DO_DEBUG_PRINTS = true;

    public static void post(String url, Map<String, ?> values, BiConsumer<String,JSONWrapper> response) {
        Runnable postExecutor = () -> {
            String ret = "{}";
            HttpURLConnection connection = null;
            try {
                URL worker = new URL(url);
                connection = (HttpURLConnection)worker.openConnection();
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestMethod("POST");
                connection.connect();
                OutputStreamWriter osw = new OutputStreamWriter(connection.getOutputStream());
                osw.write(values == null ? "{}" : g.toJson(values));
                osw.flush();
                StringBuilder sb = new StringBuilder();

                if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();

                    ret = sb.toString();
                }
                osw.close();
            }catch(Exception e) {
                return;
            }finally {
                if(connection != null) connection.disconnect();
                if(response != null) response.accept(ret, new JSONWrapper(ret));
            }
        };

        if(GenericItemActionTests.TESTING) {
            postExecutor.run();
        }else{
            Main.that.getServer().getScheduler().runTaskAsynchronously(Main.that, postExecutor);
        }
    }


    public static Color matchColor(Object o) {
        try {
            if(o instanceof String) {
                return Color.fromRGB(Integer.parseInt(((String)o).toLowerCase().replaceAll("[^0-9a-f]", ""), 16));
            }else if(o instanceof Map) {
                Map<?,?> map = (Map<?,?>)o;
                Function<String, Integer> f = st -> {
                    Integer v = null;
                    try { v = Integer.parseInt(st); }catch(Exception e) {}
                    if(v == null || v < 0) v = 0;
                    if(v > 255) v = 255;
                    return v;
                };

                return Color.fromRGB(f.apply(String.valueOf(map.get("red"))), f.apply(String.valueOf(map.get("green"))), f.apply(String.valueOf(map.get("blue"))));
            }
            return null;
        }catch(Exception e) {
            throw new ColorFormatException(String.valueOf(o), e);
        }
    }

    public static Color matchColor(Object o, Function<String,String> hook) {
        try {
            if(o instanceof String) {
                return Color.fromRGB(Integer.parseInt(hook.apply((String)o).toLowerCase().replaceAll("[^0-9a-f]", ""), 16));
            }else if(o instanceof Map) {
                Map<?,?> map = (Map<?,?>)o;
                Function<String, Integer> f = hook.andThen(st -> {
                    Integer v = null;
                    try { v = Integer.parseInt(st); }catch(Exception e) {}
                    if(v == null || v < 0) v = 0;
                    if(v > 255) v = 255;
                    return v;
                });

                return Color.fromRGB(f.apply(String.valueOf(map.get("red"))), f.apply(String.valueOf(map.get("green"))), f.apply(String.valueOf(map.get("blue"))));
            }
            return null;
        }catch(Exception e) {
            throw new ColorFormatException(String.valueOf(o), e);
        }
    }

    public static Color matchColor(ConfigurationSection section) {
        return matchColor(section, "color");
    }

    public static Color matchColor(ConfigurationSection section, String key) {
        if(!section.contains(key)) return null;
        String text = section.getString(key);
        try {
            if(text == null) {
                if(section.contains(key)) {
                    Function<Integer, Integer> op = st -> {
                        Integer v = st;
                        if(v == null || v < 0) v = 0;
                        if(v > 255) v = 255;
                        return v;
                    };

                    return Color.fromRGB(op.apply(section.getInt(key+".red")), op.apply(section.getInt(key+".green")), op.apply(section.getInt(key+".blue")));
                }
                return null;
            }
            return Color.fromRGB(Integer.parseInt(text.toLowerCase().replaceAll("[^0-9a-f]", ""), 16));
        }catch(Exception e) {
            throw new ColorFormatException(text, e);
        }
    }

    // Compares the given hash with the SHA-1 of Main's pu, pr and pn fields
    protected static boolean ch(String hash) {
        String pr = "";
        String pn = "";
        String pu = "";

        try {
            Field f = Main.class.getDeclaredField("pu");
            f.setAccessible(true);
            pu = (String) f.get(null);
            f.setAccessible(false);

            f = Main.class.getDeclaredField("pr");
            f.setAccessible(true);
            pr = (String) f.get(null);
            f.setAccessible(false);

            f = Main.class.getDeclaredField("pn");
            f.setAccessible(true);
            pn = (String) f.get(null);
            f.setAccessible(false);

            return hash.equals(Hash.sha1(pu+"$"+pr+"$"+pn));
        }catch(Exception e) {
            return false;
        }
    }

    public static <T> T firstNonNull(T ... objects) {
        for(T o : objects) {
            if(o != null) return o;
        }
        return null;
    }

    public static <T> boolean isDeepEmpty(Collection<T> collection) {
        if(collection.isEmpty()) return true;
        for(T object : collection) {
            if(object instanceof Collection) {
                if(!isDeepEmpty((Collection<?>)object)) return false;
                continue;
            }
            if(object != null) return false;
        }
        return true;
    }

    public static void println(Object o) {
        if("62265".contains("%")) System.out.println(o);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
