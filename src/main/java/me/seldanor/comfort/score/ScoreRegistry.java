package me.seldanor.comfort.score;

import java.util.LinkedHashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class ScoreRegistry {
	private static LinkedHashMap<OfflinePlayer, PlayerScore> scores = new LinkedHashMap<OfflinePlayer, PlayerScore>();
	
	public static void register(PlayerScore o) {
		scores.keySet().retainAll(Bukkit.getServer().getOnlinePlayers());
		scores.put(o.getPlayer(), o);
	}
	
	public static double getScore(OfflinePlayer o) {
		if(scores.containsKey(o.getPlayer())) {
			return scores.get(o).getScore();
		}
		return 100D;
	}
}
