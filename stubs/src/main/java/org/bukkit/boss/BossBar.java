// Stand-in for Bukkit: a boss bar with its title, flags, progress and the players who see it.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

public class BossBar {
	private final String title;
	private final Set<BarFlag> flags = EnumSet.noneOf(BarFlag.class);
	private final List<Player> players = new ArrayList<>();
	private double progress = 1;

	public BossBar(String title, BarFlag... flags) {
		this.title = title;
		this.flags.addAll(Arrays.asList(flags));
	}

	public String getTitle() {
		return title;
	}

	public void addFlag(BarFlag flag) {
		flags.add(flag);
	}

	public void removeFlag(BarFlag flag) {
		flags.remove(flag);
	}

	public boolean hasFlag(BarFlag flag) {
		return flags.contains(flag);
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		if (progress < 0 || progress > 1) {
			throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		}
		this.progress = progress;
	}

	/**
	 * Adds the same player twice if called twice, unlike Bukkit, which keeps each player once.
	 */
	public void addPlayer(Player player) {
		players.add(player);
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	/**
	 * Returns the live list, unlike Bukkit, which returns a copy.
	 */
	public List<Player> getPlayers() {
		return players;
	}
}
