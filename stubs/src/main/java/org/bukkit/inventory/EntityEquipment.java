// Stand-in for Bukkit: what a mob holds; its hand holds AIR when empty.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
	private ItemStack itemInHand;

	public ItemStack getItemInHand() {
		return itemInHand != null ? itemInHand : new ItemStack(Material.AIR);
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
