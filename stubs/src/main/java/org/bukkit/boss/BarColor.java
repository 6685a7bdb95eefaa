// Stand-in for Bukkit: boss bar colours.
package org.bukkit.boss;

public enum BarColor {
	BLUE
}
