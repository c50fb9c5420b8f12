package com.mirebex.customitems;

import com.mirebex.customitems.command.CommandHandler;
import com.mirebex.customitems.command.create.CreateItemRecipeGUI;
import com.mirebex.customitems.command.create.triggers.CreateItemActionGUI;
import com.mirebex.customitems.command.create.triggers.CreateItemTriggerGUI;
import com.mirebex.customitems.inventory.ObjectInventory;
import com.mirebex.customitems.item.NativeItemHandler;
import com.mirebex.customitems.item.custom.block.world.CustomBlockWorldHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.PLTUtil;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.AHandler;
import com.mirebex.customitems.util.classes.CUIPlugin;
import com.mirebex.customitems.util.dependency.drupi.DrupiEnabler;
import com.mirebex.customitems.util.dependency.itemBridge.ItemBridgeHandler;
import com.mirebex.customitems.util.dependency.papi.PlaceholderAPIHandler;
import com.mirebex.customitems.util.dependency.skript.SkriptUtil;
import com.mirebex.customitems.util.dependency.worldguard.WorldGuardHandler;
import com.mirebex.customitems.util.lang.CurrentLang;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLConnection;

/**
 * The plug-in: starts every part on enable, saves and stops them on disable, and hands the
 * /cui command to {@link CommandHandler}.
 */
public class Main extends JavaPlugin {

    /**
     * The enabled plug-in.
     */
    public static Main that;

    /**
     * Whether WorldGuard is present, so its region conditions can answer.
     */
    public static boolean hasWorldGuard;

    @Override
    public void onEnable() {
        // Set before anything else, because every setup below and every listener registration
        // reads Main.that.
        that = this;

        // Config and language come first, since everything after may log or send messages through
        // CurrentLang.LANG.
        ConfigUtil.reload();
        CurrentLang.setup();
        Util.setup();

        // Other plug-ins first: item names in the item files may name a bridged item.
        hasWorldGuard = WorldGuardHandler.setup();
        ItemBridgeHandler.setup();
        PlaceholderAPIHandler.setup();
        if (SkriptUtil.setup()) getLogger().info(CurrentLang.LANG.PLUGIN_SKRIPT_SUCCESS());
        DrupiEnabler.enable();

        AHandler.setup();
        CUIPlugin.setup();
        getServer().getPluginManager().registerEvents(new PLTUtil(), this);

        ObjectInventory.setup();
        CreateItemRecipeGUI.setup();
        CreateItemTriggerGUI.setup();
        CreateItemActionGUI.setup();
        CommandHandler.setup();
        GenericItemActionHandler.setup();
        CustomItemHandler.setup();
        NativeItemHandler.setup();
        // The checks are set up only after both custom and native items have been set up.
        CustomItemHandler.setupChecks();
        CommandHandler.init();

        getLogger().info(CurrentLang.LANG.PLUGIN_ENABLE());
        String translation = CurrentLang.LANG.PLUGIN_TRANSLATION_ACKNOWLEDGE();
        // A null acknowledgement means nothing is logged.
        if (translation != null) getLogger().info(translation);
    }

    @Override
    public void onDisable() {
        // The handlers are stopped before storage is written, so storage is saved last.
        CustomItemHandler.disable();
        CustomBlockWorldHandler.disable();
        ConfigUtil.save(ConfigUtil.storage);
        getLogger().info(CurrentLang.LANG.PLUGIN_DISABLE());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return CommandHandler.onCommand(sender, command, label, args);
    }

    /**
     * Calls a method by reflection.
     */
    public static Object invoke(Method method, Object target, Object... args) throws Exception {
        // A static method takes a null target. An exception thrown inside the method arrives
        // wrapped in an InvocationTargetException.
        return method.invoke(target, args);
    }

    /**
     * Calls a method by reflection (the same as {@link #invoke}).
     */
    public static Object _ꠣꤣ꤅(Method method, Object target, Object... args) throws Exception {
        return invoke(method, target, args);
    }

    /**
     * Calls a method by reflection (the same as {@link #invoke}).
     */
    public static Object invokeMethod(Method method, Object target, Object... args) throws Exception {
        return invoke(method, target, args);
    }

    /**
     * Sets the time-outs of a connection.
     */
    public static void prepareConnection(URLConnection connection) {
        // 10000 ms is 10 seconds for each limit. Left at 0, Java would wait without limit to
        // connect and to read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
    }

    /**
     * Connects and returns what the connection answers.
     */
    public static InputStream openConnectionStream(URLConnection connection) throws Exception {
        // Time-outs must be set before this call. A second connect on an open connection is
        // ignored, so the connect time-out no longer counts.
        connection.connect();
        return connection.getInputStream();
    }
}
