// Stand-in for Bukkit: the entity types the plugin names, and whether each is alive.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(true), ZOMBIE(true), CREEPER(true), BLAZE(true), GHAST(true), PIG_ZOMBIE(true), WITHER(true),
	MAGMA_CUBE(true), DROPPED_ITEM, ARROW, SPLASH_POTION, WITHER_SKULL, THROWN_EXP_BOTTLE, PRIMED_TNT, MINECART,
	MINECART_CHEST, MINECART_COMMAND, MINECART_FURNACE, MINECART_HOPPER, MINECART_MOB_SPAWNER, MINECART_TNT;

	private final boolean alive;

	EntityType() {
		this(false);
	}

	EntityType(boolean alive) {
		this.alive = alive;
	}

	public boolean isAlive() {
		return alive;
	}
}
