// Stand-in for Bukkit: a human, with a game mode and an inventory.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
	GameMode getGameMode();

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();
}
