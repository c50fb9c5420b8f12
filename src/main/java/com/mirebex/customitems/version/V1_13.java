/*
 * Block-data, enchantment, damage and spawner support built on Bukkit's block data and
 * namespaced-key APIs. Damage reads and writes go first through CustomItemDamageHandler and fall
 * back to the vanilla Damageable meta when that handler does not take the item. Enchantment lookup
 * tries a chain of legacy-name and namespaced-key attempts and returns the first hit.
 */
package com.mirebex.customitems.version;

import com.mirebex.customitems.item.custom.handler.CustomItemDamageHandler;
import com.mirebex.customitems.util.classes.DoubleTuple;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class V1_13 extends V1_12 {

    @Override
    public boolean isAgeable(Block block) {
        // A block counts as ageable exactly when its block data implements Ageable, the same test
        // the two age getters use.
        return block.getBlockData() instanceof Ageable;
    }

    @Override
    public int getMaximumAge(Block block) {
        BlockData blockData = block.getBlockData();
        // Returns -1 for blocks that are not ageable, so callers can tell that case apart from a
        // real age of 0.
        return blockData instanceof Ageable ? ((Ageable) blockData).getMaximumAge() : -1;
    }

    @Override
    public int getAge(Block block) {
        BlockData blockData = block.getBlockData();
        return blockData instanceof Ageable ? ((Ageable) blockData).getAge() : -1;
    }

    @Override
    public Block setFacing(Block block, BlockFace face, boolean update) {
        BlockData data = block.getBlockData();
        // SELF, or block data that does not pass the check (a face it cannot take), leaves the
        // block untouched. The block is returned either way.
        if (face != BlockFace.SELF && data instanceof Directional && ((Directional) data).getFaces().contains(face)) {
            ((Directional) data).setFacing(face);
            // Block data is a detached value, so the changed facing only takes effect once it is
            // written back here. The update flag is passed through unchanged.
            block.setBlockData(data, update);
        }
        return block;
    }

    @Override
    public DoubleTuple<Block, BlockFace> getHitBlock(ProjectileHitEvent event) {
        // Both values come from the event as they are, so either one can be null, for example when
        // the projectile hit an entity.
        return new DoubleTuple<>(event.getHitBlock(), event.getHitBlockFace());
    }

    @Override
    public BlockFace getFacing(Block block) {
        // Non-directional blocks report SELF, which matches the value setFacing ignores.
        if (block.getBlockData() instanceof Directional) return ((Directional) block.getBlockData()).getFacing();
        return BlockFace.SELF;
    }

    @Override
    // Uses the namespaced key, e.g. minecraft:multishot
    public String toString(Enchantment enchantment) {
        return enchantment.getKey().toString();
    }

    @Override
    public Enchantment matchEnchantment(String enchantmentString) {
        // A null or empty name returns null before any lookup.
        if (enchantmentString == null || enchantmentString.isEmpty()) return null;
        try {
            enchantmentString = enchantmentString.toLowerCase();
            // The first attempt is a legacy name lookup; legacy names are uppercase.
            Enchantment potentialEnchantment = Enchantment.getByName(enchantmentString.toUpperCase());
            if (potentialEnchantment != null) return potentialEnchantment;

            // The text is split on ':'. For "minecraft:sharpness" the array is ["minecraft",
            // "sharpness"] and the formatted string is "sharpness". A name with no colon gives a
            // one-element array.
            String[] enchantmentStringArray = enchantmentString.split(":");
            String formattedEnchantmentString = enchantmentStringArray[enchantmentStringArray.length - 1].toLowerCase();

            potentialEnchantment = Enchantment.getByName(formattedEnchantmentString.toUpperCase());
            if (potentialEnchantment != null) return potentialEnchantment;

            try {
                Enchantment enchantment;
                // With a namespace, the key is built from the first two parts, so
                // "custom:sharpness" is looked up as custom:sharpness. Without one, the single
                // part is looked up under the minecraft namespace. An invalid key throws, is
                // swallowed, and the next attempt runs.
                if (enchantmentStringArray.length > 1) enchantment = Enchantment.getByKey(new NamespacedKey(enchantmentStringArray[0], enchantmentStringArray[1].toLowerCase()));
                else enchantment = Enchantment.getByKey(NamespacedKey.minecraft(enchantmentStringArray[0].toLowerCase()));
                
                if (enchantment != null) return enchantment;
            } catch (Exception ignored) { }

            try {
                // This retries the last segment under the minecraft namespace. It catches a custom
                // namespace whose key was not found, for example "custom:sharpness" becomes
                // minecraft:sharpness.
                Enchantment enchantment = Enchantment.getByKey(NamespacedKey.minecraft(enchantmentStringArray[enchantmentStringArray.length - 1].toLowerCase()));
                if (enchantment != null) return enchantment;
            } catch (Exception ignored) { }

            try {
                return Enchantment.getByKey(NamespacedKey.minecraft(formattedEnchantmentString));
            } catch (Exception e) {
                try {
                    // The whole lowercased string is tried as a minecraft key only when the
                    // previous key construction throws. If this attempt throws too, the result is
                    // null.
                    return Enchantment.getByKey(NamespacedKey.minecraft(enchantmentString));
                } catch (Exception e2) {
                    return null;
                }
            }

        } catch (Exception e) {
            // Any other failure in the chain is logged and treated as no match.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public double getDamage(ItemStack itemStack) {
        if (itemStack == null) return 0d;
        // Durability managed by the custom item handler takes priority. The vanilla meta damage is
        // read only when the handler returns null.
        Integer value = CustomItemDamageHandler.tryGetDurability(itemStack);
        //noinspection ConstantConditions
        if (value != null) return value;
        return getDamageNativeItem(itemStack);
    }

    @Override
    public int getDamageNativeItem(ItemStack itemStack) {
        if (itemStack == null) return 0;
        ItemMeta meta = itemStack.getItemMeta();
        // Items whose meta is not Damageable, or that have no meta, report 0 damage.
        return meta instanceof Damageable ? ((Damageable) meta).getDamage() : 0;
    }

    @Override
    public ItemStack setDamage(ItemStack itemStack, double damage) {
        if (itemStack == null) return null;
        // The damage is truncated to an int, so 2.7 becomes 2. The handler reports whether it took
        // the item and which stack results.
        DoubleTuple<Boolean, ItemStack> value = CustomItemDamageHandler.trySetDamage(itemStack, (int) damage);

        //noinspection ConstantConditions
        if (value.val1()) return value.val2() == null ? new ItemStack(Material.AIR) : value.val2();
        return setDamageNativeItem(itemStack, (int) damage);
    }

    @Override
    public ItemStack setDamageNativeItem(ItemStack itemStack, int damage) {
        if (itemStack == null) return null;
        ItemMeta meta = itemStack.getItemMeta();
        if (meta instanceof Damageable) {
            ((Damageable) meta).setDamage(damage);
            // The meta is written back only when it supports damage. Other items are left
            // unchanged but can still be replaced by AIR below.
            itemStack.setItemMeta(meta);
        }
        // Reaching the type's max durability counts as broken. For example, with a max of 250, a
        // damage of 250 returns a new AIR stack instead of the item. A type without durability
        // (max 0) never breaks.
        return itemStack.getType().getMaxDurability() > 0 && damage >= itemStack.getType().getMaxDurability() ? new ItemStack(Material.AIR) : itemStack;
    }

    @Override
    public PotionEffect makePotion(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        // Uses the constructor that also takes the icon flag.
        return new PotionEffect(type, duration, amplifier, ambient, particles, icon);
    }

    @Override
    public CreatureSpawner disabled(CreatureSpawner el) {
        // All four values are set on the given state object, which is then returned; update() is
        // not called here.
        el.setSpawnCount(4); // Standard spawn count
        el.setRequiredPlayerRange(0); // No player can be within range
        el.setMaxNearbyEntities(0); // No entities spawn
        el.setDelay(0);
        return el;
    }

    @Override
    public boolean isInteractable(Material material) {
        // Delegates to the material's own interactable flag.
        return material.isInteractable();
    }

}
