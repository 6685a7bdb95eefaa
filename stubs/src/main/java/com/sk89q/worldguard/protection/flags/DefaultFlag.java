// Stand-in for WorldGuard: its own flags.
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {
	public static final StateFlag PVP = new StateFlag("pvp", true);
	public static final StateFlag MOB_DAMAGE = new StateFlag("mob-damage", true);
	/**
	 * Only two flags here, far fewer than WorldGuard's list.
	 */
	public static final Flag<?>[] flagsList = {PVP, MOB_DAMAGE};
}
