/*
 * Handles the rs command. With Reload as the first argument and the rs.reload permission, it
 * reloads the throw config and the plugin config and then saves the plugin config. Every other
 * case replies with a hint or nothing and returns false.
 */
package me.seldanor.Main;

import me.seldanor.throwing.ThrowConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class RsCommand implements CommandExecutor, Listener{
	private main plugin;

	public RsCommand(main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		plugin.getCommand("rs").setExecutor(this);
		if (label.equalsIgnoreCase("rs")) {
			// With no arguments, only the usage hint is sent. A first argument other than Reload
			// sends nothing and falls through to return false.
			if (args.length >=1){ //Use /rs <?>
				if (args[0].equalsIgnoreCase("Reload")){ //Use /rs Reload to reload plugin
					if (sender.hasPermission("rs.reload")){ //Has needed permission?
						ThrowConfig.reloadConfig(); //Reload ThrowConfig
						plugin.reloadConfig(); //Reload Plugin
						plugin.saveConfig(); //Save modified plugin file
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aReloaded"));
						return true;
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aYou don't have enough permissions to use this command"));
					}
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "Use /rs reload to reload plugin"));
			}
			// Bukkit shows the command's registered usage when a handler returns false, so this
			// also happens after the permission message.
			return false;
		}
		return false;
	}
}
