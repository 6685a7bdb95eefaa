// Stand-in for Bukkit: the biomes the plugin names, and PLAINS where none was set.
package org.bukkit.block;

public enum Biome {
	PLAINS, BEACHES, STONE_BEACH, OCEAN, DEEP_OCEAN, HELL
}
