// Stand-in for Bukkit: the effects a world can play.
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
