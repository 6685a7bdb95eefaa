/*
 * Builds item stacks with a damage value, a display name and optional lore, and hands colour-code
 * translation to Messenger.
 */
package me.seldanor.util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Helpers to make items.
 */
public class ItemUtil {

	public static ItemStack createItem(Material material, byte data, int amount, List<String> lore, String name) {
		ItemStack item = new ItemStack(material, amount);
		// The byte data value is widened and stored as the stack's durability.
		item.setDurability(data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// A null lore leaves the meta's current lore as it was.
		if (lore != null) {
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		return item;
	}

	public static String colorize(String message) {
		return Messenger.colorize(message);
	}
}
