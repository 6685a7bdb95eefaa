/*
 * Applies a grass penalty to one player per call: when the world is not listed under
 * Grass.BlackListWorld, Grass.Enable is true and the block at the player's location is a double
 * plant, a player without rs.bypass.grass gets invisibility and slowness. The static plugin
 * reference is set by the constructor, so an instance must be created before applyGrass runs.
 */
package me.seldanor.comfort.effects;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GrassEffect
	implements Listener
{
	private static main plugin;

	public GrassEffect(main plugin)
	{
		GrassEffect.plugin = plugin;
	}

	/**
	 * Refilled from config on every call with names that match a loaded world; entries are added
	 * but never removed.
	 */
	static List<String> blacklistedWorlds = new ArrayList();
	static List<Player> grassPlayers = new ArrayList();

	public static void applyGrass(Player p) { for (String world : plugin.getConfig().getStringList("Grass.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
				blacklistedWorlds.add(world);
			}
		}
		Location l = p.getLocation();
		if (!blacklistedWorlds.contains(p.getWorld().getName()))
		{
				if (plugin.getConfig().getBoolean("Grass.Enable"))
				{
						// Each of the three loops runs once with offset 0, so only the block at
						// the player's own location is tested.
						for (int x = 0; x == 0; x++) { for (int y = 0; y == 0; y++) { for (int z = 0; z == 0; z++) {
										if (l.getWorld().getBlockAt(p.getLocation().add(x, y, z)).getType() == Material.DOUBLE_PLANT)
										{
												if (!p.hasPermission("rs.bypass.grass"))
												{
														grassPlayers.add(p);
														if (grassPlayers.contains(p))
														{
																// 20 ticks is one second; SLOW amplifier 5 is level
																// VI.
																p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 20, 1));
																p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 5));
																grassPlayers.remove(p);
																break;
														}
												}
										}
										else if (grassPlayers.contains(p)) {
												grassPlayers.remove(p);
										}
								}
						}
						}

				}
				else if (grassPlayers.contains(p))
				{
						grassPlayers.remove(p);
				}

		} else if (grassPlayers.contains(p))
		{
				grassPlayers.remove(p);
		}
	}
}
