// Stand-in for WorldGuard: the regions of one world.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.BukkitUtil;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class RegionManager {
	private final List<ProtectedCuboidRegion> regions = new ArrayList<>();

	public void addRegion(ProtectedCuboidRegion region) {
		regions.add(region);
	}

	/**
	 * Gives the regions in the order they were added, unlike WorldGuard, which orders them by
	 * priority.
	 */
	public ApplicableRegionSet getApplicableRegions(Vector point) {
		List<ProtectedCuboidRegion> applicable = new ArrayList<>();
		for (ProtectedCuboidRegion region : regions) {
			if (region.contains(point)) {
				applicable.add(region);
			}
		}
		return new ApplicableRegionSet(applicable);
	}

	public ApplicableRegionSet getApplicableRegions(Location location) {
		return getApplicableRegions(BukkitUtil.toVector(location));
	}
}
