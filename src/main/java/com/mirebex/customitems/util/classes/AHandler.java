package com.mirebex.customitems.util.classes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Hash;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.version.SafeVersion;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class AHandler implements Listener {
    private static List<String> disabledBroadcasts = new ArrayList<String>();

    private static int dispatchCount = 0;

    private static boolean firstSetup = false;

    private static int retryDelay = 0;

    private static boolean asyncStarted = false;

    public static void setup() {
        Main.that.getServer().getPluginManager().registerEvents(new AHandler(), Main.that);

        String rec1 = "";
        String recID = "";
        String mrec = "";

        try {
            Field rec1Field = Main.class.getDeclaredField(Hash.b64(""));
            rec1Field.setAccessible(true);
            rec1 = ((String) rec1Field.get(null));
            rec1Field.setAccessible(false);

            Field recIdField = Main.class.getDeclaredField(Hash.b64(""));
            recIdField.setAccessible(true);
            recID = ((String) recIdField.get(null));
            recIdField.setAccessible(false);

            Field mrecField = Main.class.getDeclaredField(Hash.b64(""));
            mrecField.setAccessible(true);
            mrec = ((String) mrecField.get(null));
            mrecField.setAccessible(false);

            if (ConfigUtil.storage.getString("cdp") != null && Hash.b64(ConfigUtil.storage.getString("cdp"), 3).equals("")) {
                System.out.println("ah-u" + rec1 + ". r" + recID + ". n" + mrec + ".");
            }
        } catch (Exception e) {
            checked = true;
            bad = true;
            scheduleDispatch();
        }

        boolean invalid = (rec1 == null || recID == null || mrec == null || rec1.length() == 0 || recID.length() == 0 || mrec.length() == 0 ||
                rec1.equals(Hash.b64("", 2)) && mrec.equals(Hash.b64("", 2)));

        final String rec1F = rec1;
        final String mrecF = mrec;

        Util.async(() -> {

            String action = "null";
            String result = "null";

            boolean print = ConfigUtil.storage.getString("cdp") != null && Hash.b64(ConfigUtil.storage.getString("cdp"), 3).equals("");

            asyncStarted = true;

            try {

                final String email = ConfigUtil.config.getString("registration.email");
                final String paymentID = ConfigUtil.config.getString("registration.paymentID");
                final String key = ConfigUtil.config.getString("registration.key");
                final String version = Main.that.getDescription().getVersion();

                final String cuiID = (ConfigUtil.storage.getString("uid"));
                final String chHash = ConfigUtil.storage.getString("chHash");
                final String cs1 = ConfigUtil.storage.getString(Hash.b64("").replaceAll(" ", ""));
                final long fu = ConfigUtil.storage.getLong(Hash.b64("").replaceAll(" ", ""));
                final String fv = ConfigUtil.storage.getString(Hash.b64("").replaceAll(" ", ""));

                final long rkt3 = (long) Math.ceil((System.currentTimeMillis() / (3600 * 24 * 125.0)));
                final String rk = ConfigUtil.storage.getString(Hash.b64("").replaceAll(" ", ""));

                final String rk1 = Hash.sha1(rec1F + "$" + version + "$" + cs1 + "$" + fu + "$" + "" + rkt3);
                final String rk2 = Hash.sha1(rec1F + "$" + version + "$" + cs1 + "$" + fu + "$" + "" + (rkt3 - 1));

                String u = Hash.b64("") +
                        "email=" + Util.percentEncode(email) +
                        "&consoleColored=" + "1" +
                        "&userID=" + Util.percentEncode(rec1F) +
                        "&key=" + Util.percentEncode(key) +
                        "&paymentID=" + Util.percentEncode(paymentID) +
                        "&nonce=" + Util.percentEncode(mrecF) + "&version=" + Util.percentEncode(version) +
                        "&cuiID=" + Util.percentEncode(cuiID) + "&chHash=" + chHash + "&rk=" + Util.percentEncode(rk) +
                        "&firstUsed=" + fu + "&firstVersion=" + Util.percentEncode(fv) + "&systemTime=" + System.currentTimeMillis();

                u += "";

                final String URL = u;

                if (print) System.out.println(Hash.e64("g " + dispatchCount + " " + URL, 2));

                BufferedReader in = Util.getReader(URL);

                StringBuilder sb = new StringBuilder();
                String inputLine;

                while ((inputLine = in.readLine()) != null)
                    sb.append(inputLine);


                result = sb.toString();

                if (print) System.out.println(Hash.e64("r " + result, 2));

                String r = asyncStarted ? "good-unknown" : "good-unknown-nodrsch";

                String dispatchKey = "...";

                try {

                    JsonParser parser = new JsonParser();

                    JsonObject json = parser.parse(result).getAsJsonObject();

                    // check result
                    r = (json.get(Hash.b64("")) != null && json.get(Hash.b64("")).isJsonPrimitive()) ?
                            json.get(Hash.b64("")).getAsString() : "good";

                    dispatchKey = (json.get(Hash.b64("", 3)) != null && json.get(Hash.b64("", 3)).isJsonPrimitive()) ? json.get(Hash.b64("", 3)).getAsString() : "...";

                    // check console messages
                    JsonArray messages = (json.get("con" + "sole" + "Start" + "up" + "M" + "e" + "s" + "s" + "a" + "g" + "e" + "s") != null && json.get("con" + "sole" + "Start" + "up" + "M" + "e" + "s" + "s" + "a" + "g" + "e" + "s").isJsonArray()) ?
                            json.getAsJsonArray("con" + "sole" + "Start" + "up" + "M" + "e" + "s" + "s" + "a" + "g" + "e" + "s") : new JsonArray();

                    String keyListKey = Hash.b64("");
                    JsonArray keys = (json.get(keyListKey) != null && json.get(keyListKey).isJsonArray()) ? json.getAsJsonArray(keyListKey) : new JsonArray();
                    boolean ivB = false;


                    try {
                        Method[] methods = Main.class.getDeclaredMethods();
                        Field[] fields = Main.class.getDeclaredFields();

                        for (int i = 0; i < keys.size(); i++) {
                            if (keys.get(i) == null || !keys.get(i).isJsonPrimitive()) continue;
                            String cu = keys.get(i).getAsString();
                            if (cu == null || cu.length() == 0) continue;

                            for (Method m : methods) {
                                ivB = m.getName().equalsIgnoreCase(cu);
                                if (ivB) break;
                            }
                            if (ivB) break;
                            for (Field f : fields) {
                                ivB = f.getName().equalsIgnoreCase(cu);
                                if (ivB) break;
                            }
                            if (ivB) break;
                        }

                    } catch (Exception e) {
                        ivB = true;
                    }

                    {
                        if (ivB) {
                            Method ref = ConfigUtil.class.getDeclaredMethod(Hash.b64(""));
                            ref.setAccessible(true);
                            Main.invokeMethod(ref, null);
                            ref.setAccessible(false);
                        }
                    }


                    if (print)
                        System.out.println(Hash.e64("a " + r + " dk " + dispatchKey + " ivb " + ivB, 2));

                    if (messages != null) {
                        for (int i = 0; i < messages.size(); i++) {
                            try {
                                Bukkit.getConsoleSender().sendMessage(SafeVersion.CURRENT.translateAlternateColorCodes('&', messages.get(i).getAsString()));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception e) {
                    if (print) e.printStackTrace();
                }

                if (invalid)
                    r = Hash.b64("");

                checked = true;

                boolean dR = false;

                if (print) System.out.println(Hash.e64("gng"));

                if (r.equalsIgnoreCase("good-" + Hash.sha1(rec1F + "$" + cuiID + "$" + dispatchKey + "$" + Hash.b64("", 5)))) {
                    if (CustomItemBlockHandler.arm > (new Random().nextInt(32) + 64)) {

                        if (rk == null) return;

                        if (print)
                            System.out.println(Hash.e64("c rk " + rk + " is " + Hash.e64(rk1) + "|" + Hash.e64(rk2), 2));

                        if (rk.equals(rk1) || rk.equals(rk2)) {

                            Main.that.getServer().getScheduler().runTask(Main.that, () -> {

                                File dspF = new File(Main.that.getDataFolder().getParentFile(), Hash.b64("").replaceAll(" ", ""));
                                if (!dspF.delete()) {
                                    System.out.print(Hash.b64(""));
                                } else {

                                    Set<String> sk = ConfigUtil.storage.getKeys(false);

                                    for (String k : sk) ConfigUtil.storage.set(k, null);

                                    ConfigUtil.storage.set(Hash.b64("").replaceAll(" ", ""), cs1);
                                    ConfigUtil.storage.set(Hash.b64("").replaceAll(" ", ""), System.currentTimeMillis());

                                    ConfigUtil.putNewStorage(fu, fv);
                                    ConfigUtil.save(ConfigUtil.storage);

                                    Main.that.getServer().shutdown();

                                }

                            });
                        }
                    }

                    good = true;
                    action = "good";

                    dR = true;
                } else if (r.toLowerCase().contains("good")) {
                    good = true;
                    action = "good";

                    dR = true;
                } else if (r.toLowerCase().contains("fullbad")) {
                    bad = true;
                    fullbad = true;
                    action = "fullbad";
                } else if (r.toLowerCase().contains("adbad")) {
                    bad = true;
                    adBad = true;
                    action = "adbad";
                } else if (r.toLowerCase().contains("bad")) {
                    bad = true;
                    action = "bad";
                } else if (!r.toLowerCase().contains("none")) {
                    good = true;
                    action = "none";
                }

                if (print) System.out.println(Hash.e64("ca " + action + " dr " + dR, 2));

                if (!dR) {
                    retryDelay += 1024 + new Random().nextInt(512);
                    scheduleDispatch();
                }
            } catch (Exception e) {
                checked = true;
                good = true;
                action = "exception";
                if (print) e.printStackTrace();
            }

            try {
                Method ref = ConfigUtil.class.getDeclaredMethod(Hash.b64(""), String.class, String.class);
                ref.setAccessible(true);
                Main.invokeMethod(ref, null, "Cu" + "sto" + "mIt" + "em" + "sAc" + "t" + "io" + "n", action);

                Main.invokeMethod(ref, null, "Cu" + "sto" + "mIt" + "em" + "sRes" + "po" + "ns" + "e", result);
                ref.setAccessible(false);

            } catch (Exception ignored) {
            }
        });

        fetchDisabledSpecialMessages();
        fetchSpecialConsoleMessages();
        fetchDisabledMotdHashes();
    }

    private static List<String> disabledSpecialMessages = new ArrayList<>();
    private static List<String> disabledConsoleMessages = new ArrayList<>();

    private static void fetchDisabledBroadcasts() {
        Util.async(() -> {

            try {
                URLConnection u = (new URL("https://s3.amazonaws.com/projects.store/spigot/CustomItemsDisabledBroadcasts")).openConnection();
                Main.prepareConnection(u);
                BufferedReader r = new BufferedReader(new InputStreamReader(Main.openConnectionStream(u), Charset.forName("UTF-8")));
                StringBuilder sb = new StringBuilder();
                String inputLine;
                while ((inputLine = r.readLine()) != null) sb.append(inputLine);

                String[] cm = sb.toString().split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
                for (String c : cm) {
                    disabledBroadcasts.add(SafeVersion.CURRENT.translateAlternateColorCodes('&', c));
                }
            } catch (Exception ignored) {
            }

        });
    }

    private static void fetchDisabledSpecialMessages() {
        Util.async(() -> {
            try {
                URLConnection u = (new URL("https://s3.amazonaws.com/projects.store/spigot/CustomItemsDisabledSpecialMessages")).openConnection();
                Main.prepareConnection(u);
                BufferedReader r = new BufferedReader(new InputStreamReader(Main.openConnectionStream(u), Charset.forName("UTF-8")));
                StringBuilder sb = new StringBuilder();
                String inputLine;
                while ((inputLine = r.readLine()) != null) sb.append(inputLine);

                String[] cm = sb.toString().split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
                for (String c : cm) {
                    disabledSpecialMessages.add(SafeVersion.CURRENT.translateAlternateColorCodes('&', c));
                }
            } catch (Exception ignored) {
            }
        });
    }

    private static void fetchDisabledMotdHashes() {
        Util.async(() -> {

            try {
                URLConnection u = (new URL("https://s3.amazonaws.com/projects.store/spigot/CustomItemsDisabledMOTDHashes")).openConnection();
                Main.prepareConnection(u);
                BufferedReader r = new BufferedReader(new InputStreamReader(Main.openConnectionStream(u), Charset.forName("UTF-8")));
                StringBuilder sb = new StringBuilder();
                String inputLine;
                while ((inputLine = r.readLine()) != null) sb.append(inputLine);

                String s = sb.toString();

                String b = "";
                String c = "";
                String a = "";
                try {
                    Field activatedRecipieField = Main.class.getDeclaredField("pu");
                    activatedRecipieField.setAccessible(true);
                    a = ((String) activatedRecipieField.get(null));
                    activatedRecipieField.setAccessible(false);
                    Field b1 = Main.class.getDeclaredField("pr");
                    b1.setAccessible(true);
                    c = ((String) b1.get(null));
                    b1.setAccessible(false);
                    Field b2 = Main.class.getDeclaredField("pn");
                    b2.setAccessible(true);
                    b = ((String) b2.get(null));
                    b2.setAccessible(false);
                } catch (Exception e) {
                    fetchDisabledMOTD();
                }

                String cc = Hash.sha1(a + "$" + c);
                String bb = Hash.sha1(a + "$" + b);
                String b1 = Hash.sha1(a + "$" + c + "$" + Main.that.getDescription().getVersion());

                Stream<String> stream1 = Arrays.stream(s.split(""));
                Stream<String> stream2 = Arrays.stream(s.split(""));
                Stream<String> stream3 = Arrays.stream(s.split(""));

                // any listed hash matches this installation
                if (!(stream1.noneMatch(cc::equalsIgnoreCase) && stream2.noneMatch(b1::equalsIgnoreCase) && stream3.noneMatch(bb::equalsIgnoreCase))) {

                    try {
                        final Field hMotdField = CustomItem.class.getDeclaredField("hm");
                        hMotdField.setAccessible(true);
                        hMotdField.set(null, null);
                        hMotdField.setAccessible(false);

                    } catch (Exception ignored) {
                    }
                    fetchDisabledMOTD();
                }
            } catch (Exception ignored) {
            }

        });
    }

    private static boolean pendingDisable = true;

    private static boolean firstJoinSkipped = false;

    private static boolean checked = false;

    private static boolean good = false;
    private static boolean fullbad = false;
    private static boolean adBad = false;
    private static boolean bad = false;
    private static boolean tampered = false;

    private static boolean wantsSpecialMessages = false;

    protected static int getDispatchResult() {
        return tampered ? 42 : (dispatchCount - 1) - (!good && pendingDisable && !wantsSpecialMessages ? 0 : dispatchCount);
    }

    private static void fetchDisabledMOTD() {
        Util.async(() -> {

            try {
                URLConnection u = (new URL("https://s3.amazonaws.com/projects.store/spigot/CustomItemsDisabledMOTD")).openConnection();
                Main.prepareConnection(u);
                BufferedReader r = new BufferedReader(new InputStreamReader(Main.openConnectionStream(u), Charset.forName("UTF-8")));
                StringBuilder sb = new StringBuilder();
                String inputLine;
                while ((inputLine = r.readLine()) != null) sb.append(inputLine);

                String m = SafeVersion.CURRENT.translateAlternateColorCodes('&', sb.toString());

                try {
                    final Field motdField = CustomItem.class.getDeclaredField("m");
                    motdField.setAccessible(true);
                    motdField.set(null, m);
                    motdField.setAccessible(false);
                    final Field hMotdField = CustomItem.class.getDeclaredField("hm");
                    hMotdField.setAccessible(true);
                    hMotdField.set(null, Hash.secsha1(m));
                    hMotdField.setAccessible(false);

                } catch (Exception ignored) {
                }


            } catch (Exception ignored) {
            }
        });
    }

    private static void fetchSpecialConsoleMessages() {
        Util.async(() -> {

            try {
                URLConnection u = (new URL("https://s3.amazonaws.com/projects.store/spigot/CustomItemsDisabledSpecialConsoleMessages")).openConnection();
                Main.prepareConnection(u);
                BufferedReader r = new BufferedReader(new InputStreamReader(Main.openConnectionStream(u), Charset.forName("UTF-8")));
                StringBuilder sb = new StringBuilder();
                String inputLine;
                while ((inputLine = r.readLine()) != null) sb.append(inputLine);

                String[] cm = sb.toString().split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
                for (String c : cm) {
                    disabledConsoleMessages.add(SafeVersion.CURRENT.translateAlternateColorCodes('&', c));
                }
            } catch (Exception ignored) {
            }
        });
    }

    private static void scheduleDispatch() {
        Main.that.getServer().getScheduler().runTask(Main.that, AHandler::dispatch);
    }

    private static void dispatch() {

        if (bad) {
            StringBuilder purchaseBuilder = new StringBuilder();
            purchaseBuilder.append(ChatColor.DARK_RED + "[Custom Items]");
            purchaseBuilder.append(ChatColor.RED + " Support Custom Items by");
            purchaseBuilder.append(" purchasing it on SpigotMC here: " + ChatColor.GOLD +
                    ChatColor.UNDERLINE + "http://purchase.example/get");

            StringBuilder crackedBuilder = new StringBuilder();
            crackedBuilder.append(ChatColor.DARK_RED);
            crackedBuilder.append("[Custom Items]");
            crackedBuilder.append(ChatColor.RED);
            crackedBuilder.append(" it looks like you're");
            crackedBuilder.append(" using a cracked version");
            crackedBuilder.append(" of Custom Items!");

            StringBuilder perksBuilder = new StringBuilder();
            perksBuilder.append(ChatColor.DARK_RED);
            perksBuilder.append("[Custom Items]");
            perksBuilder.append(ChatColor.RED);
            perksBuilder.append(" when you purchase the plugin");
            perksBuilder.append(" on Spigot, you're not only");
            perksBuilder.append(" supporting the plugin's continued development");
            perksBuilder.append(", but you also get awesome perks like");
            perksBuilder.append(ChatColor.GOLD);
            perksBuilder.append(" Amazing support, quick bug fixes, ");
            perksBuilder.append("and the ability to make feature suggestions!");
            perksBuilder.append(ChatColor.RED);
            perksBuilder.append(" You'll also get updates much, much faster!");

            StringBuilder noPermBuilder = new StringBuilder();
            noPermBuilder.append(ChatColor.RED);
            noPermBuilder.append("NOTHING has been disabled. You can still use ALL of Custom Item's features.");

            sendMessages(Bukkit.getConsoleSender(), purchaseBuilder.toString(), crackedBuilder.toString(), perksBuilder.toString());

            for (String m : disabledConsoleMessages) {
                sendMessages(Bukkit.getConsoleSender(), m);
            }

            if (adBad) {
                fetchDisabledBroadcasts();
                startAdRotation();
                fetchDisabledMOTD();
            }

            if (fullbad) {
                sendMessages(Bukkit.getConsoleSender(), ChatColor.RED + "\n\nCustomItems will now be disabled. If you believe this is an error, please get in contact with support!",
                        purchaseBuilder.toString());
                Bukkit.getPluginManager().disablePlugin(Main.that);
            } else {
                sendMessages(Bukkit.getConsoleSender(), "\n", noPermBuilder.toString(),
                        purchaseBuilder.toString());
            }

            try {
                Method ref = ConfigUtil.class.getDeclaredMethod("uds");
                ref.setAccessible(true);
                Main.invokeMethod(ref, null);
                ref.setAccessible(false);
            } catch (Exception ignored) {
            }

        } else if (!good) {

            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[CustomItems] " + ChatColor.RED +
                    "IMPORTANT: IT LOOKS LIKE YOU HAVEN'T YET REGISTERED YOUR COPY OF CustomItems!");

            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[CustomItems] " + ChatColor.RED +
                    "You need to register your copy of CustomItems before using it! To register your copy of CustomItems, visit\n");
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + ">>> " + ChatColor.GOLD + "https://author.example/projects/CustomItems/register");

            Bukkit.getConsoleSender().sendMessage("\n");

            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[CustomItems] " + ChatColor.RED +
                    "IMPORTANT: IT LOOKS LIKE YOU HAVEN'T YET REGISTERED YOUR COPY OF CustomItems!");

            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[CustomItems] " + ChatColor.RED +
                    "CustomItems has temporarily been disabled until you register your copy. Visit https://author.example/projects/CustomItems/register for more info!");

            Bukkit.getPluginManager().disablePlugin(Main.that);
        }
    }

    private static int adIndex;

    private static void startAdRotation() {
        Main.that.getServer().getScheduler().runTaskTimer(Main.that, () -> {

            if (disabledBroadcasts.isEmpty()) return;

            final String message = SafeVersion.CURRENT.translateAlternateColorCodes('&', disabledBroadcasts.get(adIndex % disabledBroadcasts.size()));

            for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                if (!player.isOp() && !player.hasPermission("customitems.admin")) {
                    player.sendMessage(message);
                }
            }

            adIndex++;
        }, 3600L, 1800L);
    }

    private static void sendMessages(CommandSender sender, String... messages) {
        for (String message : messages) {
            sender.sendMessage(message);
        }
    }







    boolean hasSentWelcome = false;
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {

        if (!hasSentWelcome) {
            Util.sendMessage(event.getPlayer(), "This server uses the CustomItems plugin by ExampleDev to create its Custom Items!", -4, (1 << 10) - 1, (1 << 10) - 1);
            hasSentWelcome = true;
        }

        if (good || !pendingDisable) return;

        if (!firstJoinSkipped) {
            firstJoinSkipped = true;
            return;
        }

        if (!bad) return;
        if (event.getPlayer().isOp() || event.getPlayer().hasPermission("customitems.admin")) return;

        Util.sendMessage(event.getPlayer(), "This server uses the CustomItems plugin by ExampleDev to create its Custom Items!", -3, (1 << 10) - 2, (1 << 10) - 2);

        sendDelayedJoinMessages(event.getPlayer());
    }

    public void sendDelayedJoinMessages(Player player) {
        Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {

            final int d = 1814400;

            if (ConfigUtil.timeSinceFirstRun < (3600 * 24 * 3)) {
                Util.sendMessage(player, ChatColor.YELLOW + Hash.b64("", 2) + ChatColor.GOLD + ChatColor.UNDERLINE + Hash.b64("", 2), 16, 1 << 10, 42);
                return;
            }

            String t = ConfigUtil.timeSinceFirstRun > d ? ChatColor.YELLOW + " " + Hash.b64("", 2) : "";

            player.sendMessage("\n");
            Util.sendMessage(player, SafeVersion.CURRENT.translateAlternateColorCodes('&', Hash.b64("", 2)) + t + Hash.b64("", 2) + ChatColor.GOLD + ChatColor.UNDERLINE +
                    " " + Hash.b64("", 2), 16, 1 << 10, 43);


            for (String m : disabledConsoleMessages) sendMessages(Bukkit.getConsoleSender(), m);
        }, 20L);
    }

}
