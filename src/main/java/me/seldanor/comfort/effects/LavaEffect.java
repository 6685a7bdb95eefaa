/*
 * Handles every player move in a world not listed under Lava.BlackListWorld while Lava.Enable is
 * true. A survival or adventure player whose block is flowing or still lava is slowed if any
 * armour piece carries fire protection, or otherwise has health set to zero. Players with
 * rs.bypass.lava get neither. Unlike the other effects, this one is a Bukkit event listener with
 * per-instance state, so it acts only on move events delivered to a registered instance.
 */
package me.seldanor.comfort.effects;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LavaEffect
	implements Listener
{
	private main plugin;

	public LavaEffect(main plugin)
	{
		this.plugin = plugin;
	}

	/**
	 * Per-instance list refilled from config on every move event; names of loaded worlds are added
	 * and never removed.
	 */
	List<String> blacklistedWorlds = new ArrayList();

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e)
	{
		for (String world : this.plugin.getConfig().getStringList("Lava.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !this.blacklistedWorlds.contains(world)) {
				this.blacklistedWorlds.add(world);
			}
		}

		Player p = e.getPlayer();
		Location l = p.getLocation();

		// Each slot may be null; the condition below checks the inventory getter for null before
		// reading the matching slot's enchantments.
		ItemStack helm = p.getInventory().getHelmet();
		ItemStack chest = p.getInventory().getChestplate();
		ItemStack pants = p.getInventory().getLeggings();
		ItemStack boots = p.getInventory().getBoots();

		if (!this.blacklistedWorlds.contains(p.getWorld().getName()))
		{
				if (this.plugin.getConfig().getBoolean("Lava.Enable"))
				{
						// Creative and spectator players skip every lava check.
						if ((p.getGameMode().equals(GameMode.SURVIVAL)) || (p.getGameMode().equals(GameMode.ADVENTURE))) {
								for (int x = 0; x == 0; x++) { for (int y = 0; y == 0; y++) { for (int z = 0; z == 0; z++) {
												// The loops run once with offset 0, so only the
												// block at the player's own location is compared
												// against both lava types.
												if ((l.getWorld().getBlockAt(p.getLocation().add(x, y, z)).getType() == Material.LAVA) || (l.getWorld().getBlockAt(p.getLocation().add(x, y, z)).getType() == Material.STATIONARY_LAVA)) {
														if ((p instanceof Player)) {
																// Fire protection counts at any level on any single
																// piece; the bypass permission is tested in both
																// branches, so a bypassing player is neither slowed
																// nor killed.
																if ((((p.getInventory().getHelmet() != null) && (helm.getEnchantments().containsKey(Enchantment.PROTECTION_FIRE))) || ((p.getInventory().getChestplate() != null) && (chest.getEnchantments().containsKey(Enchantment.PROTECTION_FIRE))) || ((p.getInventory().getLeggings() != null) && (pants.getEnchantments().containsKey(Enchantment.PROTECTION_FIRE))) || ((p.getInventory().getBoots() != null) && (boots.getEnchantments().containsKey(Enchantment.PROTECTION_FIRE)))) && (!p.hasPermission("rs.bypass.lava")))
																{
																		// 20 ticks, one second, at amplifier 4, which is
																		// Slowness V.
																		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20, 4));
																}
																else if (!p.hasPermission("rs.bypass.lava"))
																{
																		// Setting health to 0 kills the player directly,
																		// whatever armour or effects they have.
																		p.setHealth(0.0D);
																} }
												}
												else if ((!(p instanceof Player)) && (p.getType() != EntityType.BLAZE) && (p.getType() != EntityType.GHAST) && (p.getType() != EntityType.PIG_ZOMBIE) && (p.getType() != EntityType.WITHER) && (p.getType() != EntityType.MAGMA_CUBE)) {
														((LivingEntity)e).setHealth(0.0D);
												}
										}
										}
										}


						}

				}

		}
	}
}
