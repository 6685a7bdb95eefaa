/*
 * Plays a STEP_SOUND effect with data value 152 one block above any damaged entity, unless the
 * entity's world is blacklisted in config. For the listed non-living types, such as arrows,
 * minecarts, potions, dropped items and primed TNT, no effect is played; the damage event is
 * cancelled instead. Both outcomes need Blood.Enable to contain "true".
 */
package me.seldanor.listener.damage;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class BloodListener implements Listener {

    private main plugin;

    public BloodListener(main instance) {
        plugin = instance;
    }

    /**
     * Filled during event handling: each event adds any world named in Blood.BlackListWorld that
     * is currently loaded and not yet listed, so a configured world that is not loaded yet is
     * added on a later event.
     */
    List<String> blacklistedWorlds = new ArrayList<String>();

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        for (String world : plugin.getConfig().getStringList("Blood.BlackListWorld")) {
            if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                blacklistedWorlds.add(world);
            }
        }
        Entity entity = e.getEntity();
        EntityType etype = entity.getType();

        if (!blacklistedWorlds.contains(entity.getWorld().getName())) {
            if (!(etype == EntityType.ARROW || etype == EntityType.MINECART || etype == EntityType.MINECART_CHEST ||
                    etype == EntityType.MINECART_COMMAND || etype == EntityType.MINECART_FURNACE || etype == EntityType.MINECART_HOPPER ||
                    etype == EntityType.MINECART_MOB_SPAWNER || etype == EntityType.MINECART_TNT || etype == EntityType.SPLASH_POTION ||
                    etype == EntityType.WITHER_SKULL || etype == EntityType.THROWN_EXP_BOTTLE || etype == EntityType.DROPPED_ITEM ||
                    etype == EntityType.PRIMED_TNT || etype == EntityType.MINECART_MOB_SPAWNER)) {
                Location loc = entity.getLocation();
                Effect effect = Effect.STEP_SOUND;

                // Blood.Enable is read as a string and matched with contains, so any value whose
                // text includes "true" turns the effect on.
                if (plugin.getConfig().getString("Blood.Enable").contains("true")) {
                    // loc.add changes loc in place, raising it by one block before the effect is
                    // played there.
                    e.getEntity().getLocation().getWorld().playEffect(loc.add(0, 1, 0), effect, 152);
                }
            }else if (plugin.getConfig().getString("Blood.Enable").contains("true")) {
                e.setCancelled(true);
            }
        }
    }

}
