// Stand-in for the Bukkit 1.12 server API: runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private long ticks;
	// Each task with the tick it is due at
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Rescheduling a task replaces it; Bukkit queues both.
		tasks.put(task, ticks + delay);
	}

	// The server's part: one tick, running the tasks that are due
	public void tick() {
		ticks++;
		for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
			if (tasks.get(task) <= ticks) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
