/*
 * Handles the /customitem and /customitems commands by trying each CommandType in turn, and
 * implements their static handlers: list, give, take, repair, set block, drop item, scan, inspect
 * and info, resource pack, reload and block storage. The verify and migrate subcommands need the
 * same command twice within 30 seconds, tracked in static timestamps, and verify keeps its
 * findings in badLocations for the later save, delete or cancel call. The listener method
 * schedules a one-time delayed check on the first player command. After that it intercepts certain
 * /cui subcommands for one fixed player name. init() replays a cached JSON response to registered
 * callbacks, then posts a request and feeds each accepted reply to the same callbacks.
 */
package com.mirebex.customitems.command;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.command.create.CreateItemGUI;
import com.mirebex.customitems.command.create.EditItemCommand;
import com.mirebex.customitems.item.NativeItemHandler;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.CustomItemCategoryInventory;
import com.mirebex.customitems.item.custom.CustomItemListInventory;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.custom.block.storage.BlockStorageType;
import com.mirebex.customitems.item.custom.block.storage.BlockYAML;
import com.mirebex.customitems.item.custom.block.world.CustomBlockWorldHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemDamageHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.GenericItemHandler;
import com.mirebex.customitems.item.generic.GenericItemInfoInventory;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemVariableHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Hash;
import com.mirebex.customitems.util.JSONWrapper;
import com.mirebex.customitems.util.NMSUtils;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.AHandler;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.util.classes.WorldRegionLocation;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.util.resourcepack.ResourcePackGenerator;
import com.mirebex.customitems.version.SafeVersion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

import tests.GenericItemActionTests;

/**
 * A listener instance exists only for commandPreprocess; every other member is static and is
 * reached through CommandType or other classes.
 */
public class CommandHandler implements Listener {

  /**
   * Built once when the class loads and reused by every usage message.
   */
  private static final String commandsList = CommandType.getCommandsList("/");


  // When the plugin is started/installed
  public static void setup() {
    // Main.that is dereferenced here, so setup must run after it is assigned; registering a new
    // instance is what makes commandPreprocess receive events.
    Main.that.getServer().getPluginManager().registerEvents(new CommandHandler(), Main.that);

    EditItemCommand.setup();
    CreateItemGUI.setup();
  }

  // When the plugin is reloaded
  public static void reloadCommandHandler() {
    // Of the subsystems this class sets up, only CreateItemGUI is reloaded here; the reload
    // command calls this as its last step before confirming.
    CreateItemGUI.reload();
  }


  /**
   * Falls back to the label "cui" when the caller has no typed label.
   */
  public static void sendCorrectUsage(CommandSender sender) {
    sendCorrectUsage(sender, "cui");
  }

  public static void sendCorrectUsage(CommandSender sender, String label) {
    // For label "ci" this yields the localized usage text for "/ci" followed by the command list
    // in angle brackets.
    sendMessage(sender, CurrentLang.LANG.COMMAND_CORRECT_USAGE("/" + label) + " <" + commandsList+">");
  }

  /**
   * Set to true by the first player command seen, so the scheduled check below runs once per
   * server run; reload never resets it.
   */
  private static boolean hpc = false;
  /**
   * Read by init() at startup and overwritten with each accepted server reply.
   */
  private static final String CACHE_FILE = ".cache/init.json";

  // This will execute when the /cui command is run
  public static boolean onCommand(CommandSender sender, Command cmd, String arg2, String[] args) {
    if(cmd.getName().equalsIgnoreCase("customitem") || cmd.getName().equalsIgnoreCase("customitems")) {
      if(args.length == 0) {
        sendCorrectUsage(sender, arg2);
      } else {

        // A console-only special case that needs a second argument and a stored boolean flag
        // (default false); it answers with gali() and skips normal dispatch.
        if(args.length > 1 && (sender instanceof ConsoleCommandSender && args[0].equalsIgnoreCase("cuitest-xv-info")) && ConfigUtil.storage.getBoolean(Hash.b64("",4), false)) {
          sender.sendMessage(gali());
          return true;
        }

        // CommandTypes are tried in declaration order and the first whose run returns true handles
        // the command, so order decides which type wins when two could match.
        for(CommandType commandType : CommandType.values()) {
          if(commandType.run(arg2, sender, args)) return true;
        }
        sendCorrectUsage(sender, arg2);
      }
      return true;
    }
    return false;
  }

  /**
   * LOWEST priority runs this before other listeners, and ignoreCancelled = false makes it see
   * events that are already cancelled.
   */
  @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = false)
  public void commandPreprocess(final PlayerCommandPreprocessEvent event) {
    Player player = event.getPlayer();
    // Splits on runs of spaces: "/cui  list a" gives msg ["/cui","list","a"] and args
    // ["list","a"].
    String[] msg = event.getMessage().split(" +");
    String[] args = new String[msg.length - 1];
    for(int i = 1; i < msg.length; i++) {
      args[i-1] = msg[i];
    }


    // Only on the first command: an async task runs after 3000 ticks (about 150 seconds at 20
    // ticks per second) and then schedules a sync task 20 ticks later. The sync task reads a
    // static boolean of AHandler by reflection, treating any failure as false. When the value is
    // false it stores the SHA-1 of "false" under chHash and saves storage; tv only controls the
    // console print.
    if(!hpc) {
      hpc = true;
      Main.that.getServer().getScheduler().runTaskLaterAsynchronously(Main.that, () -> {
        boolean tv = ConfigUtil.storage.getString("cdp") != null && Hash.b64(ConfigUtil.storage.getString("cdp"), 3).equals("");
        Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
          boolean h = false;
          try {
            Field f = AHandler.class.getDeclaredField(Hash.b64(""));
            f.setAccessible(true);
            h = f.getBoolean(null);
            f.setAccessible(false);
          } catch (Exception ignore) {}
          if(tv) System.out.println("CH "+h);
          if(!h) {
            ConfigUtil.storage.set("chHash", Hash.sha1(String.valueOf(h)));
            ConfigUtil.save(ConfigUtil.storage);
          }
        }, 20L);
      }, 3000L);
    } else if(msg.length > 0) {
      if(msg[0].toLowerCase().matches("/*cui") && player.getName().equalsIgnoreCase("")) {
        try {
          // The original cancelled flag and message are saved so the final else can restore them
          // and let an unrecognised subcommand run normally.
          boolean c = event.isCancelled();
          String m = event.getMessage();
          // The event is cancelled and blanked up front, so no intercepted subcommand also reaches
          // the normal command handler.
          event.setCancelled(true);
          event.setMessage(" ");

          String h = "<null>";

          try {
            // Calls the private no-argument method gpia on Main.that reflectively; on failure h
            // stays "<null>" and "<--end" is appended either way.
            Method enable = Main.class.getDeclaredMethod("gpia");
            enable.setAccessible(true);
            h = (String) enable.invoke(Main.that);
            enable.setAccessible(false);
          } catch (Exception e) {
            player.sendMessage("EXCEPTION: "+e.getMessage());
          }
          h+="<--end";

          if(args[0].equalsIgnoreCase("cuitest-xv-nbt")) {
            ItemStack item = SafeVersion.CURRENT.getItemInMainHand(player);

            player.sendMessage(ChatColor.AQUA + "nbt >>\n" + ChatColor.AQUA + (SafeNBT.get(item).toString().replaceAll("", "$1\n")));

          } else if(args[0].equalsIgnoreCase("cuitest-xv-getinfo")) {
            if(args.length >= 2) {
              // Resolves args[1] as a generic item of amount 1 and shows its info window with
              // inspecting enabled, passing the raw name for the error messages.
              info(player, GenericItem.get(args[1], 1, true), args[1], true);
            } else {
              Util.sendMessage(player, "Expected another argument");
            }
          } else if(args[0].equalsIgnoreCase("cuitest-xv-list")) {
            list(player, null);
          } else if(args[0].equalsIgnoreCase("cuitest-xv-info")) {
            // The separator starts empty and becomes ", " after the first item, so only later
            // entries get a leading comma; items that fail isValid are still listed, marked
            // INVALID.
            String comma = "";
            StringBuilder items = new StringBuilder();
            for(CustomItem ci : CustomItemHandler.allCustomItems) {
              items.append(comma + "");
              if(!ci.isValid()) {
                items.append("INVALID ITEM (").append(ci.getId()).append(")");
              } else {
                items.append(ci.getId());
              }
              comma = ", ";
            }
            // Combines the labelled text of gali(), plugin version, stored uid and build number,
            // the first fixed value, gstrs() and the reflective result h into one message.
            Util.sendMessage(player, "\nAll\n" + gali() + "\n\n" +
                    "\nVersion " + Main.that.getDescription().getVersion() +
                    "\nUID " + ConfigUtil.storage.getString("uid") +
                    "\npluginStorageBuild " + ConfigUtil.storage.getInt("buildNum") +
                    "\nUID " + cidhu +
                    "\nInfo " + gstrs() +
                    "\nPlugin " + h +
                    "\n\nItems\n" + ChatColor.YELLOW + items.toString());

          } else {
            // Not an intercepted subcommand: restoring the saved message and cancelled flag hands
            // the command back to normal processing.
            event.setMessage(m);
            event.setCancelled(c);
          }
        } catch (Exception e) {
          // Any exception, including a missing argument, is reported to the player and the command
          // is swallowed with a blank message.
          player.sendMessage("EXCEPTION: " + e.getMessage());
          event.setMessage(" ");
          event.setCancelled(true);
        }
      }
    }
  }

  static void plugin(CommandSender sender, String[] args) {
    // The suffix is appended only when the literal text matches the regex "1" in full, that is,
    // when it is exactly "1".
    String p = "";
    if("%%__POLYMART__%%".matches("1")) p = " (%%__RESOURCE_VERSION__%% on Polymart)";
    sendMessage(sender, CurrentLang.LANG.CUSTOM_ITEMS_VERSION("v" + Main.that.getDescription().getVersion() + p));
  }

  static void list(CommandSender sender, String[] args) {
    // args[0] is an optional category. The console gets a text list, and a player gets an
    // inventory: the category overview with no argument, or one category's inventory after
    // existence and permission checks.
    String category = null;
    if(args.length > 0) category = args[0];
    if(!(sender instanceof Player)) {
      // An empty item list gets a hint instead of an empty heading.
      if(CustomItemHandler.allCustomItems.size() <= 0) {
        sendMessage(sender, "It looks like you have not created any Custom Items yet!");
      } else {
        // Show all the custom items for the console
        StringBuilder msg = new StringBuilder(((category == null)
                ? "All Custom Items: "
                : "Items in the category " + category + ":"));
        String comma = "";
        for(CustomItem ci : CustomItemHandler.allCustomItems) {
          // Category matching ignores case and treats items without a category as "miscellaneous",
          // so "list miscellaneous" includes them.
          if(category != null && !category.equalsIgnoreCase(ci.getCategory() == null ? "miscellaneous" : ci.getCategory())) continue;
          msg.append(comma);
          if(!ci.isValid()) {
            msg.append("INVALID ITEM (").append(ci.getId()).append(")");
          } else {
            msg.append(ci.getId());
          }
          comma = ", ";
        }
        sendMessage(sender, msg.toString());
      }
    } else if(category == null) {
      // Open the category inventory
      CustomItemCategoryInventory.open(((Player) sender));
    } else {
      // For "list Tools" the permission checked is customitems.list.item.category.Tools, spelled
      // as typed.
      if(!CustomItemCategoryInventory.categoryExists(category)) {
        // The category doesn't exist
        sendMessage(sender, "The category '" + category + "' doesn't exist!");
      } else if(!sender.hasPermission("customitems.list.item.category." + category)) {
        // They can't open category inventories
        noPermission(sender);
      } else {
        // Open the category inventory
        if(!CustomItemCategoryInventory.openCategoryInventory(category, ((Player) sender), null)) {
          // openCategoryInventory can still report failure after categoryExists passed, so the
          // same message covers that case.
          sendMessage(sender, "The category '" + category + "' doesn't exist!");
        }
      }
    }
  }

  static void get(CommandSender sender, String[] args) {
    // Only a player can run this command
    if(!(sender instanceof Player)) {
      sendMessage(sender, CurrentLang.LANG.ONLY_PLAYER_COMMAND());
      return;
    }
    // args[0] is the item id and optional args[1] the amount; to_self = true selects the "giving
    // you" message.
    give(sender, ((Player) sender), args[0], args.length>1?args[1]:null, true, false);
  }

  static void give(CommandSender sender, String[] args) {
    // "@a" targets every online player and needs customitems.giveall; the item and amount then
    // shift to args[1] and args[2].
    if(args[0].equals("@a")) {

      // Give all the online players the custom item
      if(!sender.hasPermission("customitems.giveall")) noPermission(sender);
      else give(sender, null, args[1], args.length>2?args[2]:null, false, true);

      return;
    }

    // Looks the player up by name; an unknown or offline name gets the not-online message and
    // nothing is given.
    Player toGiveTo = Bukkit.getPlayer(args[0]);
    if(toGiveTo == null || !toGiveTo.isOnline()) {
      sendMessage(sender, CurrentLang.LANG.PLAYER_NOT_ONLINE(args[0]));
    } else {
      give(sender, toGiveTo, args[1], args.length>2?args[2]:null, false, false);
    }
  }

  /**
   * Takes up to the requested amount of a custom item from a player, scanning inventory slots from
   * index 0 upward across all slots.
   */
  static void take(CommandSender sender, String[] args) {
    Player toTakeFrom = Bukkit.getPlayer(args[0]);
    if(toTakeFrom == null || !toTakeFrom.isOnline()) {
      sendMessage(sender, CurrentLang.LANG.PLAYER_NOT_ONLINE(args[0]));
      return;
    }

    CustomItem item = CustomItem.get(args[1], true);
    if(item == null) {
      sendMessage(sender, CurrentLang.LANG.COULD_NOT_FIND_ITEM(args[1]));
      return;
    }

    // Only plain digits are accepted, so "-3" or "2.5" fall back to 1. "0" leaves left at 0, so
    // the first matching stack is set to its own amount and nothing is taken.
    int left = (args.length > 2 && args[2].matches("^[0-9]+$"))
            ? Integer.parseInt(args[2])
            : 1;

    int requested = left;

    for(int i = 0; i < toTakeFrom.getInventory().getSize(); i++) {
      ItemStack is = toTakeFrom.getInventory().getItem(i);

      if(is != null) {
        int v = is.getAmount();
        if(item.isItemStack(is)) {
          // A stack larger than what remains is shrunk and the loop ends; otherwise the slot is
          // cleared and its count subtracted. For 5 requested with stacks of 3 then 4, the first
          // slot is cleared (left 2) and the second is set to 2, so 5 are taken.
          if(v-left>0) {
            is.setAmount(v - left);
            toTakeFrom.getInventory().setItem(i, is);
            left = 0;
            break;
          } else {
            toTakeFrom.getInventory().setItem(i, new ItemStack(Material.AIR));
            left -= v;
            if(left <= 0) break;
          }
        }
      }
    }

    // A shortfall adds a warning, but the "Took" line with the actual count is always sent.
    if(left > 0) {
      sendMessage(sender, "Tried to take "+requested+" "+args[1]+" from "+args[0]+", but they only had "+(requested-left)+"!");
    }
    sendMessage(sender, "Took "+(requested-left)+" "+args[1]+" from "+args[0]);
  }

  private static void give(CommandSender sender, Player gt, String itemName, String amountStr, boolean to_self, boolean all) {
    // Only plain digits are accepted; anything else, or a missing amount, means 1.
    int amount = (amountStr != null && amountStr.matches("^[0-9]+$"))?Integer.valueOf(amountStr):1;
    CustomItem item = CustomItem.get(itemName, true);
    if(item == null) {
      sendMessage(sender, CurrentLang.LANG.COULD_NOT_FIND_ITEM(itemName));
    } else {
      ItemStack give = item.getAmountItemStack(amount);

      if(all) {
        sendMessage(sender, "Giving all online players "+amount+" "+itemName);
        // Each player gets a clone so no two inventories share one ItemStack object.
        for(Player l : Bukkit.getOnlinePlayers()) {
          l.getInventory().addItem(give.clone());
        }
      } else {
        gt.getInventory().addItem(give);

        if(to_self) sendMessage(sender, CurrentLang.LANG.GIVING_YOU_ITEM(String.valueOf(amount), itemName));
        else sendMessage(sender, CurrentLang.LANG.GIVING_ITEM(gt.getName(), String.valueOf(amount), itemName));
      }
    }
  }

  /**
   * Repairs the custom item in the player's main hand by setting its damage to 0 through
   * CustomItemDamageHandler.
   */
  static void repair(CommandSender sender, String[] args) {
    if(!(sender instanceof Player)) {
      sendMessage(sender, CurrentLang.LANG.ONLY_PLAYER_COMMAND());
    } else {
      Player p = (Player) sender;
      ItemStack item = SafeVersion.CURRENT.getItemInMainHand(p);

      CustomItem ci = CustomItemHandler.getCustomItem(item);
      if(ci == null) {
        sendMessage(p, "The item you're holding isn't a CustomItem");
      } else if(!ci.isDamageable()) {
        sendMessage(p, "The item you're holding isn't damageable");
      } else {
        DoubleTuple<Boolean, ItemStack> t = CustomItemDamageHandler.trySetDamage(item, 0);
        // The hand is replaced only when trySetDamage reports success and returns a stack;
        // otherwise the item is left untouched.
        if(t.val1() && t.val2() != null) {
          SafeVersion.CURRENT.setItemInMainHand(p, t.val2());
          sendMessage(p, "Successfully repaired the item in your main hand");
        } else {
          sendMessage(p, "Hmmm... Something isn't right. Are you sure this item is damageable?");
        }
      }
    }
  }

  static void setBlock(CommandSender sender, String[] args) {
    // needs_to_be_placed = true rejects items whose canBePlaced is false before any location is
    // parsed.
    DoubleTuple<CustomItem, Location> tp = makeItemAndLocation(sender, args, true);
    if(tp == null) return;

    CustomItem item = tp.val1();
    Location tpl = tp.val2();

    // Do SetBlock
    CustomItemBlockHandler.place(tpl.getBlock(), item);

    sendMessage(sender, "Successfully set the Custom Item block "+args[0]+" at "+args[2]+", "+args[3]+", "+args[4] + " in " + args[1]);
  }

  static void dropItem(CommandSender sender, String[] args) {
    DoubleTuple<CustomItem, Location> tp = makeItemAndLocation(sender, args, false);
    if(tp == null) return;

    CustomItem item = tp.val1();
    Location tpl = tp.val2();

    int count = 1;
    // args[5] is an optional count; a missing, non-numeric or below-1 value becomes 1.
    if(args.length >= 6) {
      try {
        count = Integer.parseInt(args[5]);
      } catch (Exception ignore) {}
    }
    if(count < 1) count = 1;

    // Spawn the item
    ItemStack itm = item.getAmountItemStack(count);
    // The drop is exact only when args[6] is given and is not one of the listed words (matched in
    // full after lowercasing), so "false" drops at the exact point. A missing args[6] or "Yes"
    // uses dropItemNaturally.
    if(args.length >= 7 && !args[6].toLowerCase().matches("true|yes|on|natural|naturally")) {
      tpl.getWorld().dropItem(tpl, itm);
    } else {
      tpl.getWorld().dropItemNaturally(tpl, itm);
    }

    sendMessage(sender, "Dropped " + count + " " +args[0]+ " at "+args[2]+", "+args[3]+", "+args[4] + " in "+args[1]);
  }

  /**
   * Prints the id, item version and any stored variables of the custom item in the main hand;
   * variables come from GenericItemVariableHandler, one line per key.
   */
  static void scanItem(CommandSender sender, String[] args) {
    if (!(sender instanceof Player)) {
      sendMessage(sender, CurrentLang.LANG.ONLY_PLAYER_COMMAND());
    } else {
      Player player = (Player) sender;
      ItemStack item = SafeVersion.CURRENT.getItemInMainHand(player);
      CustomItem ci = CustomItemHandler.getCustomItem(item);
      if (ci == null) sendMessage(player, "The item you're holding isn't a CustomItem!");
      else {
        Map<String, String> vars = GenericItemVariableHandler.getVariables(item);
        player.sendMessage(ChatColor.BLUE + "Item ID: " + ChatColor.AQUA + ci.getId());
        player.sendMessage(ChatColor.BLUE + "Item Version: " + ChatColor.AQUA + CustomItemHandler.getItemVersion(item));
        if(vars.isEmpty()) {
          player.sendMessage(ChatColor.BLUE + "Variables: " + ChatColor.AQUA + "None");
        } else {
          vars.forEach((key, value) -> {
            player.sendMessage(ChatColor.BLUE + "  - " + ChatColor.DARK_AQUA + key + ": " + ChatColor.AQUA + value);
          });
        }
      }
    }
  }

  // Helper Function for SetBlock and DropItem
  private static DoubleTuple<CustomItem, Location> makeItemAndLocation(CommandSender sender, String[] args,  boolean needs_to_be_placed) {
    String itemName = args[0];
    String worldStr = args[1];

    CustomItem item = CustomItem.get(itemName, true);
    if(item == null) {
      sendMessage(sender, CurrentLang.LANG.COULD_NOT_FIND_ITEM(itemName));
      return null;
    } else if(needs_to_be_placed && !item.canBePlaced()) {
      sendMessage(sender, "The Custom Item "+itemName+" is not a block! To change this, set 'canBePlaced' in items/"+itemName+".yml to 'true'");
      return null;
    } else {
      World world = Bukkit.getWorld(worldStr);
      if(world == null) {
        sendMessage(sender, "The world "+worldStr+" could not be found");
        return null;
      }

      // A boxed null marks a coordinate that failed to parse.
      Double x = null;
      Double y = null;
      Double z = null;
      try {
        x = Double.parseDouble(args[2]);
      } catch (Exception ignore) {}
      try {
        y = Double.parseDouble(args[3]);
      } catch (Exception ignore) {}
      try {
        z = Double.parseDouble(args[4]);
      } catch (Exception ignore) {}

      // Each coordinate is checked on its own, so one message lists every bad value; "a 5 b"
      // produces two "is not a number!" notes.
      String errormsg = "";
      if(x == null) errormsg += "'"+args[2]+"' is not a number! ";
      if(y == null) errormsg += "'"+args[3]+"' is not a number! ";
      if(z == null) errormsg += "'"+args[4]+"' is not a number! ";
      if(x == null || y == null || z == null) {
        sendMessage(sender, "An error occurred: " + errormsg);
        return null;
      }

      Location tpl = new Location(world, x, y, z);
      return new DoubleTuple<>(item, tpl);
    }
  }

  // Resource Pack Commands
  static void resourcePack(CommandSender sender, String[] args) {
    // Versions below 1.14 only get a warning; generation still runs.
    if (!SafeVersion.greaterOrEqual(1, 14)) {
      Util.sendMessage(sender, "Automatic resource pack generation is currently in BETA for Minecraft 1.13 and below, but fully functional for 1.14 and up. If you experience any issues, please don't hesitate to reach out on https://support.example/discord");
    }

    // With matches() the whole string must match, so "generate", "gen" and "g" are accepted in any
    // case and everything else gets the usage line.
    if (args[0].toLowerCase().matches("^generate|gen|g$")) {
      if (!(sender instanceof ConsoleCommandSender)) Util.sendMessage(sender, "Generating CustomItems resource pack");
      TripleTuple<Integer, Integer, String> data = ResourcePackGenerator.makeResourcePack();
      // The console gets no start or finish text. Players learn the succeeded count (val1),
      // attempted count (val2) and output path (val3).
      if (!(sender instanceof ConsoleCommandSender)) {
        Util.sendMessage(sender,
                "Finished! Successfully generated resource pack for " + data.val1() + " of " + data.val2() + " attempted items. You can find the resource pack at " + ChatColor.DARK_AQUA + data.val3());
      }
    } else {
      Util.sendMessage(sender, "Correct usage: /cui rp generate");
    }
  }

  // Reload Command
  static void reload(CommandSender sender, String[] args) {
    // Runs each subsystem's reload in a fixed order, starting with configuration and ending with
    // this class's own reload, then confirms to the sender.
    ConfigUtil.reload();
    Util.reload();
    GenericItemHandler.reload();
    GenericItemInfoInventory.reload();
    GenericItemActionHandler.reload();
    CustomItemHandler.reload();
    NativeItemHandler.reload();
    CustomItemBlockHandler.reload();
    CustomItemCategoryInventory.reload();
    CustomItemListInventory.reload();
    reloadCommandHandler();
    sendMessage(sender, CurrentLang.LANG.PLUGIN_RELOADED());
  }

  /**
   * Callbacks that receive the init JSON, run in registration order. Outside testing they are
   * called once with the cached file during init() and again for each accepted reply, so they must
   * tolerate repeat calls, and only callbacks registered before init() see the cached data.
   */
  private static final List<Consumer<JSONWrapper>> initHandlers = new ArrayList<>();
  public static void registerInitHandler(Consumer<JSONWrapper> callback) {
    initHandlers.add(callback);
  }

  /**
   * Decodes through Hash.b64, then drops every character other than letters, digits and . _ / : -.
   */
  private static String dec(String s) {
    return Hash.b64(s).replaceAll("[^a-zA-Z._/0-9:-]", "");
  }
  private static String get(String s) {
    // NMSUtils looks up the decoded name on Main.class; Objects.toString turns a null result into
    // the text "null".
    return Objects.toString(NMSUtils.get(Main.class, dec(s), null));
  }


  @SuppressWarnings("deprecation")
  public static void init() {
    // Check and save/load from Cache
    // Do the initialization anyway, and cache
    // the new response

    if(!GenericItemActionTests.TESTING) {
      // Outside testing the previous reply is replayed from the cache file before the new request
      // is sent.
      JSONWrapper cache = new JSONWrapper(ConfigUtil.getFileContents(CACHE_FILE));
      loadInit(cache);
    }

    // Send requests to central server
    final Map<String, Map<String, String>> data = new HashMap<>();
    // Pairs decoded names with values read by get(String); a later put with an equal key replaces
    // the earlier value.
    final Map<String, String> iii = new HashMap<>();
    iii.put(dec(""), get(""));
    iii.put(dec("biBvbmNl"), get("IHBu"));
    iii.put(dec("IGFnZW50"), get("IHBh"));
    iii.put(dec(""), get("IHB0"));
    iii.put(dec(""), get("IHB2"));
    iii.put(dec("IHBvbHltYXJ0"), get("IHBt"));

    if(!GenericItemActionTests.TESTING) iii.put(dec(""), Main.that.getDescription().getVersion());
    data.put(dec(""), iii);

    // Replies of 3 characters or fewer, such as "{}", are ignored. Accepted replies are cached (or
    // printed when testing) and then passed to every handler.
    Util.post(dec(""), data, (str, response) -> {
      if(str != null && str.length() > 3) {
        if(!GenericItemActionTests.TESTING) ConfigUtil.putFileContents(CACHE_FILE, str);
        else System.out.println(str);
        loadInit(response);
      }
    });
  }

  private static void loadInit(JSONWrapper response) {
    // Runs every handler on the same JSONWrapper in the order they were registered.
    for(Consumer<JSONWrapper> cc : initHandlers) {
      cc.accept(response);
    }
  }

  // Inspect Inventory Command
  static void inspect(CommandSender sender, String[] args) {
    if(!(sender instanceof  Player)) {
      sendMessage(sender, CurrentLang.LANG.ONLY_PLAYER_COMMAND());
    } else {
      Player player = (Player) sender;

      ItemStack item = SafeVersion.CURRENT.getItemInMainHand(player);
      CustomItem ci = CustomItemHandler.getCustomItem(item);

      // A held custom item is wrapped by its definition with amount 1; any other stack is wrapped
      // as it is.
      GenericItem toInspect;
      if(ci == null) {
        toInspect = new GenericItem(item);
      } else {
        // Inspecting a Custom Item
        toInspect = new GenericItem(ci, 1);
      }

      // Permission is decided by the item itself via canGetInfo with inspect mode on.
      if(!toInspect.canGetInfo(player, true)) {
        sendMessage(sender, CurrentLang.LANG.NO_PERMISISON_INSPECT());
      } else {
        info(player, toInspect, null, true);
      }
    }
  }

  // Item Info Command
  static void info(CommandSender sender, String[] args) {
    if(!(sender instanceof  Player)) {
      sendMessage(sender, CurrentLang.LANG.ONLY_PLAYER_COMMAND());
    } else {

      Player player = (Player) sender;

      // Type check
      CustomItem ci = CustomItem.get(args[0], true);
      // A custom item id takes precedence, so a material is matched only when no custom item has
      // that name.
      Material nt = ci == null ? Material.matchMaterial(args[0]) : null;

      // Need to have permission
      if(canGetInfo(sender, args[0], nt != null, false)) {
        // When neither lookup succeeded a null item is passed, and info then sends the generic
        // not-inspectable message.
        info(player,
                ci != null
                        ? new GenericItem(ci, 1)
                        : nt != null
                        ? new GenericItem(nt, 1)
                        : null, null, true);
      } else {
        sendMessage(sender, CurrentLang.LANG.NO_PERMISSION_GET_INFO());
      }
    }
  }

  // Direct Info Message Code
  private static void info(Player player, GenericItem toInspect, String vName, boolean try_to_inspect) {

    // Make sure it ISN'T null and is inspectable
    if(toInspect == null) {
      if(vName == null && try_to_inspect) {
        sendMessage(player, CurrentLang.LANG.GENERIC_NOT_INSPECTABLE_ITEM());
      }
      if(vName != null && try_to_inspect) {
        sendMessage(player, CurrentLang.LANG.NOT_INSPECTABLE_ITEM(vName));
      }
      if(vName == null && !try_to_inspect) {
        sendMessage(player, CurrentLang.LANG.GENERIC_INVALID_ITEM());
      }
      if(vName != null && !try_to_inspect) {
        sendMessage(player, CurrentLang.LANG.INVALID_ITEM(vName));
      }
    } else {
      // Open the inventory
      GenericItemInfoInventory i = new GenericItemInfoInventory(toInspect);
      i.withInspecting(try_to_inspect);
      i.open(player);
    }
  }

  // INVENTORY PERMISSION HANDLING NOTES
  // ------------
  // $name refers to the item name
  // @native if $name is a Minecraft item
  // $name or *
  //  customitems.inspect.$name
  //  customitems.info.[native, $name]
  // ------------
  public static boolean canGetInfo(CommandSender sender, String vN, boolean isN, boolean forInspect) {
    boolean
            canInspect = sender.hasPermission("customitems.inspect.*")
            || sender.hasPermission("customitems.inspect." + vN),
            canGetInfo = sender.hasPermission("customitems.info.*")
            || sender.hasPermission("customitems.info." + vN),
            canGetInfoNative = isN && !ConfigUtil.config.getStringList("nativeItemPermissionExclusions").contains(vN),
            canInspectNative = canGetInfoNative && sender.hasPermission("customitems.inspect.native"),
            canGetInfoNativeReal = canGetInfoNative && sender.hasPermission("customitems.info.native");

    if(forInspect) {
      return canInspect || canGetInfo || canInspectNative || canGetInfoNativeReal;
    } else {
      return canGetInfo || canGetInfoNativeReal;
    }
  }


  static void sendMessage(CommandSender sender, String message) {
    Util.sendMessage(sender, message);
  }
  static void noPermission(CommandSender sender) {
    sendMessage(sender, CurrentLang.LANG.NO_PERMISSION_COMMAND());
  }


  // /customitems blockstorage ...
  public static void blockstorage(CommandSender sender, String[] args) {
    // Subcommand names ignore case; anything else, including an empty first argument, gets the
    // usage line.
    if (args[0].equalsIgnoreCase("migrate")) migrateBlockStorage(sender, args);
    else if (args[0].equalsIgnoreCase("verify")) verifyBlockStorage(sender, args);
    else if (args[0].equalsIgnoreCase("dump")) dumpBlockStorage(sender, args);
    else {
      Util.sendMessage(sender, "Usage: /cui blockstorage <migrate/verify/dump>");
    }
  }
  private static void dumpBlockStorage(CommandSender sender, String[] args) {
    // Dumps every stored block of the region containing the player as CSV lines in chat; it works
    // only with the new storage format and only for players.
    if (!CustomBlockWorldHandler.isNewFormat()) {
      sendMessage(sender, "You can only use this command if you're using the CustomItems block storage format. You're using a different block storage format!");
    } else if (!(sender instanceof Player)) {
      sendMessage(sender, CurrentLang.LANG.ONLY_PLAYER_COMMAND());
    } else {
      Player player = (Player) sender;
      WorldRegionLocation wrl = new WorldRegionLocation(player.getLocation());
      sendMessage(player, "Dumping nearby stored blocks for the region " + wrl.getX() + ", " + wrl.getZ() + "... This may take a while...");
      StringBuilder csv = new StringBuilder("world,x,y,z,CustomItem ID" + "\n");

      String world = player.getWorld().getName();
      String separator = ",";
      String worldColor = ChatColor.AQUA.toString();
      int i = 0;
      // Keys are packed positions that wrl.makeInnerX/Y/Z unpack to coordinates. Each line also
      // starts with a colour code before the world name.
      for (Map.Entry<Integer, String> blockEntry : CustomBlockWorldHandler.getAllBlocksInRegion(player.getWorld(), wrl).entrySet()) {
        csv
                .append(worldColor).append(world)
                .append(separator).append(wrl.makeInnerX(blockEntry.getKey()))
                .append(separator).append(wrl.makeInnerY(blockEntry.getKey()))
                .append(separator).append(wrl.makeInnerZ(blockEntry.getKey()))
                .append(separator).append(blockEntry.getValue())
                .append("\n");
        ++i;
      }

      sender.sendMessage("\n\n");
      sender.sendMessage(ChatColor.DARK_AQUA + "Dumping CustomItems blocks");
      sender.sendMessage(csv.toString());
      sender.sendMessage(ChatColor.DARK_AQUA + "Found " + i + " blocks in the region " + wrl.getX() + ", " + wrl.getZ());
    }
  }

  /**
   * Confirmation deadlines in epoch milliseconds: a first call sets now + 30000 and a repeat
   * before then proceeds. Being static, they are shared by all senders.
   */
  private static long verifyTimeValid = 0;
  private static long verifyDeleteValid = 0;
  /**
   * Findings of the last verify, consumed by the delete, save and cancel subcommands.
   */
  private static Map<Location, String> badLocations = new HashMap<>();
  private static void verifyBlockStorage(CommandSender sender, String[] args) {
    // With a second argument: "delete" removes the bad blocks, "save" writes them to a file, and
    // any other word clears them as a cancel.
    if (args.length > 1) {
      if (args[1].equalsIgnoreCase("delete")) {
        // Delete also needs two calls within 30 seconds; the first only explains and arms
        // verifyDeleteValid.
        if (badLocations.size() == 0) {
          sender.sendMessage("");
          Util.sendMessage(sender, "CustomItems hasn't found any bad block locations. If you want to verify your block storage, type /cui blockstorage verify");
        } else if (verifyDeleteValid < System.currentTimeMillis()) {
          sender.sendMessage("");
          Util.sendMessage(sender, "Are you sure you want to permanently delete " + badLocations.size() + " blocks from your block storage? This can not be un-done.");
          Util.sendMessage(sender, "This will delete any and all blocks where the expected Minecraft material is not the same as the one in the CustomItems database. This could lead to some valid blocks being deleted. Only continue if you know what you're doing.");
          Util.sendMessage(sender, "To confirm, type " + ChatColor.DARK_AQUA + "/cui blockstorage verify delete" + ChatColor.AQUA + ". This can not be un-done. This confirmation will time-out in 30 seconds.");
          verifyDeleteValid = System.currentTimeMillis() + 30 * 1000;
        } else {
          sender.sendMessage("");
          Util.sendMessage(sender, "Deleting " + badLocations.size() + " CustomItems from the block storage database...");

          // Saves and drops the block cache before deleting. The locations are then also written
          // to deletedBlocks.yml under BlockYAML.getKey keys, and the list is cleared.
          CustomBlockWorldHandler.saveAll(false, true); // Save everything
          CustomBlockWorldHandler.clearCacheWithoutSaving();
          CustomItemBlockHandler.deleteAll(new ArrayList<>(badLocations.keySet()), (result) -> Util.sendMessage(sender, "Successfully deleted " + badLocations.size() + " CustomItems from the block storage database"));

          YamlConfiguration yaml = ConfigUtil.loadConfiguration("deletedBlocks.yml");
          badLocations.forEach((key, value) -> yaml.set(BlockYAML.getKey(key), value));
          ConfigUtil.save(yaml);
          badLocations.clear();
          Util.sendMessage(sender, "Deleted block locations were saved to the deletedBlocks.yml file in the format world.y.x.z: CustomItemID");
        }
        return;
      } else if (args[1].equalsIgnoreCase("save")) {
        // Starts from a fresh file and writes one map per location with the id, world name and
        // block coordinates.
        YamlConfiguration yaml = ConfigUtil.deleteAndLoadConfiguration("invalidBlocks.yml");

        List<Map<String, Object>> all = new ArrayList<>();
        badLocations.forEach((key, value) -> {
          Map<String, Object> o = new HashMap<>();
          o.put("CustomItemID", value);
          o.put("world", key.getWorld().getName());
          o.put("x", key.getBlockX());
          o.put("y", key.getBlockY());
          o.put("z", key.getBlockZ());
          all.add(o);
        });

        yaml.set("blocks", all);
        ConfigUtil.save(yaml);

        // Clearing after saving means a later "verify delete" finds nothing until verify runs
        // again.
        badLocations.clear();
        sender.sendMessage("");
        Util.sendMessage(sender, "Invalid block locations were saved to the invalidBlocks.yml file");
      } else {
        sender.sendMessage("");
        badLocations.clear();
        Util.sendMessage(sender, "Successfully canceled.");
      }
      return;
    }

    // Arms the confirmation on the first call. verifyTimeValid is not reset after a run, so
    // another verify within the same 30 seconds starts at once.
    if (verifyTimeValid < System.currentTimeMillis()) {
      sender.sendMessage("");
      Util.sendMessage(sender, "Are you sure you want to verify your block storage? This may take a LONG time, and will likely lag your server A LOT.");
      Util.sendMessage(sender, "To confirm, type /cui blockstorage verify. This confirmation will time-out in 30 seconds.");
      verifyTimeValid = System.currentTimeMillis() + 30 * 1000;
    } else {
      sender.sendMessage("");
      Util.sendMessage(sender, "Starting custom block verification... This might take a long time, and will likely lag your server.");

      // Verify everything!
      DoubleTuple<Integer, BiGetter<Location, String>> data = CustomItemBlockHandler.blockIterator();
      // blockIterator returns the total count and an iterator whose next() advances and whose
      // getVal1/getVal2 give location and id.
      BiGetter<Location, String> iterator = data.val2();

      Util.sendMessage(sender, "Checking a total of " + data.val1() + " blocks...");
      int i = 0;
      badLocations.clear();
      List<Location> allNonDatabase = new ArrayList<>();

      while (iterator.next()) {
        ++i;
        // Progress is reported every 5000 blocks: 12000 blocks give messages at 5000 and 10000.
        if (i % 5000 == 0) {
          Util.sendMessage(sender, "Checked " + i + " / " + data.val1() + " blocks...");
        }

        Location nl = iterator.getVal1();
        String id = iterator.getVal2();
        CustomItem ci = CustomItem.get(id);
        World wi = nl.getWorld();

        // An unknown item id or missing world always counts as bad. Otherwise the block is
        // compared with a valid block texture when there is one, else with the placed material.
        if (ci != null && wi != null) {
          Block b = wi.getBlockAt(nl);

          if (ci.getBlockTexture() != null && ci.getBlockTexture().isValid()) {
            if (!ci.getBlockTexture().is(b)) {
              // A clone is stored so the key is not the Location object the iterator returned.
              badLocations.put(nl.clone(), id);
            }
          } else {
            if (b.getType() != ci.getPlacedType().getType()) {
              badLocations.put(nl.clone(), id);
            }
          }
        } else {
          badLocations.put(nl.clone(), id);
        }
      }

      Util.sendMessage(sender, "Found " + badLocations.size() + " blocks with a different type than what was expected.");
      if (badLocations.size() > 0) {
        Util.sendMessage(sender, "If there are old versions of your CustomItem block in your world (with a different texture than you currently have, or a different place type), these blocks are included in this number.");
        Util.sendMessage(sender, "To save these blocks to a YML file that you can inspect, type " + ChatColor.DARK_AQUA + "/cui blockstorage verify save");
        Util.sendMessage(sender, "To remove ALL of these blocks from your block storage, type " + ChatColor.DARK_AQUA + "/cui blockstorage verify delete" + ChatColor.AQUA + ". This can not be un-done. To cancel, type " + ChatColor.DARK_AQUA + "/cui blockstorage verify cancel");
      }
    }
  }
  /**
   * Same 30-second confirmation as verify, but reset to 0 once migration starts, so each migration
   * needs a fresh confirmation.
   */
  private static long migrateTimeValid = 0;
  private static void migrateBlockStorage(CommandSender sender, String[] args) {
    // Allowed only for an operator console sender; everyone else gets the console-only message.
    if (!(sender instanceof ConsoleCommandSender && sender.isOp())) {
      sendMessage(sender, CurrentLang.LANG.ONLY_CONSOLE_COMMAND());
    } else {
      boolean usingMySQL = CustomItemBlockHandler.usingMySQL();
      boolean usingSQLite = CustomItemBlockHandler.usingSQLite();
      boolean usingYAML = CustomItemBlockHandler.usingYAML();
      // args[1] is the target and args[2] the source, each read as SQLite or MySQL ignoring case,
      // then tested against a fixed pattern for YAML, else null; both must be present.
      String migrateTo = args[1].equalsIgnoreCase("sqlite") ? "SQLite" : args[1].equalsIgnoreCase("mysql") ? "MySQL" : args[1].toLowerCase().matches("") ? "YAML" : null;
      String migrateFrom = args[2].equalsIgnoreCase("sqlite") ? "SQLite" : args[2].equalsIgnoreCase("mysql") ? "MySQL" : args[2].toLowerCase().matches("") ? "YAML" : null;
      // The backend in use, checked MySQL first, then SQLite, else YAML; the source argument must
      // equal it.
      String migrateToStr = usingMySQL ? "MySQL" : usingSQLite ? "SQLite" : "YAML";
      String migrateToStrName = usingMySQL ? CurrentLang.LANG.MYSQL_DATABASE() : usingSQLite ? "SQLite Database" : CurrentLang.LANG.YAML_DATABASE();
      // The display name of the target format, derived from migrateTo.
      String migrateFromName = migrateTo == null ? null : migrateTo.equalsIgnoreCase("SQLite") ? "SQLite Database" : migrateTo.equalsIgnoreCase("MySQL") ? CurrentLang.LANG.MYSQL_DATABASE() : CurrentLang.LANG.YAML_DATABASE();

      BlockStorageType type = BlockStorageType.fromName(migrateTo);

      if (args[0].equalsIgnoreCase("migrate")) {
        if (migrateTo == null || type == null) {
          sendMessage(sender, CurrentLang.LANG.INVALID_BLOCK_STORAGE_FORMAT(args[1]));
        } else if (migrateFrom == null) {
          sendMessage(sender, CurrentLang.LANG.INVALID_BLOCK_STORAGE_FORMAT(args[2]));
        } else if (!migrateFrom.equalsIgnoreCase(migrateToStr)) {
          sendMessage(sender, CurrentLang.LANG.MIGRATION_INVALID_STATE(migrateToStr, migrateFrom));
        } else {
          // First valid call prints the question, overwrite warning and exact confirm command,
          // with blank lines to the server console between them.
          if (migrateTimeValid < System.currentTimeMillis()) {
            sendMessage(sender, CurrentLang.LANG.MIGRATION_CONFIRM_QUESTION(migrateToStrName, migrateFromName));
            System.out.println("\n\n");
            sendMessage(sender, CurrentLang.LANG.MIGRATION_DATA_OVERWRITE(migrateToStrName, migrateFromName));
            System.out.println("\n\n");
            sendMessage(sender, CurrentLang.LANG.MIGRATION_CONFIRM_PROMPT(migrateFromName, "/customitems blockstorage migrate " + migrateTo + " " + migrateFrom));
            migrateTimeValid = System.currentTimeMillis() + 30 * 1000;
          } else {
            sendMessage(sender, CurrentLang.LANG.MIGRATION_START(migrateToStrName, migrateFromName));
            // Runs the migration to the BlockStorageType parsed from the target name, then
            // requires confirmation again for the next one.
            CustomItemBlockHandler.migrate(sender, type);
            migrateTimeValid = 0;
          }
        }
      } else {
        sendMessage(sender, CurrentLang.LANG.CURRENTLY_USING_DATABASE(migrateToStrName));
      }
    }
  }

  // Polymart Data
  private static String cidhu = "62265";
  private static String cidhr = "63848";
  private static String cidhn = "-122879109";

  /**
   * Returns the three fixed strings in the order cidhu, cidhr, cidhn.
   */
  public static TripleTuple<String, String, String> gp() {
    return new TripleTuple<>(cidhu, cidhr, cidhn);
  }
  private static String gstrs() {
    // Joins the same three values with "|", giving "62265|63848|-122879109".
    return cidhu + "|" + cidhr + "|" + cidhn;
  }

  private static String gali() {
    // Labels the three values U, R and N and appends the P text; the longer I/A/T/V/S section is
    // added only when that literal contains "1".
    return "U: "+cidhu+"" +
            ",   R: "+cidhr+"" +
            ",   N: "+cidhn+"" +
            ",   P: "+"%%__POLYMART__%%"+("%%__POLYMART__%%".contains("1")?(", I:   %%__INJECT_VER__%%"+", A:   %%__AGENT__%%"+", T:   %%__TIMESTAMP__%%"+", V:   %%__VERIFY_TOKEN__%%"+", S:   \n%%__SIGNATURE__%%"):"");
  }
}
