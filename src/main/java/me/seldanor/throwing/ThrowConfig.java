/*
 * Keeps one shared Throw.yml configuration in static fields, creating it empty under the plugin's
 * data folder on first use and loading it as YAML. getConfig and getOrInitConfig load it lazily.
 * reloadConfig and saveConfig reuse the stored file, so one of the loaders must run before them.
 */
package me.seldanor.throwing;

import java.io.File;
import java.io.IOException;

import me.seldanor.Main.main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ThrowConfig {
	
	private static File file = null;
    private static FileConfiguration config = null;
    
    public static main plugin;
 
    // Gets the config.
    public static FileConfiguration getConfig(final Plugin plugin) {
    	return getOrInitConfig(plugin);
    }
 
    // Initializes the config.
    public static void initConfig(final Plugin plugin) {
        file = new File(plugin.getDataFolder(), "/Throw.yml");
        // Creates the data folder if it is missing, so createNewFile below has a directory to
        // write into.
        file.getParentFile().mkdirs();
        
        if (!file.exists()) {
        	try {
        		file.createNewFile();
        	} catch (IOException e) {
        		// A failed create is only printed, and loading below still runs.
        		e.printStackTrace();
        	}
        }
        config = YamlConfiguration.loadConfiguration(file);
    }
    
    // Reloads the config.
    public static void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }
    
    // Saves the config.
    public static void saveConfig() {
		try {
			config.save(file);

		} catch (IOException e) {

			e.printStackTrace();
		}
    }
    
    // Gets the config, loading it first if needed.
    public static FileConfiguration getOrInitConfig(final Plugin plugin) {
        if (config == null)
            initConfig(plugin);
 
        return config;
    }
    
}
