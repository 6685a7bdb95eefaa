// Stand-in for Bukkit: runs the plugins' tasks when the server is ticked, after their delay and then every period.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	// A period of 0 or less runs the task every tick
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(period, 1));
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0);
	}

	private int schedule(Runnable runnable, long delay, long period) {
		tasks.add(new Task(++lastId, runnable, currentTick + Math.max(delay, 1), period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	public void tick() {
		currentTick++;
		// A task cancelled by an earlier one this tick still runs, unlike Bukkit.
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due <= currentTick) {
				task.runnable.run();
				task.due += task.period;
				if (task.period == 0) {
					tasks.remove(task);
				}
			}
		}
	}

	private static class Task {
		final int id;
		final Runnable runnable;
		final long period;
		long due;

		Task(int id, Runnable runnable, long due, long period) {
			this.id = id;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}
}
