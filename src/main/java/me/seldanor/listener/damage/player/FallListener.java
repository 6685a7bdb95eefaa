/*
 * On each player move, treats a downward velocity faster than 0.85 as a hard fall. The player gets
 * a brief speed effect, and if the block below is neither air nor water, also takes 4 damage and a
 * slowness effect. Players in blacklisted worlds or with rs.bypass.fall are skipped, as is
 * everyone when Fall.Enable is false.
 */
package me.seldanor.listener.damage.player;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FallListener implements Listener {

    private main plugin;

    public FallListener(main instance) {
        plugin = instance;
    }


    List<String> blacklistedWorlds = new ArrayList<String>();

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        for (String world : plugin.getConfig().getStringList("Fall.BlackListWorld")) {
            if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                blacklistedWorlds.add(world);
            }
        }
        Player player = e.getPlayer();
        if (!blacklistedWorlds.contains(player.getWorld().getName())) {
            if (plugin.getConfig().getBoolean("Fall.Enable")) {
                if (!(player.hasPermission("rs.bypass.fall"))) {
                    if (e.getPlayer().getVelocity().getY() < -0.85) {
                        // 10 ticks at amplifier 8; it is applied again on every move event while
                        // the velocity stays below -0.85.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10, 8));
                        // The block checked is the one directly under the block holding the
                        // player's location.
                        if (!(player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR)) {
                            if (!(player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.WATER) && !(player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.STATIONARY_WATER)) {
                                player.damage(4);
                                // 12 * 20 ticks is 12 seconds at the server's 20 ticks per second,
                                // at amplifier 5.
                                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 12 * 20, 5));
                            }
                        }
                    }
                }
            }
        }
    }
}
