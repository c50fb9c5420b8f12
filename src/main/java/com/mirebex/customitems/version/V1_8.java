/*
 * Supplies the CurrentVersion operations through the older Bukkit API, and V1_9 extends it. Crop
 * age and facing come from legacy block data, the held item comes from getItemInHand, and
 * durability comes from the item's short durability value. Damage goes through
 * CustomItemDamageHandler first and falls back to native durability only when the handler does not
 * take the item. Where the older API has nothing to offer, methods give fixed answers, such as
 * BlockFace.SELF, an interaction that always counts as main hand, or drops prevented by turning
 * the block into air.
 */
package com.mirebex.customitems.version;

import com.mirebex.customitems.item.custom.handler.CustomItemDamageHandler;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.Directional;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class V1_8 extends CurrentVersion {
    @Override
    public boolean isAgeable(Block block){
        if(block == null) return false;
        Material m = block.getType();
        return SafeMaterial.CARROTS.is(m) || SafeMaterial.WHEAT.is(m) || SafeMaterial.NETHER_WART.is(m) || SafeMaterial.POTATOES.is(m);

    }

    @Override
    public int getMaximumAge(Block block) {
        // Nether wart grows to 3, the other crops to 7.
        return block != null && SafeMaterial.NETHER_WART.is(block.getType()) ? 3 : 7;
    }

    @Override
    public int getAge(Block block) {
        // The legacy data value is taken as the age, so wheat with data 5 reports 5; blocks that
        // are not ageable report -1.
        return isAgeable(block) ? (int) block.getData() : -1;
    }

    @Override
    public String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return ChatColor.translateAlternateColorCodes(altColorChar,textToTranslate);
    }

    @Override
    public String toString(Enchantment enchantment) {
        return enchantment.getName();
    }

    @Override
    public ItemStack[] getStorageContents(PlayerInventory inventory) {
        return inventory.getContents();
    }

    @Override
    public ItemStack setUnbreakable(ItemStack item, boolean unbreakable){
        // Writes the Unbreakable NBT tag; callers must keep the returned stack, which is what
        // apply produces.
        SafeNBT nbt = SafeNBT.get(item);
        nbt.setBoolean("Unbreakable",unbreakable);
        return nbt.apply(item);
    }

    @Override
    public SkullMeta setOwner(SkullMeta meta, String owner) {
        meta.setOwner(owner);
        return meta;
    }

    @Override
    public Enchantment matchEnchantment(String string) {
        // Null or empty input gives null. The upper-cased name is tried as it is, then again with
        // every MINECRAFT: removed, so "minecraft:foo" is tried as MINECRAFT:FOO and then as FOO;
        // an exception during lookup also gives null.
        if(string == null || string.isEmpty()) return null;
        try{
            string = string.toUpperCase();
            Enchantment e = Enchantment.getByName(string);
            if(e != null) return e;
            string = string.replaceAll("MINECRAFT:","");
            e = Enchantment.getByName(string);
            return e;


        }catch (Exception e){
            return null;
        }
    }

    @Override
    public double getDamage(ItemStack item) {
        if(item==null) return 0;
        // Custom durability from CustomItemDamageHandler wins; the native durability value is used
        // only when the handler yields null.
        Integer dur = CustomItemDamageHandler.tryGetDurability(item);
        return dur == null?item.getDurability():dur;
    }

    @Override
    public int getDamageNativeItem(ItemStack item) {
        if(item==null) return 0;
        return item.getDurability();
    }

    @Override
    public ItemStack setDamage(ItemStack item, double damage) {
        if(item==null) return null;
        // Damage is truncated, so 12.9 becomes 12. A true first value means the handler took the
        // item: its stack is returned, or air when that stack is null; otherwise native durability
        // decides.
        DoubleTuple<Boolean,ItemStack> rv = CustomItemDamageHandler.trySetDamage(item,(int)damage);
        if(rv.val1() && rv.val2() == null) return new ItemStack(Material.AIR);
        return rv.val1()?rv.val2():setDamageNativeItem(item,(int) damage);
    }

    @Override
    public ItemStack setDamageNativeItem(ItemStack item, int damage) {
        if(item==null) return null;
        item.setDurability((short) damage);
        // Reaching the material's maximum durability breaks the item: with a maximum of 59, a
        // damage of 59 returns air; a material without durability (maximum 0) never breaks. Damage
        // above 32767 wraps when it is cast to short.
        return item.getType().getMaxDurability() > 0 && damage >= item.getType().getMaxDurability()? new ItemStack(Material.AIR) : item;
    }

    @Override
    public PotionEffect makePotion(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        return new PotionEffect(type,duration,amplifier,ambient,particles);
    }

    @Override
    public ItemStack getItemInMainHand(Player player) { return player.getItemInHand(); }

    @Override
    public void setItemInMainHand(Player player, ItemStack itemStack) {
        player.setItemInHand(itemStack);
    }

    @Override
    public ItemStack getItemInOffHand(Player player) {
        return null;
    }

    @Override
    public void setItemInOffHand(Player player, ItemStack itemStack) {}

    @Override
    public String getInventoryName(InventoryClickEvent event) {
        return event.getView().getTitle();
    }

    @Override
    public PotionMeta setPotionColor(PotionMeta meta, Color color) {
        return meta;
    }

    @Override
    public BlockFace getFacing(Block block) {
        BlockState s = block.getState();
        // SELF stands for a block whose legacy data has no direction, and setFacing treats SELF as
        // no change.
        return s.getData() instanceof Directional ? ((Directional) s.getData()).getFacing() : BlockFace.SELF;
    }

    @Override
    public Block setFacing(Block block, BlockFace facing, boolean applyPhysics) {
        BlockState s = block.getState();
        // The direction is set on the state and reaches the world only through update, which runs
        // physics when applyPhysics is true.
        if(facing != BlockFace.SELF && s.getData() instanceof Directional){
            ((Directional) s.getData()).setFacingDirection(facing);
            s.update(applyPhysics);
        }
        return block;
    }

    @Override
    public void setDropItems(BlockBreakEvent event, boolean dropItems) {
        // Removing the block before it breaks prevents its drops
        if(dropItems){
            return;
        }
        Block b = event.getBlock();
        b.setType(Material.AIR);
    }

    @Override
    public boolean getDropItems(BlockBreakEvent event) {
        // Drops count as off once the block is air, which is the state that setDropItems(event,
        // false) leaves.
        return event.getBlock().getType() != Material.AIR;
    }

    @Override
    public Entity getEntity(UUID entityUUID) {
        if(entityUUID == null) return null;
        // Scans every entity of every world and returns the first one with the id, or null if none
        // matches.
        for(World w : Bukkit.getWorlds()) {
            for(Entity e : w.getEntities()){
                if(e.getUniqueId().equals(entityUUID)) return e;
            }
        }
        return null;
    }

    @Override
    public void playEatEffect(Player player, ItemStack item) {
        try {
            // The sound is looked up by name, so where the Sound enum has no EAT the exception is
            // swallowed and nothing plays.
            Sound sound = Sound.valueOf("EAT");
            player.playSound(player.getLocation(), sound, 5f, 1);
        }catch (Exception e){}
    }

    @Override
    public boolean isHand(PlayerInteractEvent e) {
        // The event is not asked which hand was used: every interaction counts as main hand, and
        // isOffHand is always false.
        return true;
    }

    @Override
    public boolean isOffHand(PlayerInteractEvent e) {
        return false;
    }

    @Override
    public DoubleTuple<Block, BlockFace> getHitBlock(ProjectileHitEvent event) {
        // The block containing the projectile's position is returned with face SELF, since no hit
        // face is known.
        return new DoubleTuple<Block, BlockFace>(event.getEntity().getLocation().getBlock(),BlockFace.SELF);
    }

    @Override
    public Entity getHitEntity(ProjectileHitEvent event) {
        Collection<Entity> near = event.getEntity().getLocation().getWorld().getNearbyEntities(event.getEntity().getLocation(),2,2,2);
        // Entities within 2 blocks on each axis are the candidates. The result is null when only
        // the projectile is there: a set holding just the projectile gives 1 == 1, and an empty
        // set gives 0 == 0. Otherwise living entities are preferred, then any entity other than
        // the projectile.
        if(near.size() == (near.contains(event.getEntity())?1:0)) return null;

        for(Entity e : near) if(e instanceof LivingEntity) return e;
        for(Entity e : near) if(!e.equals(event.getEntity())) return e;
        return null;

    }

    @Override
    public CreatureSpawner disabled(CreatureSpawner spawner) {
        spawner.setDelay(0);
        return spawner;
    }

    @Override
    public DoubleTuple<List<ItemStack>, Boolean> getItemToShoot(ItemStack bow, Player p) {
        if(SafeMaterial.BOW.isSameMaterial(bow)){
            // The off hand is read through SafeVersion.CURRENT, so the running version decides.
            // When no arrow is there, the first arrow in the inventory is taken and returned alone
            // in the list, paired with true.
            ItemStack toShoot = SafeVersion.CURRENT.getItemInOffHand(p);
            if(!isArrow(toShoot)) for(ItemStack item : p.getInventory().getContents()) if(isArrow(item)){ toShoot = item; break; }
            if(isArrow(toShoot)){
                List<ItemStack> io = new ArrayList<>();
                io.add(toShoot);
                return new DoubleTuple<>(io, true);
            }
        }
        return new DoubleTuple<>(null, false);
    }
    private static boolean isArrow(ItemStack item){
        // Matches ARROW or any name ending in _ARROW, such as SPECTRAL_ARROW, but not XARROW or
        // BOW.
        return item != null && item.getType().name().toUpperCase().matches("^(.+?_)?ARROW$");
    }

    @Override
    public boolean isInteractable(Material material) {
        return false;
    }
}
