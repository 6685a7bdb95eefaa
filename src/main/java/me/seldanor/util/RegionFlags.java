package me.seldanor.util;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.StateFlag;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import me.seldanor.Main.main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * 
 * A Class for Flag
 * 
 *
 */
public class RegionFlags {

	/*
	 * The State flag
	 */
	public static StateFlag regionFlag = null;
	/*
	 * The plugin instance
	 */
	private static main plugin;

	/**
	 * The constructor to register
	 * @param plugin the instance to register
	 */
	public RegionFlags(main plugin) {
		RegionFlags.plugin = plugin;
	}

	/**
	 * Register the flag
	 */
	public static void registerFlag() {
		try {
			// Adds the flag by replacing WorldGuard's static final flagsList with a copy one slot
			// longer. Any exception, such as a missing field, is caught below and leaves the flag
			// unregistered.
			Field flagsList = DefaultFlag.class.getField("flagsList");
			Flag[] flags = new Flag[DefaultFlag.flagsList.length + 1];
			System.arraycopy(DefaultFlag.flagsList, 0, flags, 0, DefaultFlag.flagsList.length);
			// Reuses the existing instance, so isAllowed tests the same object that was
			// registered.
			if (regionFlag == null) {
				regionFlag = new StateFlag("rs-throw", true);
			}
			flags[DefaultFlag.flagsList.length] = regionFlag;
			flagsList.setAccessible(true);
			Field modifiersField = Field.class.getDeclaredField("modifiers");
			modifiersField.setAccessible(true);
			// Clearing FINAL from the field's modifiers lets the set below replace the static
			// final array.
			modifiersField.setInt(flagsList, flagsList.getModifiers() & ~Modifier.FINAL);
			flagsList.set(null, flags);
		} catch (final Exception exc) {
			plugin.getServer().getConsoleSender().sendMessage(
					ChatColor.RED + "[TeeMobile] Unable to create a custom WorldGuard flag: " + exc.getMessage());
		}

	}

	/**
	 * 
	 * @param at the location to test
	 * @param player the player to check
	 * @return whether the player isn't denied the flag
	 */
	public static boolean isAllowed(Location at, Player player) {

		// Without WorldGuard enabled, throwing is allowed everywhere.
		if (!plugin.getServer().getPluginManager().isPluginEnabled("WorldGuard"))
			return true;
		ApplicableRegionSet set = WorldGuardPlugin.inst().getRegionManager(at.getWorld()).getApplicableRegions(at);
		// Created lazily with a default of allow if registerFlag never ran.
		if (regionFlag == null) {
			regionFlag = new StateFlag("rs-throw", true);
		}
		return set.allows(regionFlag, WorldGuardPlugin.inst().wrapPlayer(player));
	}
}
