// Stand-in for Bukkit: the potion effect types the plugin names.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, CONFUSION, BLINDNESS, NIGHT_VISION, INVISIBILITY, WEAKNESS, WITHER
}
