// Stand-in for Bukkit: a player's slots, armour and hands. The hands hold AIR when empty;
// the slots and the armour are null when empty.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack offHand, helmet, chestplate, leggings, boots;
	private int heldItemSlot;

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		return slots[heldItemSlot] != null ? slots[heldItemSlot] : new ItemStack(Material.AIR);
	}

	public ItemStack getItemInHand() {
		return getItemInMainHand();
	}

	public void setItemInMainHand(ItemStack item) {
		slots[heldItemSlot] = item;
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
			for (int slot = 0; slot < slots.length; slot++) {
				if (slots[slot] == null) {
					slots[slot] = item;
					break;
				}
			}
		}
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}
}
