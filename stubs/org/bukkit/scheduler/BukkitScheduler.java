// Stand-in for the Bukkit API and server: tasks run on ticks.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private final Map<Integer, long[]> nextTickAndPeriod = new HashMap<>();
    private int lastId;
    private long tick;

    /** Refuses a plug-in that is not enabled; the task runs first after delay ticks, then every period. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // Bukkit throws IllegalPluginAccessException here instead.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
        tasks.put(++lastId, task);
        nextTickAndPeriod.put(lastId, new long[] {tick + delay, period});
        return lastId;
    }

    /** An unknown id is ignored. */
    public void cancelTask(int taskId) { tasks.remove(taskId); }

    /** Host: runs that many ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            for (Map.Entry<Integer, Runnable> task : new ArrayList<>(tasks.entrySet())) {
                long[] timing = nextTickAndPeriod.get(task.getKey());
                if (timing[0] > tick || !tasks.containsKey(task.getKey())) continue;
                timing[0] = tick + timing[1];
                task.getValue().run();
            }
        }
    }
}
