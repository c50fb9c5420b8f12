package com.mirebex.customitems.util.classes;

import org.bukkit.event.Cancellable;

/**
 * A plain cancel flag for triggers that have no Bukkit event of their own. It is never fired.
 */
public class GenericCancelableEvent implements Cancellable {
    /**
     * Starts uncancelled; only code holding this instance sees the flag.
     */
    private boolean cancelled = false;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
