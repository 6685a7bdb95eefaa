// Stand-in for Bukkit: the server, held in memory. It loads the plugins whose plugin.yml is on the classpath,
// keeps the worlds and the online players, dispatches commands and runs the scheduled tasks when it is ticked.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.entity.PlayerStub;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final Map<String, World> worlds = new HashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	// Loads every plugin.yml on the classpath and enables its plugin, those that depend on others last
	@SuppressWarnings("unchecked")
	public void loadPlugins() throws Exception {
		List<Map<String, Object>> descriptions = new ArrayList<>();
		Enumeration<URL> urls = getClass().getClassLoader().getResources("plugin.yml");
		while (urls.hasMoreElements()) {
			try (InputStream in = urls.nextElement().openStream()) {
				descriptions.add(new Yaml().load(in));
			}
		}
		// Plugins with a depend key only go after the rest; unlike Bukkit, dependers aren't
		// ordered among themselves and softdepend is ignored.
		descriptions.sort(Comparator.comparing(description -> description.containsKey("depend")));
		for (Map<String, Object> description : descriptions) {
			String name = (String) description.get("name");
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
			plugin.init(this, name, new File(folder, "plugins/" + name));
			Map<String, Object> names = (Map<String, Object>) description.get("commands");
			for (String command : names == null ? Collections.<String>emptySet() : names.keySet()) {
				commands.put(command, new PluginCommand(command));
			}
			pluginManager.enablePlugin(plugin);
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		// Unlike Bukkit, no plugin.yml permission is checked, a false result sends no usage
		// message and an unset executor throws instead of falling back to the plugin.
		return command != null && command.getExecutor().onCommand(sender, command, words[0],
				Arrays.copyOfRange(words, 1, words.length));
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	public World addWorld(String name) {
		World world = new World(name);
		worlds.put(name, world);
		return world;
	}

	public PlayerStub addPlayer(String name, Location location) {
		PlayerStub player = new PlayerStub(name, location);
		players.add(player);
		return player;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * The live list, unlike Bukkit's read-only view.
	 */
	public List<Player> getOnlinePlayers() {
		return players;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Logger getLogger() {
		return logger;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public int broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player player : players) {
			player.sendMessage(message);
		}
		return players.size();
	}

	/**
	 * Colour and style are dropped, unlike Bukkit's bar.
	 */
	public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		return new BossBar(title, flags);
	}
}
