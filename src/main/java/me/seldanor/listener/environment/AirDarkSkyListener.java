package me.seldanor.listener.environment;

import me.seldanor.Main.main;
import me.seldanor.comfort.score.ScoreRegistry;

import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class AirDarkSkyListener implements Listener {

    private static main plugin;

    public AirDarkSkyListener(main plugin) {
        AirDarkSkyListener.plugin = plugin;
    }

    // Darken the sky while the air is low enough to slow the player
    public static void applyEffect(Player player) {
        applyFlag(plugin, player, BarFlag.DARKEN_SKY, 30);
    }

    // Keep the flag on the player's Air bar while the air is under the limit
    static void applyFlag(main plugin, Player player, BarFlag flag, double limit) {
        BossBar bossBar = plugin.bossBars.get(player);
        // Without a bar, or with the bypass permission, nothing changes, so a flag set earlier
        // stays on.
        if (bossBar == null || player.hasPermission("rs.bypass.air")) {
            return;
        }
        // Strictly under the limit: with a limit of 30, a score of exactly 30 removes the flag.
        if (ScoreRegistry.getScore(player) < limit) {
            bossBar.addFlag(flag);
        } else {
            bossBar.removeFlag(flag);
        }
    }
}
