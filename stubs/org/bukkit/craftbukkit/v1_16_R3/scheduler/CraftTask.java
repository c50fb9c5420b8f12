// Stand-in for CraftBukkit's CraftTask: one scheduled task (next run tick, period, sync or async).
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask {
    final int id;
    final Plugin owner;
    final Runnable task;
    final boolean sync;
    /** Ticks between runs; -1 runs once. */
    final long period;
    long nextRun;
    volatile boolean cancelled;
    private final CraftScheduler scheduler;

    CraftTask(CraftScheduler scheduler, int id, Plugin owner, Runnable task, boolean sync, long nextRun, long period) {
        this.scheduler = scheduler;
        this.id = id;
        this.owner = owner;
        this.task = task;
        this.sync = sync;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() { return id; }
    public void cancel() { scheduler.cancelTask(id); }
}
