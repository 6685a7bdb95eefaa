// Stand-in for Bukkit: a world as a map of blocks (AIR where nothing was set), a biome per column,
// storm and thunder, and the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityStub;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemStub;
import org.bukkit.entity.LivingEntityStub;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	// the blocks made so far in each column, by x and z
	private final Map<List<Integer>, List<Block>> columns = new HashMap<>();
	private final Map<List<Integer>, Biome> biomes = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private boolean storm, thundering;
	// the effects played, each as its location, effect and data, so that they can be seen
	public final List<Object[]> effects = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> {
			Block block = new Block(this, x, y, z);
			columns.computeIfAbsent(Arrays.asList(x, z), column -> new ArrayList<>()).add(block);
			return block;
		});
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	// The y just above the highest block in the location's column that is not AIR, 0 where there is none
	public int getHighestBlockYAt(Location location) {
		int highest = 0;
		for (Block block : columns.getOrDefault(Arrays.asList(location.getBlockX(), location.getBlockZ()), new ArrayList<>())) {
			if (block.getType() != Material.AIR) {
				highest = Math.max(highest, block.getLocation().getBlockY() + 1);
			}
		}
		return highest;
	}

	public Biome getBiome(int x, int z) {
		return biomes.getOrDefault(Arrays.asList(x, z), Biome.PLAINS);
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(Arrays.asList(x, z), biome);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public List<Entity> getEntities() {
		// The live list; Bukkit returns a copy.
		return entities;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players;
	}

	public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity entity : entities) {
			Location at = entity.getLocation();
			if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(entity);
			}
		}
		return nearby;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		// The entity is not added to getEntities, unlike Bukkit, where it is in the world.
		return type.isAlive() ? new LivingEntityStub(type, location) : new EntityStub(type, location);
	}

	public Item dropItemNaturally(Location location, ItemStack item) {
		// Lies exactly at location and not in getEntities; Bukkit scatters it a little.
		return new ItemStub(location, item);
	}

	public void playEffect(Location location, Effect effect, int data) {
		effects.add(new Object[] {location.clone(), effect, data});
	}
}
