// Stand-in for Bukkit: a player starts or stops sneaking; the player's isSneaking still tells the old state.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Cannot be cancelled, unlike Bukkit's, which can.
 */
public class PlayerToggleSneakEvent extends PlayerEvent {

	public PlayerToggleSneakEvent(Player player) {
		super(player);
	}
}
