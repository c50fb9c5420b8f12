package com.mirebex.customitems.item.custom.block;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.NativeItemHandler;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.storage.BlockMySQL;
import com.mirebex.customitems.item.custom.block.storage.BlockSQLite;
import com.mirebex.customitems.item.custom.block.storage.BlockStorageInterface;
import com.mirebex.customitems.item.custom.block.storage.BlockStorageType;
import com.mirebex.customitems.item.custom.block.storage.BlockYAML;
import com.mirebex.customitems.item.custom.block.world.CustomBlockWorldHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.action.handler.CustomItemBlockBreakEvent;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionListener;
import com.mirebex.customitems.item.texture.BlockTexture;
import com.mirebex.customitems.item.texture.CustomTextureFallbackHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.version.SafeEquipmentSlot;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Custom blocks: picks the block storage, places custom blocks and handles players placing and
 * breaking them.
 */
public class CustomItemBlockHandler implements Listener {
    public static int arm;

    private static BlockStorageInterface storage;
    private static BlockStorageType type;

    // The placeable custom items by id
    private static final Map<String, CustomItem> blocks = new LinkedHashMap<>();

    /**
     * The storage comes from blockStorageFormat. MySQL falls back to SQLite and SQLite to YAML
     * when they cannot connect; an unknown name means YAML. The name CustomItems keeps the blocks
     * in the plug-in's own region files in each world folder instead.
     */
    public static void setup() {
        String format = ConfigUtil.config.getString("blockStorageFormat", "YAML");
        BlockStorageType t = BlockStorageType.fromName(format);
        if (t == null) t = BlockStorageType.YAML;
        BlockStorageInterface s = make(t);

        // A null storage and one that could not connect get different messages. Either way the
        // code falls back to SQLite.
        if (t == BlockStorageType.MYSQL && (s == null || !s.valid())) {
            Main.that.getLogger().log(Level.SEVERE, s == null ? CurrentLang.LANG.MYSQL_CONNECT_CONFIG_ERROR() : CurrentLang.LANG.MYSQL_CONNECT_ERROR());
            if (ConfigUtil.config.getBoolean("forceCrashOnInvalidMySQL", false)) {
                Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.INVALID_MYSQL_CRASH_MESSAGE_1());
                Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.INVALID_MYSQL_CRASH_MESSAGE_2());
                Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.FORCING_CRASH());
                // Setup continues after shutdown is asked for, so a storage is still chosen until
                // the server stops.
                Main.that.getServer().shutdown();
            }
            Main.that.getLogger().log(Level.WARNING, CurrentLang.LANG.MYSQL_ERROR_DEFAULT_TO_SQLITE());
            s = make(t = BlockStorageType.SQLITE);
        }
        // This runs after the MySQL check, so a failed MySQL can fall through SQLite and on to
        // YAML in one pass.
        if (t == BlockStorageType.SQLITE && (s == null || !s.valid())) {
            Main.that.getLogger().log(Level.WARNING, CurrentLang.LANG.SQLITE_ERROR_DEFAULT_TO_YAML());
            s = make(t = BlockStorageType.YAML);
        }
        // YAML is used without a validity check.
        storage = s;
        type = t;

        // This checks the raw setting, not t, because that name may have become YAML above.
        CustomBlockWorldHandler.setup("CustomItems".equalsIgnoreCase(format), storage);
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemBlockHandler(), Main.that);
        // Fills blocks from the items already loaded, after the listener is registered.
        reload();
    }

    /**
     * The storage is only chosen at start; this registers the reloaded items.
     */
    public static void reload() {
        // Cleared first so items dropped by the reload, or no longer placeable, stop counting as
        // blocks.
        blocks.clear();
        CustomItemHandler.allCustomItems.forEach(CustomItemBlockHandler::registerBlock);
    }

    /**
     * A new version of an item replaces the old one.
     */
    public static void registerBlock(CustomItem item) {
        // Keyed by id, so a reloaded item with the same id takes the old one's place.
        if (item.canBePlaced()) blocks.put(item.getId(), item);
        else blocks.remove(item.getId());
    }

    private static BlockStorageInterface make(BlockStorageType t) {
        if (t == BlockStorageType.MYSQL) return BlockMySQL.setup(ConfigUtil.config.getConfigurationSection("mysql"));
        if (t == BlockStorageType.SQLITE) return BlockSQLite.setup(ConfigUtil.config.getConfigurationSection("sqlite"));
        return new BlockYAML();
    }

    public static boolean usingMySQL() {
        return type == BlockStorageType.MYSQL;
    }

    public static boolean usingSQLite() {
        return type == BlockStorageType.SQLITE;
    }

    public static boolean usingYAML() {
        return type == BlockStorageType.YAML;
    }

    /**
     * A region file that could not be read counts as an invalid item file would.
     */
    public static void invalidBlockStorage() {
        CustomItemHandler.invalidItem();
    }

    public static CustomItem get(Location loc) {
        String id = CustomBlockWorldHandler.get(loc);
        return id == null ? null : CustomItem.get(id, true);
    }

    public static GenericItem getGeneric(Location loc) {
        CustomItem item = get(loc);
        return item == null ? new GenericItem(loc.getBlock().getType()) : new GenericItem(item, 1);
    }

    /**
     * The custom item id, or else the material name.
     */
    public static String getGenericTypeName(Location loc) {
        CustomItem item = get(loc);
        return item == null ? loc.getBlock().getType().name() : item.getId();
    }

    public static Block place(Block block, CustomItem item) {
        return place(block, new GenericItem(item, 1), BlockFace.SELF, true, true);
    }

    public static Block place(Block block, GenericItem item, boolean applyPhysics, boolean fallbackTexture) {
        return place(block, item, BlockFace.SELF, applyPhysics, fallbackTexture);
    }

    public static Block place(Block block, GenericItem item, BlockFace face, boolean applyPhysics) {
        return place(block, item, face, applyPhysics, true);
    }

    /**
     * Sets the block to the item and stores (or, for a vanilla item, forgets) the custom item
     * there. A custom item shows its block texture, or else its placed type.
     *
     * @param face the side the block faces; SELF leaves the facing
     * @param fallbackTexture whether players without the resource pack are sent the fallback
     */
    public static Block place(Block block, GenericItem item, BlockFace face, boolean applyPhysics, boolean fallbackTexture) {
        CustomItem custom = item.getCustomItem();
        if (custom == null) {
            block.setType(item.getMaterial(), applyPhysics);
        } else {
            BlockTexture texture = custom.getBlockTexture();
            // make is only tried on a valid texture. If it gives null, the placed type is used
            // instead.
            if (texture == null || !texture.isValid() || texture.make(block, false) == null)
                block.setType(custom.getPlacedType().getType(), applyPhysics);
        }
        // Facing is set after the type, because setting a type resets the block's data.
        SafeVersion.CURRENT.setFacing(block, face, applyPhysics);
        // A vanilla item clears the record, so a custom block overwritten by a vanilla one no
        // longer counts as custom.
        CustomBlockWorldHandler.set(block.getLocation(), custom == null ? null : custom.getId());

        if (fallbackTexture) {
            if (custom == null) CustomTextureFallbackHandler.removeFallbackTexture(block);
            else CustomTextureFallbackHandler.setFallbackTexture(block, custom);
        }
        return block;
    }

    /**
     * Cached changes are written to the storage first, so the iterator sees them.
     */
    public static DoubleTuple<Integer, BiGetter<Location, String>> blockIterator() {
        // Flushes cached changes before iterating.
        CustomBlockWorldHandler.saveAll(false, false);
        return CustomBlockWorldHandler.blockIterator();
    }

    public static DoubleTuple<Integer, BiGetter<Location, String>> blockIterator(World world) {
        return CustomBlockWorldHandler.blockIterator(world);
    }

    /**
     * Forgets the blocks at these locations; locations whose world is not loaded are skipped.
     * onDone gets the number of locations given.
     */
    public static void deleteAll(List<Location> locations, Consumer<Integer> onDone) {
        for (Location loc : locations)
            if (loc.getWorld() != null) CustomBlockWorldHandler.set(loc, null);
        // Writes the deletions out at once.
        CustomBlockWorldHandler.saveAll(false, true);
        onDone.accept(locations.size());
    }

    /**
     * Copies every stored block into the storage of the given type. The storage in use stays
     * until the server restarts with blockStorageFormat set to the new type.
     */
    public static void migrate(CommandSender sender, BlockStorageType to) {
        // A new storage of the target type is made even when it matches the one in use.
        BlockStorageInterface target = make(to);
        if (target == null || !target.valid()) {
            Util.sendMessage(sender, CurrentLang.LANG.MIGRATION_ERROR_ABORT());
            return;
        }
        // The target's own blocks are cleared first, unless it is the storage in use, so it ends
        // up holding exactly the blocks copied. Those in worlds not loaded are skipped.
        List<Location> old = new ArrayList<>();
        BiGetter<Location, String> held = target.getIterator().val2();
        // When the target is the storage in use, the loop never runs and nothing is cleared.
        while (to != type && held.next())
            if (held.getVal1().getWorld() != null) old.add(held.getVal1().clone());
        // The iterator is closed whether or not it was read.
        held.close();
        // Deletions happen only after the read is closed, so the target is not changed while it is
        // being iterated.
        for (Location loc : old) target.setType(loc, null, false, false);
        // This goes through blockIterator so cached changes are flushed first and included in the
        // copy.
        DoubleTuple<Integer, BiGetter<Location, String>> all = blockIterator();
        // The last callback closes the source iterator, saves the target and disables it. The
        // storage in use is not touched.
        target.setTypes(all.val2(), all.val1(), 5000, i -> Util.sendMessage(sender, "Migrated " + i + " blocks..."), i -> {
            all.val2().close();
            target.save();
            target.disable();
            Util.sendMessage(sender, "Migrated " + i + " blocks to " + to.getName() + ". Set blockStorageFormat to " + to.getName() + " in your config.yml, and restart your server.");
        });
    }

    /**
     * Runs the blockPlace triggers of the item placed; a placeable custom item is then placed as
     * itself, facing the block it was placed against.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void blockPlace(BlockPlaceEvent e) {
        ItemStack hand = e.getItemInHand();
        CustomItem custom = null;
        // The first registered item that matches the stack is taken.
        for (CustomItem item : blocks.values()) {
            if (item.isItemStack(hand)) {
                custom = item;
                break;
            }
        }
        // Triggers run before the custom block is placed, so a trigger that cancels the event
        // stops the placement below.
        GenericItemActionListener.blockPlace(e, custom == null ? new GenericItem(hand) : new GenericItem(custom, 1),
                SafeEquipmentSlot.get(e.getPlayer(), hand, SafeEquipmentSlot.HAND));
        if (custom == null || e.isCancelled()) return;

        Block block = e.getBlock();
        BlockFace face = BlockFace.SELF;
        // Keeps the face that points from the new block to the one it was placed against. Placing
        // on top of a block gives DOWN.
        for (BlockFace f : BlockFace.values()) {
            if (block.getRelative(f).equals(e.getBlockAgainst())) face = f;
        }
        // Replaces whatever the normal placement set with the custom block and records it.
        place(block, new GenericItem(custom, 1), face, true, true);
    }

    /**
     * Runs the mine triggers of the tool and the blockBreak triggers of the block. A custom block
     * then drops its item instead of the vanilla drops (unless a setDrops action gave the drops,
     * or the player is in creative) and is forgotten; a vanilla block drops what its native item
     * file lists.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void blockBreak(BlockBreakEvent e) {
        Block block = e.getBlock();
        CustomItem custom = get(block.getLocation());
        CustomItemBlockBreakEvent event = new CustomItemBlockBreakEvent(e);
        // Mine triggers run first, so they can cancel the break or turn drops off through event.
        GenericItemActionHandler.handleBlockMine(event, custom == null ? new GenericItem(block.getType()) : new GenericItem(custom, 1));
        // A cancelled break leaves the block and its record as they are.
        if (e.isCancelled()) return;

        NativeItemHandler.blockBreak(e, custom);
        if (custom == null) return;

        // Vanilla drops are turned off for every custom block, so only the custom item can drop.
        SafeVersion.CURRENT.setDropItems(e, false);
        // In creative nothing drops, as with vanilla blocks.
        if (event.isDropItems() && e.getPlayer().getGameMode() != GameMode.CREATIVE)
            block.getWorld().dropItemNaturally(block.getLocation(), custom.getItemStack());
        // The record is cleared so the location no longer resolves to the custom item once the
        // block is gone.
        CustomBlockWorldHandler.set(block.getLocation(), null);
        CustomTextureFallbackHandler.removeFallbackTexture(block);
    }
}
