/*
 * Gives a Wither effect to players in the HELL biome, unless their world is blacklisted,
 * Hell.Enable lacks "true" or they hold rs.bypass.hell. Like the beach effect, applyHellEffect is
 * static with no event handler of its own and reads the plugin set by the constructor, so an
 * instance must exist before the first call.
 */
package me.seldanor.listener.environment;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HellListener implements Listener {

    /**
     * Static and overwritten by each construction; the static method uses whichever plugin was set
     * last.
     */
    private static main plugin;

    public HellListener(main plugin) {
        this.plugin = plugin;
    }

    static List<String> blacklistedWorlds = new ArrayList<String>();
    static List<Player> affectedPlayers = new ArrayList<Player>();

    public static void applyHellEffect(Player player) {
        for (String world : plugin.getConfig().getStringList("Hell.BlackListWorld")) {
            if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                blacklistedWorlds.add(world);
            }
        }
        if (!blacklistedWorlds.contains(player.getWorld().getName())) {
            // Read as a string and matched with contains, so any text including "true" enables it,
            // unlike the boolean reads used for other toggles.
            if (plugin.getConfig().getString("Hell.Enable").contains("true")) {
                // The biome comes from the column at the player's block X and Z.
                if (player.getLocation().getWorld().getBiome(player.getLocation().getBlockX(), player.getLocation().getBlockZ()) == Biome.HELL) {
                    if (!player.hasPermission("rs.bypass.hell")) {
                        affectedPlayers.add(player);
                        if (affectedPlayers.contains(player)) {
                            // 40 ticks of Wither at amplifier 0, two seconds of damage over time
                            // per call.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 40, 0));
                            affectedPlayers.remove(player);
                        }
                    } else {
                        if (affectedPlayers.contains(player)) {
                            affectedPlayers.remove(player);
                        }
                    }
                }
            } else {
                if (affectedPlayers.contains(player)) {
                    affectedPlayers.remove(player);
                }
            }
        }else {
            if (affectedPlayers.contains(player)) {
                affectedPlayers.remove(player);
            }
        }
    }

}
