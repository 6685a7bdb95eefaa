/*
 * Lets sneaking players throw configured items. The item type held while sneaking is remembered
 * for each player, and a sneaking drop of a remembered type that is listed under Item in Throw.yml
 * is launched and checked every tick. On each check the item breaks listed block types next to it,
 * counting down a health value kept in its visible name, and damages living entities it touches
 * where WorldGuard flags allow. The enable switch, world blacklist and permission come from the
 * plugin's main config, and item settings come from ThrowConfig.
 */
package me.seldanor.throwing;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.BukkitUtil;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.seldanor.Main.main;
import me.seldanor.util.RegionFlags;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ThrowListener implements Listener {

	private main plugin;

	public ThrowListener(main plugin) {
		this.plugin = plugin;
	}
	
	// list of blacklisted worlds
	List<String> blackListedWorlds = new ArrayList<String>();
	/**
	 * Entities being checked by handleThrowLanding; each call adds its entity and removes it again
	 * before returning.
	 */
	List<Entity> thrownEntities = new ArrayList<Entity>();
	/**
	 * Material name each player will throw; onItemDrop throws only when this equals a key under
	 * Item.
	 */
	HashMap<Player, String> carriedItems = new HashMap<Player, String>();

	// remembers the held item when a player starts sneaking, forgets it when they stop
	@EventHandler
	public void onToggleSneak(PlayerToggleSneakEvent e) {
		Player p = e.getPlayer();
		// Configured worlds are copied in only once they are loaded, and nothing here removes
		// them, so the list only grows for this listener's lifetime.
		for (String world : plugin.getConfig().getStringList("Throw.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !this.blackListedWorlds.contains(world)) {
				this.blackListedWorlds.add(world);
			}
		}

		// if they are in a blacklisted world disable else dont
		if (!blackListedWorlds.contains(p.getWorld().getName())) {

			// disable if not enabled
			if (plugin.getConfig().getBoolean("Throw.Enable")) {

				// get player permission
				if (p.hasPermission("rs.throw")) {

					// The player's state has not toggled yet, so false means they are starting to
					// sneak; any held type is stored here, and onItemDrop filters it against the
					// Item keys.
					if (p.isSneaking() == false) {
						if (p.getInventory().getItemInMainHand() != null) {
							this.carriedItems.put(p, p.getInventory().getItemInMainHand().getType().toString());
						}
					} else {
						// unsneak, delete carried items from list
						if (this.carriedItems.containsKey(p)) {
							this.carriedItems.remove(p);
						}
					}
				}
			}
		}
	}

	private WorldGuardPlugin getWorldGuard() {
		Plugin pl = plugin.getServer().getPluginManager().getPlugin("WorldGuard");

		// WorldGuard may not be loaded
		if (pl == null || !(pl instanceof WorldGuardPlugin)) {
			return null;
		}
		return (WorldGuardPlugin) pl;
	}

	/**
	 * Called once per tick for a thrown item until it lands or dies; blockTypes are material names
	 * to break around it, and damage goes to each living entity it touches.
	 */
	public void handleThrowLanding(Player p, Entity e, List<String> blockTypes, Double damage) {
		this.thrownEntities.add(e);
		if (this.thrownEntities.contains(e)) {
			// stop once it is on the ground
			if (e.isOnGround()) {
				this.thrownEntities.remove(e);
				return;
			}
			// region protection
			WorldGuardPlugin worldGuard = this.getWorldGuard();
			Vector pt = BukkitUtil.toVector(e.getLocation());
			RegionManager regionManager = worldGuard.getRegionManager(e.getLocation().getWorld());
			ApplicableRegionSet set = regionManager.getApplicableRegions(pt);

			// only break blocks where the thrower is allowed to build
			if (worldGuard.canBuild(p, e.getLocation())) {

				// Only the six blocks that share a face with the item's block are checked, in the
				// order up, down, north, south, west, east.
				Block Up = e.getLocation().getBlock().getRelative(BlockFace.UP);
				Block Down = e.getLocation().getBlock().getRelative(BlockFace.DOWN);
				Block North = e.getLocation().getBlock().getRelative(BlockFace.NORTH);
				Block South = e.getLocation().getBlock().getRelative(BlockFace.SOUTH);
				Block West = e.getLocation().getBlock().getRelative(BlockFace.WEST);
				Block East = e.getLocation().getBlock().getRelative(BlockFace.EAST);
				double health = 0.0;
				// the remaining health is read back from the custom name
				String n = e.getCustomName();
				// The decimal part is required, which fits names built from a double, and the last
				// match wins; for example, Health 3 produces a name containing 3.0, which is read
				// back as 3.0.
				Pattern pattern = Pattern.compile("(\\d+(?:\\.\\d+))");
				Matcher m = pattern.matcher(n);
				
				while (m.find()) {
					health = Double.parseDouble(m.group(1));
				}
				
				if (blockTypes.contains(Up.getType().toString())) {
					Up.breakNaturally();
					// Each broken block costs one point: starting from 3.0, breaking the blocks
					// above and below leaves 1.0 in the name, and a third break drops it below 1
					// and removes the item.
					health--;
					if (health < 1) {
						e.remove();
					} else {
						e.setCustomName("§c§l"+health+"❤");
						e.setCustomNameVisible(true);
					}
				}
				if (blockTypes.contains(Down.getType().toString())) {
					Down.breakNaturally();
					health--;
					if (health < 1) {
						e.remove();
					} else {
						e.setCustomName("§c§l"+health+"❤");
						e.setCustomNameVisible(true);
					}
				}
				if (blockTypes.contains(North.getType().toString())) {
					North.breakNaturally();
					health--;
					if (health < 1) {
						e.remove();
					} else {
						e.setCustomName("§c§l"+health+"❤");
						e.setCustomNameVisible(true);
					}
				}
				if (blockTypes.contains(South.getType().toString())) {
					South.breakNaturally();
					health--;
					if (health < 1) {
						e.remove();
					} else {
						e.setCustomName("§c§l"+health+"❤");
						e.setCustomNameVisible(true);
					}
				}
				if (blockTypes.contains(West.getType().toString())) {
					West.breakNaturally();
					health--;
					if (health < 1) {
						e.remove();
					} else {
						e.setCustomName("§c§l"+health+"❤");
						e.setCustomNameVisible(true);
					}
				}
				if (blockTypes.contains(East.getType().toString())) {
					East.breakNaturally();
					health--;
					if (health < 1) {
						e.remove();
					} else {
						e.setCustomName("§c§l"+health+"❤");
						e.setCustomNameVisible(true);
					}
				}
			}
			// Touching means within 0.1 blocks of the item on each axis.
			for (Entity en : e.getNearbyEntities(0.1, 0.1, 0.1)) {
				if (en instanceof LivingEntity) {
					Boolean allowPvp = set.allows(DefaultFlag.PVP);
					Boolean allowMobDamage = set.allows(DefaultFlag.MOB_DAMAGE);

					// if null, pvp or mob damage is enabled by default otherwise check the set (only pvp for a player)
					if (allowPvp || (allowMobDamage && !(en instanceof Player)) || set.queryState(null, DefaultFlag.PVP) == null) {
							((LivingEntity) en).damage(damage, p);
					}
					// The item is removed at the first living entity it reaches, whether or not
					// damage was dealt.
					e.remove();
				}
			}
			this.thrownEntities.remove(e);
		}
	}

	@EventHandler
	public void onItemHeld(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		for (String world : plugin.getConfig().getStringList("Throw.BlackListWorld")) {
			if (Bukkit.getWorld(world) != null && !this.blackListedWorlds.contains(world)) {
				this.blackListedWorlds.add(world);
			}
		}

		// if they are in a blacklisted world disable else dont
		if (!blackListedWorlds.contains(p.getWorld().getName())) {

			// disable if not enabled
			if (plugin.getConfig().getBoolean("Throw.Enable")) {

				// get player permission
				if (p.hasPermission("rs.throw")) {

					// While the player sneaks, switching to a slot whose item type is an Item key
					// stores that type, and any other type clears the player's entry.
					if (p.isSneaking()) {
						if (p.getInventory().getItem(e.getNewSlot()) != null) {
							// get item config stuff
							FileConfiguration f = ThrowConfig.getOrInitConfig(plugin);
							// Each key before a match clears the entry, and the matching key puts
							// it back and stops the loop, so only whether some key matches decides
							// the result.
							for (String s : f.getConfigurationSection("Item").getKeys(false)) {
								// if item wasnt carriable remove from carried items
								if (!p.getInventory().getItem(e.getNewSlot()).getType().toString().equals(s)) {
									if (this.carriedItems.containsKey(p)) {
										this.carriedItems.remove(p);
									}
								} else {
									this.carriedItems.put(p, p.getInventory().getItem(e.getNewSlot()).getType().toString());
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (p.isSneaking() && RegionFlags.isAllowed(p.getLocation(), p)) {
			FileConfiguration f = ThrowConfig.getOrInitConfig(plugin);
			for (final String s : f.getConfigurationSection("Item").getKeys(false)) {
				if (s.equals(this.carriedItems.get(p))) {
					final Entity en = e.getItemDrop();
					// Speed scales the player's unit look direction, so Speed 2 launches the item
					// at two blocks per tick toward where they face.
					en.setVelocity(p.getLocation().getDirection().multiply(f.getDouble("Item." + s + ".Speed")));
					en.setCustomName("§c§l"+f.getDouble("Item." + s + ".Health")+"❤");
					en.setCustomNameVisible(true);
					BukkitRunnable runnable = new BukkitRunnable() {

						@Override
						public void run() {
							// check the thrown item every tick
							handleThrowLanding(p, en, f.getStringList("Item." + s + ".Block"), f.getDouble("Item." + s + ".Dmg"));
							// stop once it has landed or is gone
							if (en.isOnGround() || en.isDead()) {
								this.cancel();
							}
						}
					};
					// Starts one tick after the drop and repeats every tick until the item is on
					// the ground or dead.
					runnable.runTaskTimer(plugin, 1, 1);
				}
			}
		}
	}
}
