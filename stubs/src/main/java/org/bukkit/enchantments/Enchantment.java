// Stand-in for Bukkit: the enchantments the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_FIRE, THORNS
}
