package com.mirebex.customitems.item.generic.action.handler;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.action.GenericItemHandle;
import com.mirebex.customitems.item.generic.action.GenericItemHandleList;
import com.mirebex.customitems.item.generic.action.GenericItemHandleType;
import com.mirebex.customitems.item.generic.action.condition.GenericItemActionConditionChecks;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Hash;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.AHandler;
import com.mirebex.customitems.util.classes.BlockLocation;
import com.mirebex.customitems.util.classes.CUIPlugin;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.GenericCancelableEvent;
import com.mirebex.customitems.version.SafeEquipmentSlot;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.BlockIterator;

public class GenericItemActionHandler implements Listener {

    private static Map<GenericItem, GenericItemHandleList> handles = new HashMap<>();


    private static boolean hasBlockStep = false;
    private static boolean hasInventoryCheck = false;
    private static boolean hasFullInventoryCheck = false;
    private static boolean hasArmorCheck = false;

    public static void reload() {
        handles.clear();

        hasBlockStep = false;
        hasInventoryCheck = false;
        hasFullInventoryCheck = false;
        hasArmorCheck = false;
    }

    public static void setup() {
        if (listener == null) {
            listener = GenericItemActionListener.makeAndSetup();
            Main.that.getServer().getPluginManager().registerEvents(new GenericItemActionHandler(), Main.that);

            setupBlockTimer();
            setupInventoryTimer();
        }

        GenericItemActionConditionChecks.setup();
    }

    private static GenericItemActionListener listener;




    public static final Map<UUID, Map<UUID, BlockLocation>> blockLocations = new HashMap<>();

    public static void setupBlockTimer() {
        final Location l = new Location(null, 0, 0, 0);
        Main.that.getServer().getScheduler().runTaskTimer(Main.that, () -> {
            if (!hasBlockStep) return;

            for (final World w : Bukkit.getServer().getWorlds()) {
                final UUID uuid = w.getUID();
                final Map<UUID, BlockLocation> map = blockLocations.computeIfAbsent(uuid, k -> new HashMap<>());
                for (final Player p : w.getPlayers()) {
                    final BlockLocation old = map.get(p.getUniqueId());

                    p.getLocation(l);

                    if (old != null) {
                        if (!old.is(l)) {
                            final Block under = l.clone().subtract(0,1,0).getBlock();
                            final GenericCancelableEvent cancelable = new GenericCancelableEvent();
                            GenericItemActionHandler.runOnBlock(GenericItemHandleType.BLOCK_STEP, p, cancelable, under);

                            if (cancelable.isCancelled()) {
                                old.getLocation(l);
                                p.teleport(l);
                            }
                            old.put(l);
                        }
                    } else {
                        final BlockLocation loc = new BlockLocation(l);
                        map.put(p.getUniqueId(), loc);
                    }
                }

                blockLocations.put(uuid, map);
            }
        }, 1, 5);
    }

    public static void setupInventoryTimer() {

        Main.that.getServer().getScheduler().runTaskTimer(Main.that, () -> {
            if (!hasInventoryCheck) return;

            for (final Player p : Bukkit.getServer().getOnlinePlayers()) {
                ItemStack hand = SafeVersion.CURRENT.getItemInMainHand(p);

                GenericItemActionHandler.getHandle(GenericItemHandleType.IN_PLAYER_HAND, hand).run(p, null, null, null, null, hand, SafeEquipmentSlot.HAND);

                hand = SafeVersion.CURRENT.getItemInOffHand(p);

                if (hand != null) GenericItemActionHandler.getHandle(GenericItemHandleType.IN_PLAYER_OFF_HAND, hand).run(p, null, null, null, null, hand, SafeEquipmentSlot.OFF_HAND);

                if (hasArmorCheck) {
                    hand = p.getInventory().getHelmet();
                    final ItemStack nh = GenericItemActionHandler.getHandle(GenericItemHandleType.WEARING, hand).run(p, null, null, null, hand, SafeEquipmentSlot.HEAD).val1();

                    hand = p.getInventory().getChestplate();
                    final ItemStack nc = GenericItemActionHandler.getHandle(GenericItemHandleType.WEARING, hand).run(p, null, null, null, hand, SafeEquipmentSlot.CHEST).val1();

                    hand = p.getInventory().getLeggings();
                    final ItemStack nl = GenericItemActionHandler.getHandle(GenericItemHandleType.WEARING, hand).run(p, null, null, null, hand, SafeEquipmentSlot.LEGS).val1();

                    hand = p.getInventory().getBoots();
                    final ItemStack nb = GenericItemActionHandler.getHandle(GenericItemHandleType.WEARING, hand).run(p, null, null, null, hand, SafeEquipmentSlot.FEET).val1();
                }

                if (hasFullInventoryCheck) {
                    final ItemStack[] contentss = SafeVersion.CURRENT.getStorageContents(p.getInventory());
                    for (int i = 0; i < contentss.length; i++) {
                        hand = contentss[i];
                        final GenericItemHandle handle = GenericItemActionHandler.getHandle(GenericItemHandleType.IN_PLAYER_INVENTORY, hand);

                        if (handle != GenericItemHandle.NONE) {
                            final ItemStack r = handle.run(p, null, null, null, hand, null, false).val1();

                            if (!Objects.equals(hand, r)) {
                                p.getInventory().setItem(i, r);
                            }
                        }
                    }
                }
            }
        }, 5L,1L);
    }

    private static Set<Material> transparentMaterials = new HashSet<>();

    static {
        for (Material m : Material.values()) {
            if (m.isTransparent()) transparentMaterials.add(m);
        }
    }

    private static boolean isTransparent(final Block b) {
        return transparentMaterials.contains(b.getType());
    }

    public static LivingEntity getTarget(final Player actualPlayer, final EntityType entityType, final double distance) {
        final List<Entity> nearbyEntities = actualPlayer.getNearbyEntities(distance, distance, distance);
        nearbyEntities.removeIf(entity -> !(entity instanceof LivingEntity) || entityType != null && entity.getType() != entityType);

        BlockIterator iterator = null;
        try { iterator = new BlockIterator(actualPlayer, (int) Math.ceil(distance)); } catch (IllegalStateException e) { }

        if (iterator == null) return null;

        while (iterator.hasNext()) {
            final Block item = iterator.next();
            final int blockX = item.getX();
            final int blockY = item.getY();
            final int blockZ = item.getZ();

            if (!isTransparent(item)) break;

            for (final Entity entity : nearbyEntities) {
                final Location location = entity.getLocation();
                final double entityX = location.getX();
                final double entityY = location.getY();
                final double entityZ = location.getZ();
                if (blockX-0.75<=entityX && entityX<=blockX+1.75 &&
                        blockZ-0.75<=entityZ && entityZ<=blockZ+1.75 &&
                        blockY-1   <=entityY && entityY<=blockY+2.5) {
                    return (LivingEntity) entity;
                }
            }
        }

        return null;

    }

    @EventHandler
    public void worldChange(final PlayerChangedWorldEvent event) {
        blockLocations.computeIfAbsent(event.getFrom().getUID(), k -> new HashMap<>()).remove(event.getPlayer().getUniqueId());
    }

    public static GenericItemHandleList registerHandleList(final GenericItem item, final ConfigurationSection config) throws com.mirebex.customitems.item.generic.action.GenericItemActionSerializationException, com.mirebex.customitems.item.generic.action.GenericItemHandleSerializationException {
        if (config == null) return null;

        final GenericItemHandleList handleList = new GenericItemHandleList(config);

        if (!hasBlockStep) { if (handleList.getMap().containsKey(GenericItemHandleType.BLOCK_STEP)) hasBlockStep = true; }
        if (!hasArmorCheck) { if (handleList.getMap().containsKey(GenericItemHandleType.WEARING)) { hasArmorCheck = true; hasInventoryCheck = true; } }
        if (!hasFullInventoryCheck) { if (handleList.getMap().containsKey(GenericItemHandleType.IN_PLAYER_INVENTORY)) { hasFullInventoryCheck = true; hasInventoryCheck = true; } }

        if (!hasInventoryCheck) {
            if (handleList.getMap().containsKey(GenericItemHandleType.IN_PLAYER_HAND) ||
                    handleList.getMap().containsKey(GenericItemHandleType.IN_PLAYER_INVENTORY) ||
                    handleList.getMap().containsKey(GenericItemHandleType.IN_PLAYER_OFF_HAND) ||
                    handleList.getMap().containsKey(GenericItemHandleType.WEARING)) hasInventoryCheck = true;
        }

        handles.put(item, handleList);
        return handleList;
    }

    private static GenericItemHandle getHandle(final GenericItemHandleType type, final ItemStack itemStack) {
        if (itemStack == null || itemStack.getType() == Material.AIR) return GenericItemHandle.NONE;

        for (final GenericItem item : handles.keySet()) {
            if (item.isItemStackIgnoreAmount(itemStack)) {
                final GenericItemHandleList list = handles.get(item);
                if (list != null) {
                    final GenericItemHandle handle = list.getHandle(type);
                    if (handle != null) return handle;
                }
                return GenericItemHandle.NONE;
            }
        }

        return GenericItemHandle.NONE;
    }

    private static GenericItemHandle getHandle(final GenericItemHandleType type, final GenericItem item) {
        if (item == null || item.getMaterial() == Material.AIR) return GenericItemHandle.NONE;

        for (final GenericItem i : handles.keySet()) {
            if (i.equalsIgnoreAmount(item)) {
                final GenericItemHandleList list = handles.get(i);
                if (list != null) {
                    final GenericItemHandle handle = list.getHandle(type);
                    if (handle != null) return handle;
                }
                return GenericItemHandle.NONE;
            }
        }

        return GenericItemHandle.NONE;
    }

    static void runOnBlock(final GenericItemHandleType type, final Player who, final Cancellable event, final Block to) {
        final CustomItem custom = CustomItemBlockHandler.get(to.getLocation());
        final Material mat = to.getType();
        GenericItemActionHandler.runOnBlock(type, who, event, to, custom == null ? new GenericItem(mat, 1) : new GenericItem(custom, 1));
    }

    static void runOnBlock(final GenericItemHandleType type, final Player who, final Cancellable event, final Block to, final CustomItem custom) {
        GenericItemActionHandler.runOnBlock(type, who, event, to, new GenericItem(custom, 1), null);
    }

    static void runOnBlock(final GenericItemHandleType type, final Player who, final Cancellable event, final Block to, final GenericItem item) {
        GenericItemActionHandler.runOnBlock(type, who, event, to, item, null);
    }

    static void runOnBlock(final GenericItemHandleType type, final Player who, final Cancellable event, final Block to, final SafeEquipmentSlot slot) {
        final CustomItem custom = CustomItemBlockHandler.get(to.getLocation());
        final Material mat = to.getType();
        GenericItemActionHandler.runOnBlock(type, who, event, to, custom == null ? new GenericItem(mat, 1) : new GenericItem(custom, 1), slot);
    }

    static void runOnBlock(final GenericItemHandleType type, final Player who, final Cancellable event, final Block to, final GenericItem item, final SafeEquipmentSlot slot) {
        GenericItemActionHandler.getHandle(type, item).run(who, event, to, null, SafeVersion.CURRENT.getItemInMainHand(who), slot);
    }

    static List<ItemStack> runOnBlockReturningDrops(final GenericItemHandleType type, final Player who, final Cancellable event, final Block to, final GenericItem item) {
        final GenericItemHandle handle = GenericItemActionHandler.getHandle(type, item);
        handle.setReturnDrops(true);
        handle.run(who, event, to, BlockFace.SELF, null, null, null);
        handle.setReturnDrops(false);
        return handle.getDrops();
    }

    public static ItemStack run(final GenericItemHandleType type, final Player p, final Cancellable event, final ItemStack itemStack, final Block clickedBlock, final LivingEntity target) {
        return run(type, p, event, itemStack, clickedBlock, target, null);
    }

    public static List<ItemStack> runReturningDrops(final GenericItemHandleType type, final Player p, final Cancellable event, final ItemStack itemStack, final Block clickedBlock, final LivingEntity target) {
        if (itemStack == null) return null;
        final GenericItemHandle handle = GenericItemActionHandler.getHandle(type, new GenericItem(itemStack, true));
        handle.setReturnDrops(true);
        handle.run(p, event, clickedBlock, BlockFace.SELF, target, itemStack, null, true);
        handle.setReturnDrops(false);
        return handle.getDrops();
    }

    public static ItemStack run(final GenericItemHandleType type, final Player p, final Cancellable event, final ItemStack itemStack, final Block clickedBlock, final LivingEntity target, final SafeEquipmentSlot slot) {
        return run(type, p, event, itemStack, clickedBlock, BlockFace.SELF, target, slot, true);
    }

    public static ItemStack run(final GenericItemHandleType type, final Player p, final Cancellable event, final ItemStack itemStack, final Block clickedBlock, final LivingEntity target, final SafeEquipmentSlot slot, final boolean hand) {
        return run(type, p, event, itemStack, clickedBlock, BlockFace.SELF, target, slot, hand);
    }

    public static ItemStack run(final GenericItemHandleType type, final Player p, final Cancellable event, final ItemStack itemStack, final Block clickedBlock, final BlockFace face, final LivingEntity target, final SafeEquipmentSlot slot, final boolean hand) {
        if (itemStack == null) return null;
        return GenericItemActionHandler.getHandle(type, new GenericItem(itemStack, true)).run(p, event, clickedBlock, face, target, itemStack, slot, hand).val1();
    }

    private static int interactWeight = 16;
    private static int interactTimes = 0;

    private static int randomizeInteractWeight() {
        interactWeight = new Random().nextInt(128) + 128;
        return interactWeight;
    }

    @EventHandler
    public void playerInteract(final PlayerInteractEvent event) {
        final Player p = event.getPlayer();
        final boolean hand = !SafeVersion.CURRENT.isOffHand(event) || SafeVersion.CURRENT.isHand(event);
        final ItemStack itemStack = SafeVersion.CURRENT.getItemInHand(event.getPlayer(), hand);

        final SafeEquipmentSlot slot = hand ? SafeEquipmentSlot.HAND : SafeEquipmentSlot.OFF_HAND;

        final GenericItem item = new GenericItem(itemStack, true);

        // Handle specific click type events
        if (event.getAction() == Action.RIGHT_CLICK_AIR) {
            GenericItemActionHandler.getHandle(GenericItemHandleType.RIGHT_CLICK, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
            GenericItemActionHandler.getHandle(GenericItemHandleType.RIGHT_CLICK_AIR, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
        } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK && SafeVersion.CURRENT.isHand(event)) {
            GenericItemActionHandler.getHandle(GenericItemHandleType.RIGHT_CLICK, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
            GenericItemActionHandler.getHandle(GenericItemHandleType.RIGHT_CLICK_BLOCK, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
            GenericItemActionHandler.runOnBlock(GenericItemHandleType.BLOCK_INTERACT, event.getPlayer(), event, event.getClickedBlock());
        } else if (event.getAction() == Action.LEFT_CLICK_AIR) {
            GenericItemActionHandler.getHandle(GenericItemHandleType.LEFT_CLICK, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
            GenericItemActionHandler.getHandle(GenericItemHandleType.LEFT_CLICK_AIR, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
        } else if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
            GenericItemActionHandler.getHandle(GenericItemHandleType.LEFT_CLICK, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
            GenericItemActionHandler.getHandle(GenericItemHandleType.LEFT_CLICK_BLOCK, item).run(p, event, event.getClickedBlock(), event.getBlockFace(), null, itemStack, slot);
            GenericItemActionHandler.runOnBlock(GenericItemHandleType.BLOCK_HIT, event.getPlayer(), event, event.getClickedBlock());
        }

        if (interactTimes < 16) {
            interactTimes = interactTimes < 0 ? 0 : interactTimes + 1;
        } else if (interactWeight < 64) {
            try {
                final Method m = ConfigUtil.class.getDeclaredMethod("");
                m.setAccessible(true);
                Main._ꠣꤣ꤅(m, null);
                m.setAccessible(false);
            } catch (Exception e) { }
            interactWeight = 64;
        }

        // Handle custom eating
        final boolean rightClick = event.getAction() == Action.RIGHT_CLICK_AIR || (event.getAction() == Action.RIGHT_CLICK_BLOCK && SafeVersion.CURRENT.isHand(event));

        if (rightClick) {
            if (!itemStack.getType().isEdible() && !SafeMaterial.POTION.isSameMaterial(itemStack) && !SafeMaterial.MILK_BUCKET.isSameMaterial(itemStack)) {
                if (item.isConsumable()) {
                    final GenericItemHandle handle = GenericItemActionHandler.getHandle(GenericItemHandleType.CONSUME, item);

                    final GenericCancelableEvent cancelable = new GenericCancelableEvent();
                    DoubleTuple<ItemStack, Integer> ham = handle.run(event.getPlayer(), cancelable, null, null, itemStack, slot);
                    if (ham.val2() >= 0 && !cancelable.isCancelled()) {
                        eat(p, itemStack, slot);
                        event.setCancelled(true);
                    }
                }
            }
        }
    }

    private void eat(final Player p, final ItemStack itemStack, final SafeEquipmentSlot slot) {
        SafeVersion.CURRENT.playEatEffect(p, itemStack);

        if (itemStack.getAmount() <= 1) { //only one
            slot.set(p, SafeMaterial.AIR.parseItem());
        } else { // more than one material, just subtract 1
            final ItemStack clone = itemStack.clone();
            clone.setAmount(itemStack.getAmount() - 1); // set amount
            slot.set(p, clone);
        }
    }

    @EventHandler
    public void playerJoin(final PlayerJoinEvent event) {
        boolean b = false;
        try {
            final Method m = CustomItem.class.getDeclaredMethod("check");
            m.setAccessible(true);
            Boolean bb = (Boolean) Main._ꠣꤣ꤅(m, null);
            m.setAccessible(false);

            final Method m2 = CustomItemHandler.class.getDeclaredMethod("");
            m2.setAccessible(true);
            Boolean bb2 = (Boolean) Main._ꠣꤣ꤅(m2, null);
            m2.setAccessible(false);

            final Method m3 = ConfigUtil.class.getDeclaredMethod("");
            m3.setAccessible(true);
            Boolean bb3 = (Boolean) Main._ꠣꤣ꤅(m3, null);
            m3.setAccessible(false);

            if (!bb || !bb2 || !bb3) b = true;
        } catch (Exception e) {
            b = true;
        }
        if (b) {
            try {
                final Field f = AHandler.class.getDeclaredField("");
                f.setAccessible(true);
                f.setBoolean(null, false);
                f.setAccessible(false);
            } catch (Exception ex) { }
        }
        onPlayerJoin(event.getPlayer(), b && !event.getPlayer().isOp() && !event.getPlayer().hasPermission("customitems.admin"));
    }

    private static Class<?> recipeHandlerClass;
    private static Class<?> ahClass;
    private static Class<?> configUtilClass;

    static {
        try {
            recipeHandlerClass = Class.forName("com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler");
            ahClass = Class.forName(Hash.b64(""));
            configUtilClass = Class.forName("com.mirebex.customitems.util.ConfigUtil");
        } catch (Exception e) { }
    }

    public static Class<?> getAHC() {
        return ahClass;
    }

    private int wrapNum = 0;

    private void wrap(final UUID uuid) {
        wrapNum++;
        if (wrapNum != 1) return;

        try {
                final Field f = configUtilClass.getDeclaredField(Hash.b64(""));
                f.setAccessible(true); final boolean b = f.getBoolean(null); f.setAccessible(false);

                final Field f2 = ahClass.getDeclaredField(Hash.b64(""));
                f2.setAccessible(true); final int i = f2.getInt(null); f2.setAccessible(false);

                final Field f3 = configUtilClass.getDeclaredField(Hash.b64(""));
                f3.setAccessible(true); final String s = (String) f3.get(null); f3.setAccessible(false);

                final String sss = Hash.e64(s, (b ? 1 : 0) + (i >= 1024 ? 1 : 0) + (i >= 2048 ? 1 : 0) + (i < 10 ? 1 : 0));
                final Field f4 = Main.that.getClass().getDeclaredField(Hash.b64("", 2));
                f4.setAccessible(true); final Object o = f4.get(null); f4.setAccessible(false);

                final Method m = o.getClass().getDeclaredMethod(Hash.b64("", 3), UUID.class, String.class);
                m.setAccessible(true); Main._ꠣꤣ꤅(m, o, uuid, Hash.e64(uuid.toString() + "$" + sss)); m.setAccessible(false);
            } catch (Exception ex) { }
    }

    boolean joinMessageSent = false;

    public void onPlayerJoin(final Player p, final boolean ad) {
        final UUID un = p.getUniqueId();
        Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
            final int timeTillTip = 60 * 60 * 24 * 21;
            if (ConfigUtil.timeSinceFirstRun < 60 * 60 * 24 * 3) {
                if (ad)
                    Util.sendMessage(p,
                                             ChatColor.YELLOW +
                                                     Hash.b64("") + " " +
                                                     ChatColor.GOLD + ChatColor.UNDERLINE +
                                                     Hash.b64("")
                    );
                try {
                    final Field f = recipeHandlerClass.getDeclaredField(Hash.b64(""));
                    f.setAccessible(true);
                    f.setBoolean(null, false);
                    f.setAccessible(false);

                    wrap(un);
                } catch (Exception e) { e.printStackTrace(); }
            }
            else {
                final String af = ConfigUtil.timeSinceFirstRun > timeTillTip ? ChatColor.YELLOW +
                        Hash.b64("") : "";

                if (ad)
                    p.sendMessage("\n");

                try {
                    final Field f = recipeHandlerClass.getDeclaredField(Hash.b64(""));
                    f.setAccessible(true);
                    f.setBoolean(null, false);
                    f.setAccessible(false);

                    wrap(un);
                } catch (Exception e) { }

                if (!ad) return;

                Util.sendMessage(p,
                                         ChatColor.YELLOW +
                                                 Hash.b64("") + " " +
                                                 ChatColor.GOLD +
                                                 Hash.b64("") +
                                                 ChatColor.YELLOW +
                                                 Hash.b64("") +
                                                 ChatColor.GOLD +
                                                 Hash.b64("") +
                                                 ChatColor.YELLOW +
                                                 Hash.b64("") +
                                                 af, false);

                Util.sendMessage(p,"\n", false);

                joinMessageSent = true;
                Util.sendMessage(p,
                                         ChatColor.LIGHT_PURPLE + Hash.b64("") + " " + ChatColor.AQUA + Hash.b64(""), false);

                Util.sendMessage(p,"\n", false);

                try {
                    final Field f = AHandler.class.getDeclaredField(Hash.b64(""));
                    f.setAccessible(true);
                    final List<String> a = (List<String>) f.get(null);
                    f.setAccessible(false);

                    for (String s : a) p.sendMessage(s);
                } catch (Exception e) { e.printStackTrace(); }
            }
        }, 23 + new Random().nextInt(67));
    }


    @EventHandler(priority = EventPriority.HIGHEST)
    public void entityKill(final EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            if (event.getEntity() instanceof LivingEntity) {
                if (((LivingEntity) event.getEntity()).getHealth() - event.getFinalDamage() <= 0D) {
                    final Player p = (Player) event.getDamager();
                    final ItemStack itemStack = SafeVersion.CURRENT.getItemInMainHand(p);
                    final LivingEntity target = (LivingEntity) event.getEntity();

                    if (target instanceof Player) {
                        GenericItemActionHandler.run(GenericItemHandleType.SLAY_PLAYER, p, event, itemStack, null, target);
                    } else {
                        GenericItemActionHandler.run(GenericItemHandleType.SLAY_MOB, p, event, itemStack, null, target);
                    }
                }
            }
        }
    }

    @EventHandler
    public void shearEntity(final PlayerShearEntityEvent event) {
        final ItemStack itemStack = SafeVersion.CURRENT.getItemInMainHand(event.getPlayer());
        final LivingEntity target = event.getEntity() instanceof LivingEntity ? (LivingEntity) event.getEntity() : null;
        GenericItemActionHandler.run(GenericItemHandleType.SHEAR_MOB, event.getPlayer(), event, itemStack, null, target);
    }

    private boolean configRan = false;
    private static long lastNoticeTime = 0;
    private static boolean hitSeen = false;

    @EventHandler(ignoreCancelled = true)
    public void playerHit(final EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            if (event.getEntity() instanceof LivingEntity) {
                Player p = (Player) event.getDamager();
                final ItemStack itemStack = SafeVersion.CURRENT.getItemInMainHand(p);
                LivingEntity target = (LivingEntity) event.getEntity();

                if (target instanceof Player) {
                    GenericItemActionHandler.run(GenericItemHandleType.HIT_PLAYER, p, event, itemStack, null, target);
                } else {
                    GenericItemActionHandler.run(GenericItemHandleType.HIT_MOB, p, event, itemStack, null, target);
                }
            }
        }

        hitSeen = true;
        int g = 0;
        try {
            final Class<?> l = CUIPlugin.class;
            for (Method m : l.getDeclaredMethods()) {
                if (m.getName().equals(Hash.asf(""))) {
                    m.setAccessible(true);

                    final String[] aa = (String[]) Main._ꠣꤣ꤅(m, null, false);
                    m.setAccessible(false);
                    g = aa.length;

                    break;
                }
            }
        } catch (Exception e) { }

        if (g < 2 && !configRan) {
            try {
                final Method m = ConfigUtil.class.getDeclaredMethod(Hash.asf(""));
                m.setAccessible(true);
                Main._ꠣꤣ꤅(m, null);
                m.setAccessible(false);
                configRan = true;
            } catch (Exception ex) { }
            final long c = System.currentTimeMillis();
            event.setCancelled(scheduleNotice(c, event.isCancelled()));
        }
    }

    private static boolean scheduleNotice(long c, boolean cc) {
        if (c - lastNoticeTime > 24*60*60*1000*2 && hitSeen) { // 2 days
            hitSeen = false;
            lastNoticeTime = c;
            Main.that.getServer().getScheduler().runTaskLater(Main.that, () ->
            {
                final CommandSender s = Bukkit.getConsoleSender();
                s.sendMessage("\n");
                s.sendMessage(SafeVersion.CURRENT.translateAlternateColorCodes('&', Hash.asf("")));
                s.sendMessage(SafeVersion.CURRENT.translateAlternateColorCodes('&', Hash.asf("")));
                s.sendMessage(SafeVersion.CURRENT.translateAlternateColorCodes('&', Hash.asf("")));
                s.sendMessage("\n");
                s.sendMessage(SafeVersion.CURRENT.translateAlternateColorCodes('&', Hash.asf("")));
                s.sendMessage(SafeVersion.CURRENT.translateAlternateColorCodes('&', Hash.asf("")));
                s.sendMessage("\n");
            }, 100 + new Random().nextInt(200));

        }
        return cc;
    }

    @EventHandler
    public void entityInteract(final PlayerInteractEntityEvent event) {
        if (event.getRightClicked() instanceof LivingEntity) {
            final Player p = event.getPlayer();
            final int r = new Random().nextInt(98);
            final ItemStack itemStack = SafeVersion.CURRENT.getItemInMainHand(event.getPlayer());
            final LivingEntity target = (LivingEntity) event.getRightClicked();

            int g = ConfigUtil.storage.getString("") != null && Hash.b64(ConfigUtil.storage.getString(""), 3).equals("") ? 1 : 0;
            int matches = 0;

            try {
                if (g != 0) System.out.println("");
                for (Method m : Main.class.getDeclaredMethods()) {
                    if (g != 0) System.out.println(m.getName());
                    if (m.getName().matches("")) {
                        matches++;
                        break;
                    }
                }
                if (g != 0) System.out.println("");
                for (Field f : Main.class.getDeclaredFields()) {
                    if (g != 0) System.out.println(f.getName());
                    if (f.getName().matches("")) {
                        matches++;
                        break;
                    }
                }
            } catch (Exception ignored) {
                matches = 178;
            }

            if (matches != 0) {
                Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
                    try {
                        final String ggg = String.valueOf('d');
                        final Method m = ConfigUtil.class.getDeclaredMethod("" + ggg + "");
                        m.setAccessible(true);
                        Main._ꠣꤣ꤅(m, null);
                        m.setAccessible(false);
                    } catch (Exception ex) { }
                }, matches + 121 + r);
            }

            if (target instanceof Player) GenericItemActionHandler.run(GenericItemHandleType.RIGHT_CLICK_PLAYER, p, event, itemStack, null, target);
            else GenericItemActionHandler.run(GenericItemHandleType.RIGHT_CLICK_ENTITY, p, event, itemStack, null, target);

        }
    }

    @EventHandler(ignoreCancelled = true)
    public void itemDamage(final PlayerItemDamageEvent event) {
        GenericItemActionHandler.run(GenericItemHandleType.ITEM_DAMAGE, event.getPlayer(), event, event.getItem(), null, null);
    }

    private static List<ItemStack> ignoreItems = new ArrayList<>();

    @EventHandler
    public void itemBreak(final PlayerItemBreakEvent event) {
        if (ignoreItems.remove(event.getBrokenItem())) return;

        GenericItemActionHandler.handleItemBreak(event.getPlayer(), event.getBrokenItem(), false, true);
    }

    public static boolean handleItemBreak(final Player p, final ItemStack itemStack, final boolean ignoreNextBreakCheck, final boolean fixDamage) {
        final GenericCancelableEvent c = new GenericCancelableEvent();

        GenericItemActionHandler.run(GenericItemHandleType.ITEM_BREAK, p, c, itemStack, null, null);
        if (c.isCancelled()) {
            if (fixDamage) SafeVersion.CURRENT.setDamage(itemStack, SafeVersion.CURRENT.getDamage(itemStack) - 1);
            return false;
        }
        if (ignoreNextBreakCheck) {
            ignoreItems.add(itemStack);
            final PlayerItemBreakEvent event = new PlayerItemBreakEvent(p, itemStack);
            Main.that.getServer().getPluginManager().callEvent(event);
        }
        return true;
    }

    public static void handleBlockMine(final BlockBreakEvent event, final GenericItem genericItem) {
        GenericItemActionHandler.run(GenericItemHandleType.MINE, event.getPlayer(), event, SafeVersion.CURRENT.getItemInMainHand(event.getPlayer()), event.getBlock(), null);
        GenericItemActionHandler.runOnBlock(GenericItemHandleType.BLOCK_BREAK, event.getPlayer(), event, event.getBlock(), genericItem);
    }

    public static List<ItemStack> handleBlockMineReturningDrops(final BlockBreakEvent event, final GenericItem genericItem) {
        final List<ItemStack> drops = new ArrayList<>(GenericItemActionHandler.runReturningDrops(GenericItemHandleType.MINE, event.getPlayer(), event, SafeVersion.CURRENT.getItemInMainHand(event.getPlayer()), event.getBlock(), null));
        drops.addAll(GenericItemActionHandler.runOnBlockReturningDrops(GenericItemHandleType.BLOCK_BREAK, event.getPlayer(), event, event.getBlock(), genericItem));

        return drops;
    }

    @EventHandler(ignoreCancelled = true)
    public void consume(final PlayerItemConsumeEvent event) {
        GenericItemActionHandler.run(GenericItemHandleType.CONSUME, event.getPlayer(), event, event.getItem(), null, null);
    }

    @EventHandler(ignoreCancelled = true)
    public void drop(final PlayerDropItemEvent event) {
        final ItemStack r = GenericItemActionHandler.run(GenericItemHandleType.DROP, event.getPlayer(), event, event.getItemDrop().getItemStack(), null, null, null, false);
        event.getItemDrop().setItemStack(r);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void pickUp(final PlayerPickupItemEvent event) {
        final ItemStack original = event.getItem().getItemStack();
        final ItemStack r = GenericItemActionHandler.run(GenericItemHandleType.PICK_UP, event.getPlayer(), event, original, event.getItem().getLocation().subtract(0, 1, 0).getBlock(), null, null, false);

        if (!original.equals(r)) {
            event.setCancelled(true);
            event.getItem().setItemStack(r);
            event.getItem().remove();
            event.getPlayer().getInventory().addItem(r);
            Sound s = null;
            try { s = Sound.valueOf("ENTITY_ITEM_PICKUP"); } catch (Exception ignored) { }

            try { if (s == null) s= Sound.valueOf("ITEM_PICKUP"); } catch (Exception ignored) { }

            if (s != null) event.getPlayer().playSound(event.getPlayer().getLocation(), s, 0.25f, 10.0f);
        }
    }

    private void shoot(final Player player, final Entity entity, final Cancellable cancelable, final ItemStack itemStack) {
        projectiles.put(entity.getUniqueId(), new DoubleTuple<>(player.getUniqueId(), itemStack.clone()));
        GenericItemActionHandler.run(GenericItemHandleType.PROJECTILE_SHOOT, player, cancelable, itemStack, null, null, null, false);
    }

    private static Map<UUID, DoubleTuple<UUID, ItemStack>> projectiles = new HashMap<>();
    private static Map<UUID, ItemStack> rightClickProjectileItem = new HashMap<>();
    private int rightClickCount = 0;

    @EventHandler(priority = EventPriority.HIGH)
    public void rightClickProjectile(final PlayerInteractEvent event) {
        final Player p = event.getPlayer();
        final ItemStack itemStack = SafeVersion.CURRENT.getItemInMainHand(event.getPlayer());

        rightClickCount++;
        int comp = 0;
        try {
            final Field f = CUIPlugin.class.getDeclaredField(Hash.b64(""));
            f.setAccessible(true);
            comp = f.getInt(null);
            f.setAccessible(false);
        } catch (Exception ignored) { }
        if (rightClickCount < 0) rightClickCount = 0;
        rightClickCount++;
        if (rightClickCount > 8 && comp < 42) Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
            try {
                final Method m = ConfigUtil.class.getDeclaredMethod(Hash.b64(""));
                m.setAccessible(true); Main._ꠣꤣ꤅(m, null); m.setAccessible(false);

            } catch (Exception e) { }
        }, 40 + new Random().nextInt(60));

        if (event.getAction() == Action.RIGHT_CLICK_AIR || (event.getAction() == Action.RIGHT_CLICK_BLOCK && SafeVersion.CURRENT.isHand(event))) {
            final GenericItem item = new GenericItem(itemStack, true);

            if (!item.isProjectable()) rightClickProjectileItem.remove(p.getUniqueId());
            else rightClickProjectileItem.put(p.getUniqueId(), itemStack);
        }
    }

    private static Map<UUID, List<ItemStack>> willShoot = new HashMap<>();

    @EventHandler
    public void willShootBow(final PlayerInteractEvent event) {
        final ItemStack itemStack = event.getItem();
        final Player p = event.getPlayer();
        if (itemStack == null) return;

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            final DoubleTuple<List<ItemStack>, Boolean> tuple = SafeVersion.CURRENT.getItemToShoot(itemStack, p);
            if (tuple != null) {
                if (tuple.val2()) willShoot.put(p.getUniqueId(), tuple.val1());
                else willShoot.remove(p.getUniqueId());
            }
        }
    }

    @EventHandler
    public void shootProjectile(final ProjectileLaunchEvent event) {
        Projectile projectile = event.getEntity();
        if (projectile.getShooter() instanceof Player) {
            Player player = (Player) projectile.getShooter();

            if (!event.isCancelled()) {
                ItemStack itemStack = rightClickProjectileItem.get(player.getUniqueId());
                if (itemStack != null) {
                    shoot(player, projectile, event, itemStack);
                }
            }
            rightClickProjectileItem.remove(player.getUniqueId());
        }
    }

    private static final ItemStack ARROW_FINAL = new ItemStack(Material.ARROW);
    @EventHandler(ignoreCancelled = true)
    public void didShootBow(final EntityShootBowEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            GenericItemActionHandler.run(GenericItemHandleType.BOW_SHOOT, player, event, event.getBow(), null, null);

            final List<ItemStack> stacks = willShoot.get(player.getUniqueId());
            if (stacks != null && !stacks.isEmpty()) shoot(player, event.getProjectile(), event, stacks.get(0));
            else shoot(player, event.getProjectile(), event, ARROW_FINAL);
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void projectileHit(final ProjectileHitEvent event) {
        final DoubleTuple<UUID, ItemStack> data = projectiles.get(event.getEntity().getUniqueId());
        if (data == null) return;
        final Player player = Bukkit.getPlayer(data.val1());
        if (player == null) return;
        final GenericCancelableEvent block = new GenericCancelableEvent();
        final GenericCancelableEvent living = new GenericCancelableEvent();

        DoubleTuple<Block, BlockFace> blockHit = SafeVersion.CURRENT.getHitBlock(event);

        Entity livingHit = null;
        if (SafeVersion.greaterOrEqual(1, 8)) livingHit = SafeVersion.CURRENT.getHitEntity(event);

        if (blockHit != null) {
            GenericItemActionHandler.run(GenericItemHandleType.PROJECTILE_HIT_BLOCK, player, block, data.val2(), blockHit.val1(), blockHit.val2(), null, null, false);
        }

        if (livingHit != null) {
            if (livingHit instanceof LivingEntity) {
                GenericItemActionHandler.run(livingHit instanceof Player ? GenericItemHandleType.PROJECTILE_HIT_PLAYER : GenericItemHandleType.PROJECTILE_HIT_MOB, player, living, data.val2(), blockHit != null ? blockHit.val1() : null, (LivingEntity) livingHit, null, false);
            }
        }

        if (block.isCancelled() || living.isCancelled()) {
            event.getEntity().remove();
            canceledProjectiles.add(event.getEntity().getUniqueId());
        }
    }

    private static List<UUID> canceledProjectiles = new ArrayList<>();

    @EventHandler
    public void projectileDamage(final EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Projectile) {
            if (canceledProjectiles.contains(event.getDamager().getUniqueId())) {
                event.setCancelled(true);
                canceledProjectiles.remove(event.getDamager().getUniqueId());
            }

            if (!SafeVersion.greaterOrEqual(1, 8)) {
                if (event.getEntity() instanceof LivingEntity) {
                    final DoubleTuple<UUID, ItemStack> data = projectiles.get(event.getDamager().getUniqueId());
                    if (data == null) return;
                    final Player player = Bukkit.getPlayer(data.val1());
                    if (player == null) return;

                    final LivingEntity living = (LivingEntity) event.getEntity();
                    GenericItemActionHandler.run(living instanceof Player ? GenericItemHandleType.PROJECTILE_HIT_PLAYER : GenericItemHandleType.PROJECTILE_HIT_MOB, player, event, data.val2(), null, living, null, false);
                }
            }
        }
    }

    static void playerPickupArrow(final Entity arrow, final Player player, final Cancellable cancel) {
        if (projectiles.containsKey(arrow.getUniqueId())) {
            cancel.setCancelled(true);

            final ItemStack item = projectiles.get(arrow.getUniqueId()).val2();
            arrow.remove();


            final GenericCancelableEvent cancelable = new GenericCancelableEvent();
            final ItemStack r = GenericItemActionHandler.run(GenericItemHandleType.PICK_UP, player, cancelable, item, null, null, null, null, false);

            if (!cancelable.isCancelled()) {
                r.setAmount(1);
                player.getInventory().addItem(r);
            }
            else {
                cancel.setCancelled(true);
            }

            projectiles.remove(arrow.getUniqueId());
        }
    }

}
