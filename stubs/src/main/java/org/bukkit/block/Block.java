// Stand-in for Bukkit: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	// Turns the block to AIR and drops it as an item
	public boolean breakNaturally() {
		if (type == Material.AIR) {
			return false;
		}
		world.dropItemNaturally(getLocation().add(0.5, 0.5, 0.5), new ItemStack(type));
		type = Material.AIR;
		return true;
	}
}
