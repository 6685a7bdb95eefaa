/*
 * Turns raw meat items that catch fire into cooked food handed to a nearby player. On each
 * combustion event the handler first refreshes the world blacklist from the config, then stops for
 * blacklisted worlds or when Cook.Enable is false. For a burning dropped item of one of six raw
 * meat types it takes the first player found within 10 blocks. With a 10% roll from rollChance
 * that player gets coal in the stack's amount; otherwise the stack is switched to its cooked type
 * and added to their inventory. Only that first player is handled before the method returns.
 */
package me.seldanor.effects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CookFoodListener implements Listener{

	/**
	 * Plugin instance whose config supplies the Cook settings on every event.
	 */
	private main plugin;
	public CookFoodListener (main pl){

		this.plugin = pl;

	}
	/**
	 * Worlds this listener skips. The list only grows, so a world taken out of the config stays
	 * blacklisted while this listener instance lives.
	 */
	List<String> blacklistedWorlds = new ArrayList<String>();
	@EventHandler
	public void onEntityCombust(EntityCombustEvent e){

		// Only worlds that are currently loaded are added, and the contains check keeps each name
		// once; a name for an unloaded world is tried again on the next event.
		for(String world : this.plugin.getConfig().getStringList("Cook.BlackListWorld")){
			if(Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)){
				blacklistedWorlds.add(world);
			}
		}
		// The check uses the world of the burning entity, not the world of any player.
		if (blacklistedWorlds.contains(e.getEntity().getWorld().getName())) return;
		if (!this.plugin.getConfig().getBoolean("Cook.Enable")){
			return;
		} else {
			// Only dropped item entities are handled; burning mobs or players fall through with no
			// effect.
			if (e.getEntity() instanceof Item){
				Item item = (Item) e.getEntity();
				Location l = e.getEntity().getLocation();
				if (item.getItemStack().getType() == Material.RAW_FISH){
					// Searches a box reaching 10 blocks each way from the item. Non-player
					// entities are skipped, and if no player is in range nothing is given.
					for (Entity entity : l.getWorld().getNearbyEntities(l, 10, 10, 10)) {
						if (entity instanceof Player) {
							Player p = (Player) entity;
							// rollChance(10) passes on about one roll in ten, and then the player
							// gets coal equal to the stack size, e.g. 5 raw fish give 5 coal.
							if (rollChance(10) == true){
								p.getInventory().addItem(new ItemStack(Material.COAL, item.getItemStack().getAmount()));
							} else {
								// The durability is matched as a whole string, so only the values
								// 2 and 3 skip cooking, and then the player gets nothing; 0 or 12
								// still cook.
								if (!String.valueOf(item.getItemStack().getDurability()).matches("[2-3]")){
									ItemStack itemstack = item.getItemStack();
									// The item's own stack is given the cooked type and then added
									// to the player, so the amount carries over.
									itemstack.setType(Material.COOKED_FISH);
									ItemMeta im = itemstack.getItemMeta();
									// A custom name on the item entity, with & colour codes
									// translated, becomes the display name of the cooked stack;
									// without one the meta is written back unchanged.
									if (item.getCustomName() != null) {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getCustomName()));
									}
									itemstack.setItemMeta(im);
									p.getInventory().addItem(itemstack);
								}
							} 
							// Returning here means only the first player yielded by the nearby
							// search is rewarded.
							return;
						} 
					}
				} else if (item.getItemStack().getType() == Material.RAW_BEEF){
					// Same flow as the raw fish branch, yielding cooked beef.
					for (Entity entity : l.getWorld().getNearbyEntities(l, 10, 10, 10)) {
						if (entity instanceof Player) {
							Player p = (Player) entity;
							if (rollChance(10) == true){
								p.getInventory().addItem(new ItemStack(Material.COAL, item.getItemStack().getAmount()));
							} else {
								if (!String.valueOf(item.getItemStack().getDurability()).matches("[2-3]")){
									ItemStack itemstack = item.getItemStack();
									itemstack.setType(Material.COOKED_BEEF);
									ItemMeta im = itemstack.getItemMeta();
									if (item.getCustomName() != null) {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getCustomName()));
									}
									itemstack.setItemMeta(im);
									p.getInventory().addItem(itemstack);
								}
							} 
							return;
						} 
					}
				} else if (item.getItemStack().getType() == Material.RAW_CHICKEN){
					// Same flow, yielding cooked chicken.
					for (Entity entity : l.getWorld().getNearbyEntities(l, 10, 10, 10)) {
						if (entity instanceof Player) {
							Player p = (Player) entity;
							if (rollChance(10) == true){
								p.getInventory().addItem(new ItemStack(Material.COAL, item.getItemStack().getAmount()));
							} else {
								if (!String.valueOf(item.getItemStack().getDurability()).matches("[2-3]")){
									ItemStack itemstack = item.getItemStack();
									itemstack.setType(Material.COOKED_CHICKEN);
									ItemMeta im = itemstack.getItemMeta();
									if (item.getCustomName() != null) {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getCustomName()));
									}
									itemstack.setItemMeta(im);
									p.getInventory().addItem(itemstack);
								}
							} 
							return;
						} 
					}
				} else if (item.getItemStack().getType() == Material.MUTTON){
					// Same flow, yielding cooked mutton.
					for (Entity entity : l.getWorld().getNearbyEntities(l, 10, 10, 10)) {
						if (entity instanceof Player) {
							Player p = (Player) entity;
							if (rollChance(10) == true){
								p.getInventory().addItem(new ItemStack(Material.COAL, item.getItemStack().getAmount()));
							} else {
								if (!String.valueOf(item.getItemStack().getDurability()).matches("[2-3]")){
									ItemStack itemstack = item.getItemStack();
									itemstack.setType(Material.COOKED_MUTTON);
									ItemMeta im = itemstack.getItemMeta();
									if (item.getCustomName() != null) {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getCustomName()));
									}
									itemstack.setItemMeta(im);
									p.getInventory().addItem(itemstack);
								}
							} 
							return;
						} 
					}
				} else if (item.getItemStack().getType() == Material.RABBIT){
					// Same flow, yielding cooked rabbit.
					for (Entity entity : l.getWorld().getNearbyEntities(l, 10, 10, 10)) {
						if (entity instanceof Player) {
							Player p = (Player) entity;
							if (rollChance(10) == true){
								p.getInventory().addItem(new ItemStack(Material.COAL, item.getItemStack().getAmount()));
							} else {
								if (!String.valueOf(item.getItemStack().getDurability()).matches("[2-3]")){
									ItemStack itemstack = item.getItemStack();
									itemstack.setType(Material.COOKED_RABBIT);
									ItemMeta im = itemstack.getItemMeta();
									if (item.getCustomName() != null) {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getCustomName()));
									}
									itemstack.setItemMeta(im);
									p.getInventory().addItem(itemstack);
								}
							} 
							return;
						} 
					}
				} else if (item.getItemStack().getType() == Material.PORK){
					// Same flow; raw pork becomes GRILLED_PORK.
					for (Entity entity : l.getWorld().getNearbyEntities(l, 10, 10, 10)) {
						if (entity instanceof Player) {
							Player p = (Player) entity;
							if (rollChance(10) == true){
								p.getInventory().addItem(new ItemStack(Material.COAL, item.getItemStack().getAmount()));
							} else {
								if (!String.valueOf(item.getItemStack().getDurability()).matches("[2-3]")){
									ItemStack itemstack = item.getItemStack();
									itemstack.setType(Material.GRILLED_PORK);
									ItemMeta im = itemstack.getItemMeta();
									if (item.getCustomName() != null) {
										im.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getCustomName()));
									}
									itemstack.setItemMeta(im);
									p.getInventory().addItem(itemstack);
								}
							} 
							return;
						} 
					}
				}
			} 
		}
	}

	// Returns true with a chance of rate percent.
	public boolean rollChance(double rate) {
		// A new Random is created on every call.
		Random r = new Random();
		int i = r.nextInt(10000);
		// nextInt gives 0 to 9999, so rate 10 compares against 1000 and passes for 1000 of 10000
		// values; a rate of 100 or more always passes and 0 never does.
		return i < 100 * rate;
	}

}
