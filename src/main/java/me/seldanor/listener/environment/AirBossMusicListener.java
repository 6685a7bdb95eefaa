package me.seldanor.listener.environment;

import me.seldanor.Main.main;

import org.bukkit.boss.BarFlag;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class AirBossMusicListener implements Listener {

    /**
     * Set only by the constructor; before that, applyEffect fails on a null plugin.
     */
    private static main plugin;

    public AirBossMusicListener(main plugin) {
        AirBossMusicListener.plugin = plugin;
    }

    // Play the boss music while the air is low enough to hurt the player
    public static void applyEffect(Player player) {
        // Strictly under 15: at exactly 15 air the music flag is removed.
        AirDarkSkyListener.applyFlag(plugin, player, BarFlag.PLAY_BOSS_MUSIC, 15);
    }
}
