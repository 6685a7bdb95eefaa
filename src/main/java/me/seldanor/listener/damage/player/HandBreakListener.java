/*
 * Stops players from breaking blocks by hand. A break is cancelled and the player takes 1 damage
 * when the held item is none of the listed tools and the block is none of the listed soft types.
 * The rule is skipped in blacklisted worlds, when HandBreak.Enable is false, and for players with
 * rs.bypass.handbreak. Every event first reads HandBreak.BlackListWorld from config again, so the
 * list and the toggle follow the config the plugin currently holds.
 */
package me.seldanor.listener.damage.player;

import java.util.ArrayList;
import java.util.List;

import me.seldanor.Main.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class HandBreakListener implements Listener {

    /**
     * Gives each event access to the plugin config, from which the blacklist and the toggle are
     * read.
     */
    private main plugin;

    public HandBreakListener(main instance) {
        plugin = instance;
    }

    /**
     * Names of blacklisted worlds. A configured name is only added while Bukkit.getWorld finds
     * that world, so a world loaded later joins the list on a later event. Duplicates are kept out
     * by the contains check.
     */
    List<String> blacklistedWorlds = new ArrayList<String>();

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e){
        for (String world : plugin.getConfig().getStringList("HandBreak.BlackListWorld")) {
            if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                blacklistedWorlds.add(world);
            }
        }
        Player player = e.getPlayer();
        // The block being broken; its type is compared against the soft list below.
        Block block = e.getBlock();
        if (!blacklistedWorlds.contains(player.getWorld().getName())) {
            // Read as a boolean on each event, so a missing or non-true value leaves breaking
            // unrestricted.
            if (plugin.getConfig().getBoolean("HandBreak.Enable")) {
                if (!(player.hasPermission("rs.bypass.handbreak"))) {
                    // The first group passes when the hand is empty, reported either as null or as
                    // an item type not in the list, or when it holds anything other than the
                    // pickaxes, axes, spades, swords and hoes of the five basic materials, or
                    // shears. The second group passes when the block is not one of the listed
                    // plants, decorations, redstone parts and other soft blocks. Both groups must
                    // pass to stop the break. For example, a bare hand on stone passes both and is
                    // stopped, a bare hand on a torch fails the second and breaks normally, and a
                    // stone pickaxe on stone fails the first.
                    if(player.getInventory().getItemInHand() == null ||( player.getInventory().getItemInHand().getType() != Material.DIAMOND_PICKAXE &&
                            player.getInventory().getItemInHand().getType() != Material.GOLD_PICKAXE &&
                            player.getInventory().getItemInHand().getType() != Material.IRON_PICKAXE &&
                            player.getInventory().getItemInHand().getType() != Material.WOOD_PICKAXE &&
                            player.getInventory().getItemInHand().getType() != Material.STONE_PICKAXE &&
                            player.getInventory().getItemInHand().getType() != Material.DIAMOND_AXE &&
                            player.getInventory().getItemInHand().getType() != Material.GOLD_AXE &&
                            player.getInventory().getItemInHand().getType() != Material.IRON_AXE &&
                            player.getInventory().getItemInHand().getType() != Material.WOOD_AXE &&
                            player.getInventory().getItemInHand().getType() != Material.STONE_AXE &&
                            player.getInventory().getItemInHand().getType() != Material.DIAMOND_SPADE &&
                            player.getInventory().getItemInHand().getType() != Material.GOLD_SPADE &&
                            player.getInventory().getItemInHand().getType() != Material.IRON_SPADE &&
                            player.getInventory().getItemInHand().getType() != Material.WOOD_SPADE &&
                            player.getInventory().getItemInHand().getType() != Material.STONE_SPADE &&
                            player.getInventory().getItemInHand().getType() != Material.DIAMOND_SWORD &&
                            player.getInventory().getItemInHand().getType() != Material.GOLD_SWORD &&
                            player.getInventory().getItemInHand().getType() != Material.IRON_SWORD &&
                            player.getInventory().getItemInHand().getType() != Material.WOOD_SWORD &&
                            player.getInventory().getItemInHand().getType() != Material.STONE_SWORD &&
                            player.getInventory().getItemInHand().getType() != Material.DIAMOND_HOE &&
                            player.getInventory().getItemInHand().getType() != Material.GOLD_HOE &&
                            player.getInventory().getItemInHand().getType() != Material.IRON_HOE &&
                            player.getInventory().getItemInHand().getType() != Material.WOOD_HOE &&
                            player.getInventory().getItemInHand().getType() != Material.STONE_HOE &&
                            player.getInventory().getItemInHand().getType() != Material.SHEARS)
                            &&(
                            block.getType() != Material.FLOWER_POT &&
                                    block.getType() != Material.LONG_GRASS &&
                                    block.getType() != Material.DOUBLE_PLANT &&
                                    block.getType() != Material.PAINTING &&
                                    block.getType() != Material.ITEM_FRAME &&
                                    block.getType() != Material.LEAVES &&
                                    block.getType() != Material.LEAVES_2 &&
                                    block.getType() != Material.BANNER &&
                                    block.getType() != Material.STANDING_BANNER &&
                                    block.getType() != Material.WALL_BANNER &&
                                    block.getType() != Material.TORCH &&
                                    block.getType() != Material.WOOL &&
                                    block.getType() != Material.CARPET &&
                                    block.getType() != Material.CARROT &&
                                    block.getType() != Material.POTATO &&
                                    block.getType() != Material.CROPS &&
                                    block.getType() != Material.DEAD_BUSH &&
                                    block.getType() != Material.SAPLING &&
                                    block.getType() != Material.REDSTONE_TORCH_ON &&
                                    block.getType() != Material.REDSTONE_TORCH_OFF &&
                                    block.getType() != Material.COMMAND_REPEATING &&
                                    block.getType() != Material.STANDING_BANNER &&
                                    block.getType() != Material.TRIPWIRE_HOOK &&
                                    block.getType() != Material.LEVER &&
                                    block.getType() != Material.STONE_BUTTON &&
                                    block.getType() != Material.WOOD_BUTTON &&
                                    block.getType() != Material.BROWN_MUSHROOM &&
                                    block.getType() != Material.HUGE_MUSHROOM_1 &&
                                    block.getType() != Material.HUGE_MUSHROOM_2 &&
                                    block.getType() != Material.RED_MUSHROOM &&
                                    block.getType() != Material.SLIME_BLOCK &&
                                    block.getType() != Material.SUGAR_CANE_BLOCK &&
                                    block.getType() != Material.CAKE_BLOCK &&
                                    block.getType() != Material.YELLOW_FLOWER &&
                                    block.getType() != Material.RED_ROSE
                    )
                    ) {
                        // Cancelling leaves the block in place with no drops; the 1 damage that
                        // follows is half a heart.
                        e.setCancelled(true);
                        player.damage(1);
                    }
                }
            }
        }
    }
}
