// Stand-in for Bukkit: the implementation of an item lying in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ItemStub extends EntityStub implements Item {
	private final ItemStack item;

	public ItemStub(Location location, ItemStack item) {
		super(EntityType.DROPPED_ITEM, location);
		this.item = item;
	}

	public ItemStack getItemStack() {
		return item;
	}
}
