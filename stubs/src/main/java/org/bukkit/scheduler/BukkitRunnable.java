// Stand-in for Bukkit: a task that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public int runTaskTimer(Plugin plugin, long delay, long period) {
		return plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}
}
