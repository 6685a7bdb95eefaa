// Stand-in for Bukkit: a player's slots, armour and hands; the main hand is the first slot. The hands hold AIR
// when empty; the slots and the armour are null when empty.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack[] armour = new ItemStack[4];
	private ItemStack offHand;

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public ItemStack getItemInMainHand() {
		return slots[0] != null ? slots[0] : new ItemStack(Material.AIR);
	}

	public ItemStack getItemInHand() {
		return getItemInMainHand();
	}

	public void setItemInMainHand(ItemStack item) {
		slots[0] = item;
	}

	public ItemStack getItemInOffHand() {
		return offHand != null ? offHand : new ItemStack(Material.AIR);
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}

	// Each item goes to the first empty slot
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			// Never merges with like items and drops what finds no slot; Bukkit's returns it.
			for (int slot = 0; slot < slots.length; slot++) {
				if (slots[slot] == null) {
					slots[slot] = item;
					break;
				}
			}
		}
	}

	// The boots, leggings, chestplate and helmet
	public void setArmorContents(ItemStack[] items) {
		armour = items;
	}

	public ItemStack getBoots() {
		return armour[0];
	}

	public ItemStack getLeggings() {
		return armour[1];
	}

	public ItemStack getChestplate() {
		return armour[2];
	}

	public ItemStack getHelmet() {
		return armour[3];
	}
}
