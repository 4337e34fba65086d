// Stand-in: Bukkit API and server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long now;
    private long due, period;
    private boolean cancelled;

    public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0); }

    /**
     * Scheduling twice adds the task twice; Bukkit's BukkitRunnable throws IllegalStateException
     * instead.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { due = now + delay; this.period = period; tasks.add(this); }

    public void cancel() { cancelled = true; }

    // A task scheduled during a tick waits at least for the next.
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (task.cancelled || task.due > now) continue;
                task.run();
                if (task.period > 0) task.due += task.period; else task.cancel();
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
