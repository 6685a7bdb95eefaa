/*
 * Drops a named item at a player's location each time they finish eating cooked fish, unless the
 * player's world is listed under EatFish.BlackListWorld or EatFish.Enable is false.
 */
package me.seldanor.effects;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;
import me.seldanor.util.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class FishBoneDropListener implements Listener{

	private main plugin;
	public FishBoneDropListener (main pl){

		this.plugin = pl;

	}
	/**
	 * Refreshed from the config on every event; it only gains loaded worlds and never drops one.
	 */
	List<String> blacklistedWorlds = new ArrayList<String>();

	@EventHandler
	public void onItemConsume(PlayerItemConsumeEvent e){

		Player p = e.getPlayer();

		for(String world : this.plugin.getConfig().getStringList("EatFish.BlackListWorld")){
			if(Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)){
				blacklistedWorlds.add(world);
			}
		}

		if(blacklistedWorlds.contains(p.getWorld().getName())) return;

		if (!this.plugin.getConfig().getBoolean("EatFish.Enable")){
			return;
		} else {
			if (e.getItem().getType() == Material.COOKED_FISH){
				// The name is the fish's display name, or Fish when it has none, followed by &e's
				// Bone, and is passed through ItemUtil.colorize.
				ItemStack is = ItemUtil.createItem(Material.INK_SACK, (byte) 15, 1, null, ItemUtil.colorize((e.getItem().getItemMeta().hasDisplayName() ? e.getItem().getItemMeta().getDisplayName() : "Fish") + "&e's Bone"));
				Item i = p.getLocation().getWorld().dropItemNaturally(p.getLocation(), is);
				// Copies the stack's display name onto the dropped entity and shows it above the
				// item on the ground.
				i.setCustomName(is.getItemMeta().getDisplayName());
				i.setCustomNameVisible(true);
			}
		}


	}

}
