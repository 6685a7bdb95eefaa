// Stand-in for Bukkit: a task that schedules itself, and can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId;

	public int runTaskTimer(Plugin plugin, long delay, long period) {
		taskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
		return taskId;
	}

	public void cancel() {
		// Before runTaskTimer this cancels nothing; Bukkit's throws IllegalStateException.
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
