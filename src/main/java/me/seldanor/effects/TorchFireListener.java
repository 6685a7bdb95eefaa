/*
 * Sets victims on fire for 20 ticks when an entity holding a torch hits them in melee. Player
 * attackers need TorchFire.Enable and the rs.use.torchfire permission; other living attackers need
 * only TorchFire.Enable. Player victims with rs.bypass.torchfire are spared. The victim's world is
 * checked against TorchFire.BlackListWorld, which is refreshed from the config on each event.
 */
package me.seldanor.effects;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class TorchFireListener implements Listener{
	
	private main plugin;
	
	public TorchFireListener(main plugin){
		this.plugin = plugin;
	}
	List<String> blacklistedWorlds = new ArrayList<String>();
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e){

		for(String world : this.plugin.getConfig().getStringList("TorchFire.BlackListWorld")){
			if(Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)){
				blacklistedWorlds.add(world);
			}
		}

		Entity en = e.getEntity();
		Entity dmg = e.getDamager();

		if(blacklistedWorlds.contains(en.getWorld().getName())) return;

		// Only ENTITY_ATTACK damage counts, so other causes that have an entity damager are
		// ignored.
		if(e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)){
			if (dmg instanceof Player) {
				// Reads the item in the player's hand through getItemInHand.
				if(((Player) dmg).getInventory().getItemInHand().getType() == Material.TORCH){
					if(this.plugin.getConfig().getBoolean("TorchFire.Enable") && dmg.hasPermission("rs.use.torchfire")){
						if(en instanceof Player){
							if(!en.hasPermission("rs.bypass.torchfire")){
								// 20 ticks is one second of burning at the normal tick rate;
								// setting it replaces the victim's current fire ticks.
								en.setFireTicks(20);
							}
						}else {
							en.setFireTicks(20);
						}
					}
				}
			} else if (dmg instanceof LivingEntity) {
				// Mobs and other living attackers are checked through their equipment, with no
				// permission needed.
				if(((LivingEntity) dmg).getEquipment().getItemInHand().getType() == Material.TORCH){
					if(this.plugin.getConfig().getBoolean("TorchFire.Enable")){
						if(en instanceof Player){
							if(!en.hasPermission("rs.bypass.torchfire")){
								en.setFireTicks(20);
							}
						}else {
							en.setFireTicks(20);
						}
					}
				}
			}
		}
	}
}
