// Stand-in for Bukkit: a plugin as the server and other plugins see it.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
	String getName();

	File getDataFolder();

	Server getServer();

	boolean isEnabled();
}
