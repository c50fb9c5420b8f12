/*
 * Builds and reads textured item stacks. The texture id is stored either as custom model data (new
 * format) or as the item's damage value (old format), chosen by
 * CustomTextureHandler.NEW_TEXTURE_FORMAT. The flag must be the same when reading as when writing,
 * or getTextureID reads the other field. The listener also stops textured items based on the
 * diamond hoe from acting on right-clicked blocks.
 */
package com.mirebex.customitems.item.texture;

import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.version.SafeVersion;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomTexturedItem implements Listener{
    
    /**
     * Base item used when a texture names no material, and the replacement for non-damageable
     * materials in the old format.
     */
    private static final TextureBaseItemType TYPE = TextureBaseItemType.DIAMOND_HOE;
    
    public static ItemStack getTexturedItem(CustomTexture tex){
        return getTexturedItem(tex, null);
    }
    public static ItemStack getTexturedItem(CustomTexture tex, SafeNBT n){
        return getTexturedItem(tex, n, 1);
    }
    public static int getTextureID(ItemStack i){
        ItemMeta meta = i.getItemMeta();
        if(CustomTextureHandler.NEW_TEXTURE_FORMAT){
            return SafeVersion.CURRENT.getCustomModelData(meta);
        }else{
            // Old-format ids live in the damage value, so a meta without damage reads as 0.
            if(!(meta instanceof Damageable)) return 0;
            return ((Damageable) meta).getDamage();
        }
    }
    public static ItemStack setTextureID(ItemStack i, int data){
        // A null stack returns null; in the old format, a meta that is not Damageable is written
        // back unchanged.
        if(i == null) return null;
        ItemMeta meta = i.getItemMeta();
        if(CustomTextureHandler.NEW_TEXTURE_FORMAT){
            SafeVersion.CURRENT.setCustomModelData(meta, data);
        }else if(meta instanceof Damageable){
            ((Damageable) meta).setDamage(data);
        }
        i.setItemMeta(meta);
        return i;
    }
    
    @SuppressWarnings("deprecation")
    public static ItemStack getTexturedItem(CustomTexture tex, SafeNBT n, int amount){
        if(CustomTextureHandler.NEW_TEXTURE_FORMAT){
            Material m = tex.hasMaterial() ? tex.getMaterial() : TYPE.getMaterial().parseMaterial();
            ItemStack stack = new ItemStack(m, amount);
            // The NBT is applied before the meta is edited, so the model data and flags are set on
            // the final stack.
            if(n != null) stack = n.apply(stack);
            ItemMeta meta = stack.getItemMeta();
            SafeVersion.CURRENT.setCustomModelData(meta, tex.getId());

            if(tex.shouldHideAttributes()) meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            stack.setItemMeta(meta);
            return stack;
        }else{
            Material m = tex.hasMaterial() ? tex.getMaterial() : TYPE.getMaterial().parseMaterial();
            // The old format stores the id as durability damage, so a material with zero max
            // durability cannot carry it and is replaced by the hoe.
            if(m.getMaxDurability() == 0){
                String more = SafeVersion.greaterOrEqual(1, 14) ? "with the new texture format! Set useOldResourcePackFormat to \"false\" in your config.yml to enable them." : "on Minecraft 1.14 above!";
                Bukkit.getServer().getLogger().log(Level.WARNING, "Fallback textures for non-damageable items are only supported "+more+". " + m.name() + " is not damageable! Setting the material of this item to a diamond hoe...");
                m = TYPE.getMaterial().parseMaterial();
            }
            // The texture id is narrowed to a short to become the stack's damage value.
            ItemStack it = new ItemStack(m, amount, (short) tex.getId());
            if(n != null) it = n.apply(it);
            // Making the item unbreakable stops use from changing the damage value that selects
            // the texture.
            it = SafeVersion.CURRENT.setUnbreakable(it, true);
            ItemMeta meta = it.getItemMeta();
            
            if(tex.shouldHideAttributes()) meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            it.setItemMeta(meta);
            
            return it;
        }
    }
    
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void interact(PlayerInteractEvent e){
        ItemStack i = e.getItem();
        // Cancels right-clicks on blocks with a textured item that has no explicit material and
        // the diamond hoe as its base, so the hoe's own block action does not run; on 1.13 and
        // later, clicks on interactable blocks are let through.
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
            CustomItem ci = CustomItemHandler.getCustomItem(i);
            if(ci == null || ci.getTexture() == null) return;
            if(ci.getTexture().getMaterial() != null) return;
            if(ci.getTexture().getBaseItemType() != TextureBaseItemType.DIAMOND_HOE) return;
            if(SafeVersion.greaterOrEqual(1,13) && SafeVersion.CURRENT.isInteractable(e.getClickedBlock().getType())) return;
            e.setCancelled(true);
        }
    }
    
}
