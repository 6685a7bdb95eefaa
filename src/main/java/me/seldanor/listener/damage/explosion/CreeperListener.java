/*
 * Sets entities on fire when an entity explosion damages them near the exploding entity, unless
 * their world is blacklisted or Creeper.Enable is false. Non-players within 7 blocks of the
 * damager burn for 100 ticks. Players within 5 blocks burn for 120 ticks, unless they are in
 * creative mode or hold rs.bypass.creeper.
 */
package me.seldanor.listener.damage.explosion;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class CreeperListener implements Listener {

    private main plugin;

    public CreeperListener(main instance) {
        plugin = instance;
    }

    /**
     * Collects each configured world that is loaded when an event sees it; names are added once
     * and not removed here.
     */
    List<String> blacklistedWorlds = new ArrayList<String>();

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        for (String world : plugin.getConfig().getStringList("Creeper.BlackListWorld")) {
            if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                blacklistedWorlds.add(world);
            }
        }
        Entity en = e.getEntity();
        if (!blacklistedWorlds.contains(en.getWorld().getName()) && plugin.getConfig().getBoolean("Creeper.Enable")) {
            if (e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION)) {
                // Distance runs from the victim to the damager's location; for example a mob 6
                // blocks away is ignited, while a player 6 blocks away is not.
                if (!(en instanceof Player) && en.getLocation().distance(e.getDamager().getLocation()) <= 7) {
                    en.setFireTicks(100);
                } else if (en instanceof Player && en.getLocation().distance(e.getDamager().getLocation()) <= 5 && !((HumanEntity) en).getGameMode().equals(GameMode.CREATIVE) && !en.hasPermission("rs.bypass.creeper")) {
                    en.setFireTicks(120);
                }
            }
        }
    }
}
