// Stand-in for WorldGuard: turns Bukkit's types into WorldEdit's.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.Vector;

import org.bukkit.Location;

public class BukkitUtil {

	public static Vector toVector(Location location) {
		return new Vector(location.getX(), location.getY(), location.getZ());
	}
}
