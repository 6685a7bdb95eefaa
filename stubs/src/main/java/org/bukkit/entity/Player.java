// Stand-in for Bukkit: an online player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
	boolean isSneaking();

	void setSneaking(boolean sneak);
}
