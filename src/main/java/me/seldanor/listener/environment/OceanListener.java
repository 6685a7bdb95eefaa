/*
 * On player moves in an ocean or deep-ocean biome while the player's block is water, rolls a
 * random chance. On a hit, the player takes damage and is pulled along a rising spiral by a burst
 * of scheduled velocity updates. The blacklist, Ocean.Enable and rs.bypass.ocean gate the roll.
 */
package me.seldanor.listener.environment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class OceanListener implements Listener {


    private main plugin;

    public OceanListener(main instance) {
        plugin = instance;
    }

    /**
     * Loaded worlds named in Ocean.BlackListWorld, added once each as events see them.
     */
    List<String> blacklistedWorlds = new ArrayList<String>();

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent evt) {
        final Player ent = evt.getPlayer();
        for (String world : plugin.getConfig().getStringList("Ocean.BlackListWorld")) {
            if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                blacklistedWorlds.add(world);
            }
        }
        if (!blacklistedWorlds.contains(ent.getWorld().getName()) && (ent.getLocation().getWorld().getBiome(ent.getLocation().getBlockX(), ent.getLocation().getBlockZ()) == Biome.OCEAN || ent.getLocation().getWorld().getBiome(ent.getLocation().getBlockX(), ent.getLocation().getBlockZ()) == Biome.DEEP_OCEAN)) {
            if (ent.getLocation().getBlock().getType() == Material.WATER || ent.getLocation().getBlock().getType() == Material.STATIONARY_WATER) {
                if (plugin.getConfig().getBoolean("Ocean.Enable") && !ent.hasPermission("rs.bypass.ocean")) {
                    Random ran = new Random();
                    // nextInt(500) returns 0 to 499, and only 0 to 4 trigger, a 5 in 500 (1%)
                    // chance per move event.
                    int roll = ran.nextInt(500);
                    if (roll < 5) {
                        // Cloned so every scheduled task offsets from a fixed anchor rather than
                        // from the player's changing location.
                        final Location l = ent.getLocation().clone();
                        ent.teleport(l);
                        // 600 tasks are scheduled with delay i / 40 under integer division, so
                        // they run in groups of 40 on ticks 0 to 14; several tasks land on the
                        // same tick and each sets the velocity again.
                        for (int i = 0; i < 600; i++) {
                            final float j = i;
                            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                @Override
                                public void run() {
                                    // Tasks can run after the player has died; a dead player is
                                    // left untouched.
                                    if (ent.isDead()) {
                                        return;
                                    }
                                    Location loc = l.clone();
                                    loc.setY(loc.getY() + (j / 1000));
                                    // For step j the target circles the anchor at radius j / 830
                                    // and angle j degrees, rising j / 1000 plus one block; for
                                    // example j = 90 gives X offset 90 / 830 ≈ 0.108, Z offset
                                    // about 0 and Y offset 1.09.
                                    loc.setX(loc.getX() + Math.sin(Math.toRadians(j)) * j / 830.0);
                                    loc.setZ(loc.getZ() + Math.cos(Math.toRadians(j)) * j / 830.0);
                                    loc.setY(loc.getY() + 1);
                                    // The velocity is the whole vector from the player's current
                                    // position to the target, so the push is larger the further
                                    // the player is from it.
                                    ent.setVelocity(loc.toVector().subtract(ent.getLocation().toVector()));
                                    // Resetting fall distance on each step keeps the lift itself
                                    // from building up fall damage.
                                    ent.setFallDistance(-1);
                                }
                            }, i / 40);
                        }
                        l.clone().setY((l.clone().getY()) + 1);
                        // Damage is roll * 5, so rolls 0 to 4 deal 0, 5, 10, 15 or 20, and a roll
                        // of 0 deals nothing.
                        ent.damage(roll * 5);
                    }
                }
            }
        }
    }
}
