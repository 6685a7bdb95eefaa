// Stand-in for WorldGuard: a box of blocks, from min to max included, with its flag values by the flag's name
// and its members' names.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.flags.Flag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ProtectedCuboidRegion {
	private final Vector min, max;
	private final Map<String, Object> flags = new HashMap<>();
	private final Set<String> members = new HashSet<>();

	public ProtectedCuboidRegion(String id, Vector min, Vector max) {
		this.min = min;
		this.max = max;
	}

	public boolean contains(Vector point) {
		return within(point.getX(), min.getX(), max.getX()) && within(point.getY(), min.getY(), max.getY())
				&& within(point.getZ(), min.getZ(), max.getZ());
	}

	private static boolean within(double value, double min, double max) {
		return Math.floor(value) >= min && Math.floor(value) <= max;
	}

	public <V> void setFlag(Flag<V> flag, V value) {
		flags.put(flag.getName(), value);
	}

	@SuppressWarnings("unchecked")
	public <V> V getFlag(Flag<V> flag) {
		return (V) flags.get(flag.getName());
	}

	public Set<String> getMembers() {
		return members;
	}
}
