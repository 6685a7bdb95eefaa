/*
 * Keeps one static, insertion-ordered map from player to latest PlayerScore. register replaces any
 * earlier entry for the same player, and forgetOfflinePlayers keeps only keys found in the online
 * player collection.
 */
package me.seldanor.comfort.score;

import java.util.LinkedHashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class ScoreRegistry {
	private static LinkedHashMap<OfflinePlayer, PlayerScore> scores = new LinkedHashMap<OfflinePlayer, PlayerScore>();
	
	public static void register(PlayerScore score) {
		scores.put(score.getPlayer(), score);
	}
	
	public static void forgetOfflinePlayers() {
		scores.keySet().retainAll(Bukkit.getServer().getOnlinePlayers());
	}
	
	public static double getScore(OfflinePlayer player) {
		if(scores.containsKey(player.getPlayer())) {
			return scores.get(player).getScore();
		}
		// A player with no stored score starts at 100, the top of the clamped range.
		return 100D;
	}
}
