// Stand-in for Bukkit: boss bar styles.
package org.bukkit.boss;

public enum BarStyle {
	SEGMENTED_12
}
