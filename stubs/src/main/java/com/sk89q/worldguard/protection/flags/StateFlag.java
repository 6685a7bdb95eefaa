// Stand-in for WorldGuard: a flag that allows or denies, with what it does where no region sets it.
package com.sk89q.worldguard.protection.flags;

public class StateFlag extends Flag<StateFlag.State> {
	private final boolean def;

	public StateFlag(String name, boolean def) {
		super(name);
		this.def = def;
	}

	public State getDefault() {
		// DENY where def is false; WorldGuard's gives null there.
		return def ? State.ALLOW : State.DENY;
	}

	public enum State {
		ALLOW, DENY
	}
}
