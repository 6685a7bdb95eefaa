/*
 * Turns grass into dirt under moving players. Each move event refreshes the Walk.BlackListWorld
 * list, then skips blacklisted worlds, a false Walk.Enable and players with rs.bypass.walk. When
 * the block under the player is grass, boots enchanted with thorns convert it at once on any move
 * event. Otherwise the block converts only on a random roll, and only when the player changed X or
 * Z.
 */
package me.seldanor.effects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class GrassTrampleListener implements Listener {

	private main plugin;

	public GrassTrampleListener(main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Grows with loaded worlds from the config and is never cleared.
	 */
	List<String> blacklistedWorlds = new ArrayList<String>();

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {

		for (String world : this.plugin.getConfig().getStringList("Walk.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
				blacklistedWorlds.add(world);
			}
		}

		Player p = e.getPlayer();

		if (blacklistedWorlds.contains(p.getWorld().getName()))
			return;

		if (!this.plugin.getConfig().getBoolean("Walk.Enable")) {
			return;
		} else {
			if (!p.hasPermission("rs.bypass.walk")) {
				// The block directly below the block the player stands in.
				Block b = p.getLocation().getBlock().getRelative(BlockFace.DOWN);
				if (b.getType() == Material.GRASS) {
					// Thorns boots always turn grass into dirt; otherwise only with a random chance while moving.
					if (p.getInventory().getBoots() != null
							&& p.getInventory().getBoots().getEnchantments().containsKey(Enchantment.THORNS)) {
						p.getLocation().getBlock().getRelative(BlockFace.DOWN).setType(Material.DIRT);
					} else {
						// Moves that only change height or view direction leave the grass alone.
						if (e.getTo().getX() == e.getFrom().getX() && e.getTo().getZ() == e.getFrom().getZ()) {
							return;
						}
						Block localBlock = e.getPlayer().getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock();
						Material localMaterial = localBlock.getType();
						if (localMaterial.equals(Material.GRASS)) {
							Random localRandom = new Random();
							// nextInt(750) gives 0 to 749 and only 651 to 749 pass, so each
							// qualifying move has 99 in 750, about 13.2%, odds of turning the
							// grass to dirt.
							int i = localRandom.nextInt(750);
							if (i > 650) {
								if (!p.hasPermission("rs.bypass.walk")) {
									localBlock.setType(Material.DIRT);
								}
							}
						}
					}
				}
			}
		}
	}

}
