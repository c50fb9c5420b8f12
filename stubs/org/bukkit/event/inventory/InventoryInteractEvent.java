// Stand-in for the Bukkit API: org.bukkit.event.inventory.InventoryInteractEvent (a player acting in a view; cancel = DENY).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private Result result = Result.DEFAULT;

    public InventoryInteractEvent(InventoryView transaction) { super(transaction); }

    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
    public void setResult(Result result) { this.result = result; }
    public Result getResult() { return result; }
    public boolean isCancelled() { return result == Result.DENY; }
    public void setCancelled(boolean cancel) { result = cancel ? Result.DENY : Result.ALLOW; }
}
