// Stand-in for CraftBukkit's CraftScheduler: tasks run when the server advances ticks; async ones on a plain thread.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final Logger logger;
    private final List<Throwable> errors;
    private final List<CraftTask> tasks = new ArrayList<>();
    private final List<Thread> asyncThreads = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    /** Task exceptions are logged and added to errors. */
    public CraftScheduler(Logger logger, List<Throwable> errors) {
        this.logger = logger;
        this.errors = errors;
    }

    private synchronized CraftTask add(Plugin plugin, Runnable task, boolean sync, long delay, long period) {
        // The server throws IllegalPluginAccessException here. This stub throws
        // IllegalStateException, so a catch for one type misses the other.
        if (!plugin.isEnabled()) throw new IllegalStateException(plugin.getName() + " is disabled and can schedule no task");
        CraftTask t = new CraftTask(this, nextId++, plugin, task, sync, currentTick + Math.max(delay, 1), period);
        tasks.add(t);
        return t;
    }

    public BukkitTask runTask(Plugin p, Runnable r) { return add(p, r, true, 0, -1); }
    public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return add(p, r, true, delay, -1); }
    public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return add(p, r, true, delay, Math.max(period, 1)); }
    public BukkitTask runTaskAsynchronously(Plugin p, Runnable r) { return add(p, r, false, 0, -1); }
    public BukkitTask runTaskLaterAsynchronously(Plugin p, Runnable r, long delay) { return add(p, r, false, delay, -1); }
    public int scheduleSyncRepeatingTask(Plugin p, Runnable r, long delay, long period) { return runTaskTimer(p, r, delay, period).getTaskId(); }

    public synchronized void cancelTask(int taskId) {
        for (Iterator<CraftTask> it = tasks.iterator(); it.hasNext(); ) {
            CraftTask t = it.next();
            if (t.id == taskId) { t.cancelled = true; it.remove(); }
        }
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (CraftTask t : new ArrayList<>(tasks)) if (t.owner == plugin) cancelTask(t.id);
    }

    public synchronized void cancelAllTasks() { for (CraftTask t : new ArrayList<>(tasks)) cancelTask(t.id); }

    /** Advances one tick: runs the due sync tasks in order, starts the due async ones on their own thread. */
    public void tick() {
        List<CraftTask> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (CraftTask t : tasks) if (t.nextRun <= currentTick) due.add(t);
            for (CraftTask t : due) {
                if (t.period > 0) t.nextRun = currentTick + t.period;
                else tasks.remove(t);
            }
        }
        for (final CraftTask t : due) {
            if (t.cancelled) continue;
            if (t.sync) run(t);
            else {
                Thread th = new Thread(new Runnable() { public void run() { CraftScheduler.this.run(t); } }, "Async task " + t.id);
                th.setDaemon(true);
                synchronized (asyncThreads) { asyncThreads.add(th); }
                th.start();
            }
        }
    }

    private void run(CraftTask t) {
        try {
            t.task.run();
        } catch (Throwable ex) {
            errors.add(ex);
            logger.log(Level.WARNING, "A task of " + t.owner.getName() + " failed", ex);
        }
    }

    /** Waits (up to millis each) for the async tasks started so far. */
    public void waitForAsyncTasks(long millis) throws InterruptedException {
        List<Thread> list;
        synchronized (asyncThreads) { list = new ArrayList<>(asyncThreads); asyncThreads.clear(); }
        for (Thread th : list) th.join(millis);
    }
}
