/*
 * Gives a short speed boost to barefoot players standing on sand in a beach or stone-beach biome.
 * The class has no @EventHandler methods. applyBeachEffect is static and acts on whichever player
 * it is given, using the plugin instance stored by the constructor, so a BeachListener must be
 * constructed before the first call.
 */
package me.seldanor.listener.environment;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BeachListener implements Listener {

    /**
     * Static, so it holds the plugin from the last constructed instance, and the static method
     * reads that one.
     */
    private static main plugin;

    public BeachListener(main plugin) {
        this.plugin = plugin;
    }

    static List<String> blacklistedWorlds = new ArrayList<String>();
    static List<Player> affectedPlayers = new ArrayList<Player>();


    public static void applyBeachEffect(Player player){
        // Adds each configured world that is currently loaded and not yet listed; the list is
        // shared by all callers.
        for (String world : plugin.getConfig().getStringList("Beach.BlackListWorld")) {
            if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                blacklistedWorlds.add(world);
            }
        }
        // The biome is looked up at the player's block X and Z; a STONE_BEACH column counts the
        // same as BEACHES.
        if (!blacklistedWorlds.contains(player.getWorld().getName()) && (player.getLocation().getWorld().getBiome(player.getLocation().getBlockX(), player.getLocation().getBlockZ()) == Biome.BEACHES || player.getLocation().getWorld().getBiome(player.getLocation().getBlockX(), player.getLocation().getBlockZ()) == Biome.STONE_BEACH)) {
            if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SAND) {
                // getBoots returning null means no boots are worn, so any boots, a false
                // Beach.Enable or the bypass permission leave the player without the boost.
                if (player.getInventory().getBoots() == null && plugin.getConfig().getBoolean("Beach.Enable") && !(player.hasPermission("rs.bypass.beach"))) {
                    affectedPlayers.add(player);
                    if (affectedPlayers.contains(player)) {
                        // 20 ticks of Speed at amplifier 0, so the boost fades after one second
                        // unless the method is called again.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 0));
                        affectedPlayers.remove(player);
                    }
                } else {
                    if (affectedPlayers.contains(player)) {
                        affectedPlayers.remove(player);
                    }
                }
            } else {
                if (affectedPlayers.contains(player)) {
                    affectedPlayers.remove(player);
                }
            }
        } else {
            if (affectedPlayers.contains(player)) {
                affectedPlayers.remove(player);
            }
        }
    }

}
