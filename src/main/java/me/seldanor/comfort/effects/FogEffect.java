/*
 * Applies a fog penalty to one player per call: if the player's world is not listed under
 * Fog.BlackListWorld, Fog.Enable is true, the player lacks rs.bypass.fog and stands at Y 180 or
 * higher, the player gets blindness and night vision. The plugin reference is static and set by
 * the constructor, so an instance must exist before applyFog is called.
 */
package me.seldanor.comfort.effects;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FogEffect
	implements Listener
{
	private static main plugin;

	public FogEffect(main plugin)
	{
		FogEffect.plugin = plugin;
	}

	public static List<Player> fogPlayers = new ArrayList();

	/**
	 * Names from Fog.BlackListWorld that match a loaded world; each call adds any new ones and
	 * nothing ever removes them.
	 */
	static List<String> blacklistedWorlds = new ArrayList();

	public static void applyFog(Player p) {
		for (String world : plugin.getConfig().getStringList("Fog.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
				blacklistedWorlds.add(world);
			}
		}

		if (!blacklistedWorlds.contains(p.getWorld().getName()))
		{
				if (plugin.getConfig().getBoolean("Fog.Enable"))
				{
						if (!p.hasPermission("rs.bypass.fog"))
						{
								if (p.getLocation().getY() >= 180.0D)
								{
										fogPlayers.add(p);
										if (fogPlayers.contains(p))
										{
										// 100 ticks is five seconds at the standard 20 ticks per
										// second, and amplifier 3 is level IV.
										p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 3));
											p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 100, 3));

											fogPlayers.remove(p);
										}
								}
								else if (fogPlayers.contains(p)) {
										fogPlayers.remove(p);
								}
						} else if (fogPlayers.contains(p))
						{
								fogPlayers.remove(p);
						}
				}
				else if (fogPlayers.contains(p))
				{
						fogPlayers.remove(p);
				}

		} else if (fogPlayers.contains(p))
		{
				fogPlayers.remove(p);
		}
	}
}
