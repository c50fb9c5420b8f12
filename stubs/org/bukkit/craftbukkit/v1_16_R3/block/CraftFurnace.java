// Stand-in for CraftBukkit's CraftFurnace: a furnace's inventory and timers, kept by the world for that block; states are copies of the timers that update() writes back.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryFurnace;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceInventory;

public class CraftFurnace extends CraftBlockState implements Furnace {
    private final CraftFurnace live;
    private final CraftInventoryFurnace inventory;
    private short burnTime, cookTime;
    private int cookTimeTotal = 200;

    public CraftFurnace(Block block) {
        super(block);
        live = this;
        InventoryType type;
        switch (block.getType()) {
            case BLAST_FURNACE: type = InventoryType.BLAST_FURNACE; break;
            case SMOKER: type = InventoryType.SMOKER; break;
            default: type = InventoryType.FURNACE;
        }
        inventory = new CraftInventoryFurnace(this, type);
    }

    private CraftFurnace(CraftFurnace live) {
        super(live.getBlock());
        this.live = live;
        inventory = live.inventory;
        burnTime = live.burnTime;
        cookTime = live.cookTime;
        cookTimeTotal = live.cookTimeTotal;
    }

    public CraftFurnace snapshot() { return new CraftFurnace(live); }

    @Override public boolean update(boolean force, boolean applyPhysics) {
        if (!super.update(force, applyPhysics)) return false;
        live.burnTime = burnTime;
        live.cookTime = cookTime;
        live.cookTimeTotal = cookTimeTotal;
        return true;
    }

    public FurnaceInventory getInventory() { return inventory; }
    public void setBurnTime(short burnTime) { this.burnTime = burnTime; }
    public short getCookTime() { return cookTime; }
    public void setCookTime(short cookTime) { this.cookTime = cookTime; }
    public int getCookTimeTotal() { return cookTimeTotal; }
    public void setCookTimeTotal(int cookTimeTotal) { this.cookTimeTotal = cookTimeTotal; }
}
