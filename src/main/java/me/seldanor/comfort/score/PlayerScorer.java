/*
 * Updates the score of each online player once per construction. The constructor reads the stored
 * score, or 100 if there is none, and adds 0.5. It then subtracts 8 for eyes in water, or
 * otherwise subtracts for height above 180, adds 5 near plants and subtracts 2 near fire. Finally
 * it registers a new clamped PlayerScore. The two hasNearbyBlock overloads scan a cube for a list
 * of materials or for one material.
 */
package me.seldanor.comfort.score;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerScorer
{
  public boolean hasNearbyBlock(Location loc, List<Material> blocks, int radius)
  {
    World world = loc.getWorld();
    // The int cast truncates toward zero, so a coordinate of -2.5 gives -2 rather than the block
    // at -3.
    int x = (int)loc.getX();
    int y = (int)loc.getY();
    int z = (int)loc.getZ();
    
    // Offsets run from 1 - radius to radius - 1. Radius 6 scans an 11 × 11 × 11 cube and radius 3
    // a 5 × 5 × 5 cube. Radius 1 tests only the block itself, and radius 0 or less tests nothing
    // and returns false.
    for (int ox = 1 - radius; ox < radius; ox++) {
      for (int oz = 1 - radius; oz < radius; oz++) {
        for (int oy = 1 - radius; oy < radius; oy++) {
          if (blocks.contains(world.getBlockAt(x + ox, y + oy, z + oz).getType()))
            return true;
        }
      }
    }
    return false;
  }
  
  public boolean hasNearbyBlock(Location loc, Material block, int radius) {
    World world = loc.getWorld();
    int x = (int)loc.getX();
    int y = (int)loc.getY();
    int z = (int)loc.getZ();
    
    for (int ox = 1 - radius; ox < radius; ox++) {
      for (int oz = 1 - radius; oz < radius; oz++) {
        for (int oy = 1 - radius; oy < radius; oy++) {
          if (block.equals(world.getBlockAt(x + ox, y + oy, z + oz).getType())) {
            return true;
          }
        }
      }
    }
    
    return false;
  }
  
  public PlayerScorer()
  {
    for (Player p : Bukkit.getServer().getOnlinePlayers()) {
      double score = ScoreRegistry.getScore(p);
      

      score += 0.5D;
      

      Block eyeBlock = p.getEyeLocation().getBlock();
      if ((eyeBlock.getType().equals(Material.WATER)) || 
        (eyeBlock.getType().equals(Material.STATIONARY_WATER))) {
        // Eyes in water skip all the height, plant and fire checks below.
        score -= 8.0D;
      }
      else {
        double y = p.getLocation().getY();
        // Only the highest matching band applies: Y 260 subtracts 52, Y 210 subtracts 4.2 and Y
        // 190 subtracts 1.9, while 180 or lower subtracts nothing.
        if (250.0D < y) {
          score -= y / 5.0D;
        } else if (200.0D < y) {
          score -= y / 50.0D;
        } else if (180.0D < y) {
          score -= y / 100.0D;
        }
        

        List<Material> plantList = new ArrayList();
        plantList.add(Material.LEAVES);
        plantList.add(Material.LEAVES_2);
        plantList.add(Material.CARROT);
        plantList.add(Material.POTATO);
        plantList.add(Material.WHEAT);
        plantList.add(Material.GRASS_PATH);
        plantList.add(Material.LONG_GRASS);
        plantList.add(Material.YELLOW_FLOWER);
        plantList.add(Material.CHORUS_FLOWER);
        plantList.add(Material.SAPLING);
        plantList.add(Material.BROWN_MUSHROOM);
        plantList.add(Material.RED_MUSHROOM);
        plantList.add(Material.RED_ROSE);
        plantList.add(Material.VINE);
        plantList.add(Material.WATER_LILY);
        
        // Radius 6 means any listed plant within 5 blocks on each axis adds 5, whatever the number
        // of plants.
        if (hasNearbyBlock(p.getLocation(), plantList, 6)) {
          score += 5.0D;
        }
        
        if (hasNearbyBlock(p.getLocation(), Material.FIRE, 3)) {
          score -= 2.0D;
        }
      }
      
      // PlayerScore clamps the sum, so 100 + 0.5 + 5 is stored as 100.
      ScoreRegistry.register(new PlayerScore(p, score));
    }
  }
}
