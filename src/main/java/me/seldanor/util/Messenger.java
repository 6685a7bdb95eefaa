/*
 * Sends chat and console text after translating '&' color codes. Prefixed variants put the
 * instance prefix before the message and translate the combined string. Raw variants send the
 * message alone. The static colorize performs the same translation without an instance.
 */
package me.seldanor.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A messenger to send colorized messages, with or without a prefix.
 */
public class Messenger {
	/**
	 * Concatenated before translation, so color codes inside the prefix are translated too. String
	 * concatenation renders a null prefix as the text "null".
	 */
	private String prefix;

	public static String colorize(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public Messenger(String prefix) {
		this.prefix = prefix;
	}

	public String translate(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public void sendConsole(String message) {
		Bukkit.getConsoleSender().sendMessage(translate(prefix + message));
	}

	public void sendConsoleRaw(String message) {
		Bukkit.getServer().getConsoleSender().sendMessage(translate(message));
	}

	public void sendToPlayer(String message, Player p) {
		p.sendMessage(translate(prefix + message));
	}

	public void sendRawToPlayer(String message, Player p) {
		p.sendMessage(translate(message));
	}

	public void sendToSender(String message, CommandSender s) {
		s.sendMessage(translate(prefix + message));
	}

	public void sendRawToSender(String message, CommandSender s) {
		s.sendMessage(translate(message));
	}

	public void broadcastToPlayers(String message) {
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			p.sendMessage(translate(prefix + message));
		}
	}

	public void broadcastRawToPlayers(String message) {
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			p.sendMessage(translate(message));
		}
	}

	/**
	 * Goes through the server-wide broadcast rather than looping over online players, as
	 * broadcastToPlayers does.
	 */
	public void broadcast(String message) {
		Bukkit.getServer().broadcastMessage(translate(prefix + message));
	}

	public void broadcastRaw(String message) {
		Bukkit.getServer().broadcastMessage(translate(message));
	}

	/**
	 * Reaches only players currently in the given world. Each player gets the prefixed form
	 * through sendToPlayer.
	 */
	public void sendToWorld(String message, World w) {
		for (Player p : w.getPlayers()) {
			sendToPlayer(message, p);
		}
	}

	public void sendRawToWorld(String message, World w) {
		for (Player p : w.getPlayers()) {
			sendRawToPlayer(message, p);
		}
	}
}
