// Stand-in for Bukkit: a player picks another slot of the hotbar.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Cannot be cancelled, unlike Bukkit's, which can.
 */
public class PlayerItemHeldEvent extends PlayerEvent {
	private final int newSlot;

	public PlayerItemHeldEvent(Player player, int newSlot) {
		super(player);
		this.newSlot = newSlot;
	}

	public int getNewSlot() {
		return newSlot;
	}
}
