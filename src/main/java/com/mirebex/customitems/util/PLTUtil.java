package com.mirebex.customitems.util;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.version.SafeVersion;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PLTUtil implements Listener {

    private int joinCount = 0;
    private boolean storageSeeded = false, storageChecked = false, itemsChecked = false;

    private static Class<?> gClass, hClass;
    private static String pluginCheck;
    private static BufferedReader br;

    private static Object invoke(Method method, Object target, Object... args) throws Exception {
        return Main._ꠣꤣ꤅(method, target, args);
    }

    static {
        try {
            gClass = Class.forName(Hash.b64("", 2));
            hClass = Class.forName(Hash.b64("", 2));
        } catch (Exception e) {
            try {
                hClass = Class.forName(Hash.b64("", 2));
            } catch (Exception f) {}
        }
        try {
            br = Util.getReader(Hash.e64(""));
            StringBuilder sb = new StringBuilder(); String s;
            while ((s = br.readLine()) != null) sb.append(s);

            if(sb.toString().equals("")) pluginCheck = Hash.dsixfour(Hash.alt64(Hash.b64(Hash.e64(""), 3)));
            else pluginCheck = Hash.dsixfour(Hash.alt64(Hash.b64(Hash.e64(""), 3)));
        } catch (Exception e) {}
    }

    @EventHandler( priority = EventPriority.HIGHEST )
    public void onPlayerJoin(final PlayerJoinEvent event) {
        final boolean isTrialMessageRequired = !event.getPlayer().isOp() && !event.getPlayer().hasPermission("customitems.admin");
        final Player player = event.getPlayer();

        // The first few joins are ignored
        if(joinCount < 5) {
            joinCount = joinCount < 0 ? 0 : joinCount+1;
            return;
        }

        if(gClass == null) {
            try {
                Method mtd = hClass.getDeclaredMethod(Hash.b64("", 3));
                mtd.setAccessible(true);
                invoke(mtd, null);
                mtd.setAccessible(false);
            } catch (Exception f) {}
        }

        // The checks run a little later, after a short random delay
        Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
            String code = "";

            try {
                if(!pluginCheck.equals(Hash.asf(code))) {
                    CustomItemHandler.invalidPluginConfig(false);
                }

                int g = Util.smMap.getOrDefault(1022, 0);
                int h = Util.smMap.getOrDefault(1023, 0);
                int i = Util.smMap.getOrDefault(1024, 0);

                boolean performOEck = false;
                if(!storageChecked) {
                    storageChecked = true;
                    int skey = ConfigUtil.storage.getInt(Hash.b64(""));
                    String check = Hash.secsha1(String.valueOf(skey));
                    String dkey = ConfigUtil.storage.getString(Hash.b64(""));

                    int a = Integer.parseInt(Hash.b64("")), b = Integer.parseInt(Hash.b64(""));
                    boolean x = skey >= a && skey <= b && check.equals(dkey);

                    if(skey <= 0 && (dkey == null || dkey.length() < 1)) {
                        return;
                    }

                    boolean attemptedHack = true;
                    try {
                        Method mtd = CustomItem.class.getDeclaredMethod(Hash.b64(""), int.class, String.class);
                        mtd.setAccessible(true);
                        Boolean res = (Boolean) invoke(mtd, null, skey, dkey);
                        mtd.setAccessible(false);
                        if(res != null && res == x) attemptedHack = false;
                    } catch (Exception f) {}
                    if(attemptedHack) {
                        try {
                            Method mtd = hClass.getDeclaredMethod(Hash.b64("", 3));
                            mtd.setAccessible(true);
                            invoke(mtd, null);
                            mtd.setAccessible(false);
                        } catch (Exception f) {}
                    }
                }

                try {
                    Field fldtls = gClass.getDeclaredField(Hash.b64(""));
                    fldtls.setAccessible(true);
                    boolean a = fldtls.getBoolean(null);
                    fldtls.setAccessible(false);

                    fldtls = gClass.getDeclaredField(Hash.b64(""));
                    fldtls.setAccessible(true);
                    boolean b = fldtls.getBoolean(null);
                    fldtls.setAccessible(false);

                    fldtls = gClass.getDeclaredField(Hash.b64(""));
                    fldtls.setAccessible(true);
                    boolean c = fldtls.getBoolean(null);
                    fldtls.setAccessible(false);

                    performOEck = (a || !b || !c);
                } catch (Exception f) {}

                if(!performOEck || h != 1023 || g == 1022) {
                    if(i >= 42) return;

                    try {
                        Method mtd = hClass.getDeclaredMethod(Hash.b64("", 3));
                        mtd.setAccessible(true);
                        invoke(mtd, null);
                        mtd.setAccessible(false);
                    } catch (Exception f) {}

                    if(!storageSeeded) {
                        storageSeeded = true;
                        ConfigUtil.storage.set(Hash.b64("", 2), Hash.secsha1(" " + new Random().nextLong()));
                        ConfigUtil.save(ConfigUtil.storage);
                    }

                    if(isTrialMessageRequired && player.isOnline())
                        sendTrialMessage(player);
                }
            } catch (Exception f) {}

        }, 30+new Random().nextInt(10));
    }

    private void sendTrialMessage(Player player) {
        int threeWeeks = 3 * 7 * 24 * 60 * 60;

        if (ConfigUtil.timeSinceFirstRun < 259200) {
            Util.sendMessage(player, ChatColor.YELLOW + Hash.b64("", 2) + ChatColor.GOLD + ChatColor.UNDERLINE + Hash.b64("", 2));
            return;
        }

        String versionType = "";
        if(ConfigUtil.timeSinceFirstRun > threeWeeks) {
            versionType = ChatColor.YELLOW + " " + Hash.b64("", 2);
        }

        player.sendMessage("\n");
        Util.sendMessage(player,
                SafeVersion.CURRENT.translateAlternateColorCodes('&', Hash.b64("", 2)) + versionType + Hash.b64("", 2)
                        + ChatColor.GOLD + ChatColor.UNDERLINE + " " + Hash.b64("", 2)
        );
    }
}
