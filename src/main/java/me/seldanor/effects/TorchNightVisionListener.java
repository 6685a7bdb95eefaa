/*
 * Gives a player a short night vision effect while they hold a torch or redstone torch.
 * applyNightVision is static and reads the config through the static plugin field, so an instance
 * must be constructed first or the call fails on a null plugin. The call refreshes
 * Torch.BlackListWorld, then does nothing in blacklisted worlds, during rain or thunder, or when
 * water is in the player's feet or head block. The effect lasts 20 ticks, so it has to be applied
 * again to stay on.
 */
package me.seldanor.effects;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TorchNightVisionListener implements Listener {

	/**
	 * Set by the constructor; each new instance overwrites it for every caller.
	 */
	private static main plugin;

	public TorchNightVisionListener(main plugin) {

		this.plugin = plugin;

	}
	static List<String> blacklistedWorlds = new ArrayList<String>();

	/**
	 * Each path that adds the player also removes them within the same call, and every other path
	 * removes them, so the player is not left in this list after a call.
	 */
	static List<Player> activePlayers = new ArrayList<Player>();

	public static void applyNightVision(Player p) {

		for (String world : plugin.getConfig().getStringList("Torch.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
				blacklistedWorlds.add(world);
			}
		}

		if (blacklistedWorlds.contains(p.getWorld().getName()))
			return;

		if (p.getWorld().isThundering() || p.getWorld().hasStorm())
			return;

		// Checks only the block at the player's position and the one above it, since x and z stay
		// 0 while y runs over 0 and 1.
		for (int x = 0; x < 1; x++) {
			for (int y = 0; y <= 1; y++) {
				for (int z = 0; z < 1; z++) {
					if (p.getLocation().add(x, y, z).getBlock().getType() == Material.WATER
							|| p.getLocation().add(x, y, z).getBlock().getType() == Material.STATIONARY_WATER) {
						return;
					}
				}
			}
		}

		if (p.getInventory().getItemInMainHand().getType() == Material.TORCH
				|| p.getInventory().getItemInOffHand().getType() == Material.TORCH) {
			if (plugin.getConfig().getBoolean("Torch.Enable")) {
				if (!p.hasPermission("rs.bypass.torch")) {
					activePlayers.add(p);
					if (activePlayers.contains(p)) {
						// A torch gives amplifier 2; the redstone torch below gives amplifier 0.
						p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20, 2));
						activePlayers.remove(p);
					}
				} else {
					if (activePlayers.contains(p))
						activePlayers.remove(p);
				}
			} else {
				if (activePlayers.contains(p))
					activePlayers.remove(p);
			}
		}

		if (p.getInventory().getItemInMainHand().getType() == Material.REDSTONE_TORCH_ON
				|| p.getInventory().getItemInOffHand().getType() == Material.REDSTONE_TORCH_ON) {
			if (plugin.getConfig().getBoolean("Torch.Enable")) {
				if (!p.hasPermission("rs.bypass.torch")) {
					activePlayers.add(p);
					if (activePlayers.contains(p)) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20, 0));
						activePlayers.remove(p);
					}
				} else {
					if (activePlayers.contains(p))
						activePlayers.remove(p);
				}
			} else {
				if (activePlayers.contains(p))
					activePlayers.remove(p);
			}
			return;
		} else {
			if (activePlayers.contains(p))
				activePlayers.remove(p);
		}

	}
}
