package com.mirebex.customitems.version;

import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Includes the features of the current API Version
 */
public abstract class CurrentVersion {

    /**
     * Get the name of the enchantment
     * @param enchantment Enchantment to get the name of
     * @return Name of the enchantment
     */
    public abstract String toString(Enchantment enchantment);

    /**
     * Get the enchantment with the name
     * @param name Name to match
     * @return Enchantment with that name
     */
    public abstract Enchantment matchEnchantment(String name);

    /**
     * Gets the damage of the item
     * @param itemStack The item to check
     * @return The damage of the item
     */
    public abstract double getDamage(ItemStack itemStack);

    /**
     * Gets the damage using native item damage
     * @param itemStack The item to check
     * @return The damage of the item
     */
    public abstract int getDamageNativeItem(ItemStack itemStack);

    /**
     * Sets the damage of the item
     * @param itemStack The item to change
     * @param damage The new damage
     * @return itemStack
     */
    public abstract ItemStack setDamage(ItemStack itemStack, double damage);

    /**
     * Sets the damage using native item damage
     * @param itemStack The item to change
     * @param damage The new damage
     * @return itemStack
     */
    public abstract ItemStack setDamageNativeItem(ItemStack itemStack, int damage);

    /**
     * Adds damage to the item
     * @param itemStack The item to damage
     * @param damage The amount of damage to add to the item
     * @return itemStack
     */
    public ItemStack addDamage(ItemStack itemStack, double damage) {
        // The current damage is read through getDamage and written back through setDamage, so the
        // subclass decides between custom durability and native damage on both sides. Callers must
        // use the returned stack, because V1_13 returns a new AIR stack once the item breaks.
        // There is no clamping here, so a negative amount acts as a repair. For example, damage 10
        // plus 3 becomes setDamage(13).
        return setDamage(itemStack, getDamage(itemStack) + damage);
    }

    /**
     * Removes damage from the item
     * @param itemStack The item to repair
     * @param damage    The amount of damage to remove from the item
     * @return itemStack
     */
    public ItemStack repairDamage(ItemStack itemStack, double damage) {
        // This is the mirror of addDamage, and it sets no lower bound of its own. Repairing 5 from
        // a damage of 3 passes -2 on to setDamage unchanged. Callers must use the returned stack
        // rather than the one they passed in.
        return setDamage(itemStack, getDamage(itemStack) - damage);
    }

    /**
     * Makes the item unbreakable
     * @param itemStack The ItemStack to make unbreakable
     * @param unbreakable True to make it unbreakable, false to make it breakable
     * @return The same ItemStack that was put in
     */
    public abstract ItemStack setUnbreakable(ItemStack itemStack, boolean unbreakable);

    /**
     * @param meta Meta to set the owner of
     * @param owner Name or UUID (as a string) to set the owner of the skull to
     * @return The same skull meta that was put in
     */
    public abstract SkullMeta setOwner(SkullMeta meta, String owner);

    /**
     * @param type The type of the potion effect
     * @param duration The duration
     * @param amplifier The tier (0 = lvl 1, 1 = lvl 2, etc.)
     * @param ambient Should the particles of this potion be transparent
     * @param particles Show particles
     * @param icon Show an icon near the potion effect meter
     * @return A PotionEffect with the defined attributes
     */
    public abstract PotionEffect makePotion(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon);

    /**
     * Sets the potion color of the meta
     * @param meta Meta to set the color of
     * @param color Color to set the meta to
     * @return Same meta that was put in
     */
    public abstract PotionMeta setPotionColor(PotionMeta meta, Color color);

    /**
     * Get the facing of a block
     * @param block Block to get facing of
     * @return The facing of the block
     */
    public abstract BlockFace getFacing(Block block);

    /**
     * Set the facing of a block; SELF has no effect
     * @param block Block to change
     * @param face New facing for the block
     */
    public abstract Block setFacing(Block block, BlockFace face, boolean update);

    /**
     * Has Custom Model Data
     * @param meta ItemMeta to get custom model data from
     * @return Whether or not the meta has custom model data
     */
    public boolean hasCustomModelData(ItemMeta meta) {
        // This is the default for versions without custom model data, so callers always take the
        // no-model-data path. V1_14 replaces it with a real check.
        return false;
    }

    /**
     * getCustomModelData
     * @param meta ItemMeta to get custom model data from
     * @return The ItemMeta's custom model data
     */
    public int getCustomModelData(ItemMeta meta) {
        // 0 stands for "no custom model data". V1_14 keeps the same meaning by returning 0 when
        // the meta has none.
        return 0;
    }

    /**
     * setCustomModelData
     * @param meta ItemMeta to set custom model data in
     * @param modelData Custom model data to set
     */
    public void setCustomModelData(ItemMeta meta, Integer modelData) { }

    /**
     * Play the eating effect
     * @param player Player to play the effect for
     * @param item   The food item to eat
     */
    public abstract void playEatEffect(Player player, ItemStack item);

    /**
     * Get the item held in main-hand (or old hand)
     * @param player Player to get the item from
     * @return The item the player is holding
     */
    public abstract ItemStack getItemInMainHand(Player player);

    /**
     * Get the item held in off-hand
     * @param player Player to get the item from
     * @return The item the player is holding
     */
    public abstract ItemStack getItemInOffHand(Player player);

    /**
     * Get the items that will be shot
     * @param item   The item that was clicked
     * @param player The player that shot the arrow
     * @return A pair with a list of items that would be shot and whether there are any
     */
    public abstract DoubleTuple<List<ItemStack>, Boolean> getItemToShoot(ItemStack item, Player player);

    /**
     * Get the storage contents of the player's inventory
     * @param inventory The inventory to check
     * @return The inventory contents
     */
    public abstract ItemStack[] getStorageContents(PlayerInventory inventory);

    /**
     * Get the item held in mainhand or offhand
     * @param player Player to get the item from
     * @param mainhand Whether to get the item in mainhand or offhand
     * @return The item the player is holding
     */
    public ItemStack getItemInHand(Player player, boolean mainhand) {
        // This only picks the hand; what each hand means on a given server is left to the subclass
        // methods. A false value for mainhand always selects the off hand.
        return mainhand ? getItemInMainHand(player) : getItemInOffHand(player);
    }

    /**
     * Set the item held in main-hand (or old hand)
     * @param player Player to set the item for
     * @param item The item to hold
     */
    public abstract void setItemInMainHand(Player player, ItemStack item);

    /**
     * Set the item held in off-hand
     * @param player Player to set the item for
     * @param item The item to hold
     */
    public abstract void setItemInOffHand(Player player, ItemStack item);

    /**
     * Set the item in the player's hand
     * @param player Player to set item for
     * @param item Item to set
     * @param mainhand Set in mainhand or offhand
     */
    public void setItemInHand(Player player, ItemStack item, boolean mainhand) {
        // This is the write-side counterpart of getItemInHand. SafeEquipmentSlot.set routes both
        // hand slots through here rather than touching the inventory directly.
        if (mainhand) setItemInMainHand(player, item);
        else setItemInOffHand(player, item);
    }

    /**
     * Get the name of the inventory
     * @param event The InventoryClickEvent to get the name from
     * @return The name of the inventory
     */
    public abstract String getInventoryName(InventoryClickEvent event);

    /**
     * Get whether or not the main hand was used
     * @param event The PlayerInteractEvent
     * @return True if main hand was used, false if not
     */
    public abstract boolean isHand(PlayerInteractEvent event);

    /**
     * Get whether or not the off hand was used
     * @param event The PlayerInteractEvent
     * @return True if off hand was used, false if not
     */
    public abstract boolean isOffHand(PlayerInteractEvent event);

    /**
     * Get the block that was hit
     * @param event The ProjectileHitEvent to get the block from
     * @return The block that was hit along with the face
     */
    public abstract DoubleTuple<Block, BlockFace> getHitBlock(ProjectileHitEvent event);

    /**
     * Get the entity that was hit
     * @param event The ProjectileHitEvent to get the entity from
     * @return The entity that was hit
     */
    public abstract Entity getHitEntity(ProjectileHitEvent event);

    /**
     * Does the block have an age block data
     * @param block Block to get is ageable from
     * @return Whether or not block is ageable
     */
    public abstract boolean isAgeable(Block block);

    /**
     * Get the maximum age the block can be
     * @param block Block to get max age from
     * @return The maximum age the block can be
     */
    public abstract int getMaximumAge(Block block);

    /**
     * Get the current age of the block
     * @param block Block to get age from
     * @return The current age of the block
     */
    public abstract int getAge(Block block);

    /**
     * Set whether or not the block drops items when it breaks
     * @param drop Whether or not the block drops items when it breaks
     */
    public abstract void setDropItems(BlockBreakEvent blockBreakEvent, boolean drop);

    /**
     * Get whether or not the block drops items when it breaks
     * @return Whether or not the block drops items when it breaks
     */
    public abstract boolean getDropItems(BlockBreakEvent blockBreakEvent);

    /**
     * Get an entity from its UUID
     * @param uuid UUID to get the entity from
     * @return The Entity with the matching UUID
     */
    public abstract Entity getEntity(UUID uuid);

    /**
     * Make the mob spawner a disabled spawner
     * @param creatureSpawner CreatureSpawner to make disabled
     * @return Same CreatureSpawner that was put in, but disabled
     */
    public abstract CreatureSpawner disabled(CreatureSpawner creatureSpawner);

    /**
     * Get whether the material is interactable
     * @param material Material to check
     * @return If the material is interactable
     */
    public abstract boolean isInteractable(Material material);

    /**
     * Translate alternate color codes
     * @param altColorChar Alternate color code char
     * @param textToTranslate String of text to apply colors to
     * @return The text with translated colors
     */
    public abstract String translateAlternateColorCodes(char altColorChar, String textToTranslate);
}
