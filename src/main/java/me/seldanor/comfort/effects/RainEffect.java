/*
 * Penalises one survival or adventure player per call for being under open sky while the world has
 * a storm or thunder. It runs only in worlds not listed under Rain.BlackListWorld and while
 * Rain.Enable is true. A player without rs.bypass.rain then gets slowness, nausea and weakness.
 * The static plugin reference is set by the constructor, so an instance must exist before
 * applyRain is called.
 */
package me.seldanor.comfort.effects;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class RainEffect
	implements Listener
{
	private static main plugin;

	public RainEffect(main plugin)
	{
		RainEffect.plugin = plugin;
	}

	/**
	 * Filled from Rain.BlackListWorld with names of loaded worlds on each call; never cleared.
	 */
	static List<String> blacklistedWorlds = new ArrayList();
	static List<Player> rainPlayers = new ArrayList();

	public static void applyRain(Player p) { for (String world : plugin.getConfig().getStringList("Rain.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
				blacklistedWorlds.add(world);
			}
		}
		Location l = p.getLocation();
		if (!blacklistedWorlds.contains(p.getWorld().getName()))
		{
				if (plugin.getConfig().getBoolean("Rain.Enable"))
				{
						if ((p.getGameMode().equals(GameMode.SURVIVAL)) || (p.getGameMode().equals(GameMode.ADVENTURE)))
						{
								// x and z span -1 to 1 and y spans -1 to 10, so each call makes 3
								// × 12 × 3 = 108 checks, and every matching offset applies the
								// effects again.
								for (int x = -1; x <= 1; x++) { for (int y = -1; y <= 10; y++) { for (int z = -1; z <= 1; z++) {
												// getHighestBlockYAt uses only the X and Z of the
												// location, so the y offset does not change the
												// result and each of the nine columns is tested
												// twelve times. Example: player at block Y 64,
												// column top at 63, 63 <= 64, so that column counts
												// as open.
												if (l.getWorld().getHighestBlockYAt(p.getLocation().add(x, y, z)) <= l.getBlockY())
												{
														if ((!p.getWorld().hasStorm()) && (!p.getWorld().isThundering()))
														{
																if (rainPlayers.contains(p))
																{
																		rainPlayers.remove(p);
																}
														}
														else if (!p.hasPermission("rs.bypass.rain"))
														{
																rainPlayers.add(p);
																if (rainPlayers.contains(p))
																{
																		// SLOW for 200 ticks (10 s) at level V, CONFUSION
																		// for 80 ticks (4 s), WEAKNESS for 200 ticks at
																		// level III.
																		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 4));
																		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 80, 2));
																		p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200, 2));
																		rainPlayers.remove(p);
																}
														}
														else if (rainPlayers.contains(p))
														{
																rainPlayers.remove(p);
														}
												}
												else if (rainPlayers.contains(p))
												{
														rainPlayers.remove(p);
												}
										}
										}
								}
						}
						else if (rainPlayers.contains(p))
						{
								rainPlayers.remove(p);
						}

				}
				else if (rainPlayers.contains(p))
				{
						rainPlayers.remove(p);
				}

		} else if (rainPlayers.contains(p))
		{
				rainPlayers.remove(p);
		}
	}
}
