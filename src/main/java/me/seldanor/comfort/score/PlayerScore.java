/*
 * Pairs a player with a score that is clamped into 0 to 100 on construction and on every set, so
 * 120 is stored as 100 and -3 as 0.
 */
package me.seldanor.comfort.score;

import org.bukkit.OfflinePlayer;

public class PlayerScore {

	private double score;
	private OfflinePlayer player;

	public PlayerScore(OfflinePlayer player, double amount) {
		if(100.0D < amount) {
			amount = 100.0D;
		}
		
		if(0.0D > amount) {
			amount = 0.0D;
		}
		
		this.score = amount;
		this.player = player;
	}	
	
	public OfflinePlayer getPlayer() {
		return this.player;
	}
	
	public double getScore() {
		return this.score;
	}
	
	public void setScore(double amount) {
		if(100.0D < amount) {
			amount = 100.0D;
		}
		
		if(0.0D > amount) {
			amount = 0.0D;
		}
		
		this.score = amount;	
	}
}
