// Stand-in for WorldGuard: the plugin named WorldGuard, with a region manager for each world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private static WorldGuardPlugin instance;
	private final Map<World, RegionManager> regionManagers = new HashMap<>();

	public WorldGuardPlugin() {
		instance = this;
	}

	public static WorldGuardPlugin inst() {
		return instance;
	}

	public RegionManager getRegionManager(World world) {
		return regionManagers.computeIfAbsent(world, key -> new RegionManager());
	}

	// True where no region stands, or where the player is a member of each region there
	public boolean canBuild(Player player, Location location) {
		// Only members count here; WorldGuard also lets owners build.
		for (ProtectedCuboidRegion region : getRegionManager(location.getWorld()).getApplicableRegions(location)) {
			if (!region.getMembers().contains(player.getName())) {
				return false;
			}
		}
		return true;
	}

	public LocalPlayer wrapPlayer(Player player) {
		return new LocalPlayer(player.getName());
	}
}
