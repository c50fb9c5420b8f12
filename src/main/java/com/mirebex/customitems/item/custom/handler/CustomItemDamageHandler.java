package com.mirebex.customitems.item.custom.handler;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.texture.CustomTextureHandler;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeEquipmentSlot;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener that moves custom item wear into stored NBT values instead of the material's own
 * durability. A stack can show wear in three places: its name, its last lore line and, optionally,
 * the native damage bar.
 */
public class CustomItemDamageHandler implements Listener {

    public static void setup(){
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemDamageHandler(), Main.that);
        // The mending and anvil handlers are registered only on 1.9 or newer. The smithing handler
        // is registered only on 1.16 or newer.
        if (SafeVersion.greaterOrEqual(1, 9)){
            CustomItemMendingHandler.setup();
            CustomItemAnvilHandler.setup();
        }

        if (SafeVersion.greaterOrEqual(1, 16)){
            CustomItemSmithingHandler.setup();
        }
    }

    /**
     * Cancelling when the damage is handled stops the material's native durability from changing
     * as well.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void itemDamage(PlayerItemDamageEvent event){
        ItemStack stack = event.getItem();
        if (handleItemDamage(event.getPlayer(), stack, event.getDamage(), false)){
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void blockBreak(BlockBreakEvent event){
        Player player = event.getPlayer();
        // This passes causedByPlayer as true, so only items whose texture forces damage are
        // affected. The event itself is never cancelled.
        handleItemDamage(player, SafeVersion.CURRENT.getItemInMainHand(player), 1, true);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void entityDamage(EntityDamageByEntityEvent event){
        // Wear applies only when a player hits a living entity for more than zero damage.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity && event.getDamage() > 0){
            Player player = (Player) event.getDamager();
            handleItemDamage(player, SafeVersion.CURRENT.getItemInMainHand(player), 1, true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void bowShoot(EntityShootBowEvent event){
        if (!(event.getEntity() instanceof Player)){
            return;
        }

        handleItemDamage((Player)event.getEntity(), event.getBow(), 1, true);
    }

    private static final Random RANDOM = new Random();

    /**
     * Handle an item being damaged, either by a player or some other source
     * @param player The player who damaged the item
     * @param item The item that was damaged
     * @param damageAmount The amount of damage taken
     * @param causedByPlayer True for items damaged by the player, such as tools or bows
     * @return Whether the damage was handled as custom item damage
     */
    static boolean handleItemDamage(Player player, ItemStack item, int damageAmount, boolean causedByPlayer){
        CustomItem customItem = CustomItemHandler.getCustomItem(item);
        if (customItem == null){ return false; }

        // Player-caused wear is skipped when the texture does not force damage, or when the player
        // is in creative mode.
        if (causedByPlayer && (customItem.getTexture() == null || !customItem.getTexture().shouldForceDamage() || player.getGameMode() == GameMode.CREATIVE)){
            return false;
        }

        SafeEquipmentSlot slot = SafeEquipmentSlot.get(player, item, null);

        // Returning true still cancels the vanilla event. A non-damageable custom item, or one not
        // found in the player's equipment slots, therefore keeps its native durability unchanged.
        if (slot == null || !customItem.isDamageable()){ return true; }

        int damage = CustomItemDamageHandler.getDurability(item);
        int maxDamage = CustomItemDamageHandler.getMaxDurability(item);

        // A max of -1 means the item has no durability to track.
        if (maxDamage == -1){ return true; }

        if (causedByPlayer) {
            try {
                int unbreakingLevel = item.getEnchantmentLevel(Enchantment.DURABILITY);
                if (unbreakingLevel > 0) {
                    double c = unbreakingLevel;
                    // With Unbreaking level 3, tools get a chance of 100/4 = 25 and armour gets 60
                    // + 40/4 = 70. The damage is skipped unless a roll from 0 to 99 falls below the
                    // chance.
                    int chance = SafeMaterial.isArmor(SafeMaterial.fromMaterial(item.getType())) ? (int) (60 + (40 / (c + 1)))
                            : (int) (100 / (c + 1));
                    if (RANDOM.nextInt(100 ) >= chance) return true;
                }
            } catch (Exception e){}
        }

        int newDamage = damage + damageAmount;
        // Negative amounts, as from mending, never push stored damage below zero.
        if (newDamage < 0){ newDamage = 0; }

        ItemStack newItem;

        if (newDamage >= maxDamage){
            // The slot is emptied only if the break actions allow the break. Otherwise the damage
            // stays at its previous value and the item survives.
            if (GenericItemActionHandler.handleItemBreak(player, item, true, false)){
                slot.set(player, SafeMaterial.AIR.parseItem());
                return true;
            } else {
                newDamage = damage;
            }
        }

        // The possibly new stack has to be written back to the slot, or the change is lost.
        newItem = CustomItemDamageHandler.setDurability(item, customItem, newDamage, maxDamage);
        slot.set(player, newItem);
        return true;
    }

    /**
     * Sets nbt tags into an item to configure the initial damage of the item
     * @param itemStack ItemStack to set the initial damage of
     * @param customItem CustomItem representation of this ItemStack
     * @return Modified ItemStack with initial damage
     */
    public static ItemStack applyDamageNBT(ItemStack itemStack, CustomItem customItem){
        // This uses the configured max rather than any value already stored on the item.
        return setDurability(itemStack, customItem, customItem.getInitialItemDamage(), customItem.getMaxDurability());
    }

    /**
     * Sets the current durability of an item
     * @param item ItemStack to modify the durability of
     * @param customItem CustomItem representation of this ItemStack
     * @param durability New durability of the item
     * @param maxDurability Max durability of the item
     * @return Modified ItemStack
     */
    private static ItemStack setDurability(ItemStack item, CustomItem customItem, int durability, int maxDurability){
        if (customItem == null || !customItem.isDamageable() || item == null){ return item; }

        // The native damage bar is used only with the new texture format and when the bar is not
        // hidden. Otherwise the name carries a "(left/max)" suffix.
        boolean useNewTexture = CustomTextureHandler.NEW_TEXTURE_FORMAT && !customItem.shouldHideDurabilityBar();

        if (!customItem.shouldHideDurability()){
            ItemMeta itemMeta = item.getItemMeta();

            if (!useNewTexture){
                if (itemMeta.hasDisplayName()){
                    // This removes a previous gray " (x/y)" suffix before adding the new one, so
                    // the suffixes never stack. For example, "Sword (90/100)" becomes "Sword
                    // (89/100)".
                    String durString = "^(.*) " + ChatColor.GRAY + "\\([\\-0-9]+/[\\-0-9]+\\)$";
                    String name = itemMeta.getDisplayName().replaceAll(durString, "$1");
                    itemMeta.setDisplayName(name + " " + ChatColor.GRAY + "(" + (maxDurability - durability) + "/" + maxDurability + ")");
                }
            }

            List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<>();
            // Any last lore line containing "durability: " in any letter case is replaced,
            // including one the item's own lore defines.
            if (lore.size() > 0 && lore.get(lore.size() - 1).toLowerCase().matches("^.+durability: .+$")){
                lore.remove(lore.size() - 1);
            }

            lore.add(ChatColor.GRAY.toString() + ChatColor.ITALIC.toString() + "Durability: " + (maxDurability - durability) + " / " + maxDurability);
            itemMeta.setLore(lore);

            item.setItemMeta(itemMeta);
        }

        if (useNewTexture){
            item = SafeVersion.CURRENT.setDamageNativeItem(item, getDamage(durability, maxDurability, item));
        }

        SafeNBT safeNBT = SafeNBT.get(item);

        // NBT stores damage taken, not durability left. The displayed value is max minus damage.
        safeNBT.setInt("com.mirebex.customitems.itemDamage", durability);
        safeNBT.setInt("com.mirebex.customitems.maxItemDamage", maxDurability);

        return safeNBT.apply(item);
    }

    /**
     * Convert from a custom damage/max to the native damage of the item's material
     * @param damage Current custom item damage
     * @param maxDamage Max custom item damage
     * @param item Item to convert damage for
     * @return Native item damage
     */
    private static int getDamage(int damage, int maxDamage, ItemStack item){
        short baseMax = item.getType().getMaxDurability();
        // The custom damage is scaled to the material's range. For example, with baseMax 250, max
        // 1000 and damage 10, the result is 2.5, truncated to 2.
        int nDmg = (int) ((double) baseMax / (double) maxDamage * (double) damage);

        // Any wear at all shows at least 1 native damage.
        if (damage > 0 && (nDmg == 0)){ return 1; }
        // At the last point before breaking, the bar sits at baseMax - 1, so the native item is
        // never fully used up.
        if (damage >= maxDamage - 1){ nDmg = baseMax - 1; }

        return nDmg;
    }

    /**
     * Gets the current durability of this item.
     * This could be an invalid value if the item is not a damagable item
     * @param item Item to get durability of
     * @return Durability of the item, or 0 if the item has no stored durability
     */
    public static int getDurability(ItemStack item){
        Integer damage = SafeNBT.get(item).getInt("com.mirebex.customitems.itemDamage");
        // An item with no stored damage counts as undamaged.
        return damage == null ? 0 : damage;
    }

    /**
     * Gets the max durability of this itemstack, taken from its stored NBT, its custom texture, or its material
     * @param item Item to get max durability of
     * @return Max durability of this item
     */
    public static int getMaxDurability(ItemStack item){
        // The max is read from stored NBT first, then from the custom item's texture, then from
        // the material.
        Integer maxDamage = SafeNBT.get(item).getInt("com.mirebex.customitems.maxItemDamage");
        if (maxDamage != null) return maxDamage;

        CustomItem cItem = CustomItemHandler.getCustomItem(item);

        if (cItem == null){
            return item.getType().getMaxDurability();
        } else {
            return cItem.getTexture().getMaxDurability();
        }
    }

    /**
     * Gets the current durability of this item, if it is a custom item
     *
     * @param item Item to get durability of
     * @return Durability of the item, or null if this item is not a damageable custom item
     */
    public static Integer tryGetDurability(ItemStack item) {
        CustomItem cItem = CustomItemHandler.getCustomItem(item);
        boolean isDamageable = cItem != null && cItem.isDamageable();

        if (!isDamageable) return null;

        return getDurability(item);
    }

    /**
     * Tries to damage an item
     *
     * @param item Item to damage
     * @param damageAmount Amount to damage this item by
     * @return Result info for setting this item's damage
     * @see CustomItemDamageHandler#trySetDamage(ItemStack, int)
     */
    public static DoubleTuple<Boolean, ItemStack> tryDamageItem(ItemStack item, int damageAmount) {
        return trySetDamage(item, getDurability(item) + damageAmount);
    }

    /**
     * Tries to set the damage of an itemstack.
     *
     * @param item Item to set damage on
     * @param newDamageRaw The new damage of this item
     * @return A tuple with 2 objects: [Boolean, ItemStack]. The boolean is true when this operation is possible, and is false when it is not possible. When the boolean equals false, the ItemStack in the tuple should be ignored. When the boolean equals true, the ItemStack is the newly damaged item.
     */
    public static DoubleTuple<Boolean, ItemStack> trySetDamage(ItemStack item, int newDamageRaw) {
        CustomItem cItem = CustomItemHandler.getCustomItem(item);
        if (cItem == null) return new DoubleTuple<>(false, null);

        // A non-damageable custom item succeeds but is left unchanged.
        if (!cItem.isDamageable()) return new DoubleTuple<>(true, item);

        int maxDamage = getMaxDurability(item);

        int newDamage = newDamageRaw;
        if (newDamage < 0) {
            newDamage = 0;
        }

        // Damage at or past the max returns (true, null), meaning the item is gone. Unlike
        // handleItemDamage, no break actions run here.
        if (newDamage >= maxDamage){
            return new DoubleTuple<>(true, null);
        } else {
            return new DoubleTuple<>(true, setDurability(item, cItem, newDamage, maxDamage));
        }
    }
}
