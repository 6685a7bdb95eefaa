// Stand-in for WorldGuard: the regions that hold a point, and what their flags say there.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.flags.StateFlag.State;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.Iterator;
import java.util.List;

public class ApplicableRegionSet implements Iterable<ProtectedCuboidRegion> {
	private final List<ProtectedCuboidRegion> regions;

	public ApplicableRegionSet(List<ProtectedCuboidRegion> regions) {
		this.regions = regions;
	}

	public Iterator<ProtectedCuboidRegion> iterator() {
		return regions.iterator();
	}

	public boolean allows(StateFlag flag) {
		return allows(flag, null);
	}

	// False where a region denies the flag, else true where one allows it, else the flag's default
	public boolean allows(StateFlag flag, LocalPlayer player) {
		State state = queryState(player, flag);
		return (state != null ? state : flag.getDefault()) == State.ALLOW;
	}

	// DENY where a region denies one of the flags, else ALLOW where one allows one, else null
	public State queryState(LocalPlayer subject, StateFlag... flags) {
		State result = null;
		for (ProtectedCuboidRegion region : regions) {
			for (StateFlag flag : flags) {
				State state = region.getFlag(flag);
				if (state == State.DENY) {
					return State.DENY;
				}
				if (state != null) {
					result = state;
				}
			}
		}
		return result;
	}
}
