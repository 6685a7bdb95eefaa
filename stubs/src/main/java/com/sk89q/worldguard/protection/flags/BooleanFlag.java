// Stand-in for WorldGuard: a flag that is true or false.
package com.sk89q.worldguard.protection.flags;

public class BooleanFlag extends Flag<Boolean> {

	public BooleanFlag(String name) {
		super(name);
	}
}
