package me.seldanor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;

import me.seldanor.Main.main;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.PlayerStub;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the plugin as the server does, in a temporary folder, with a world of its own
 * (the listeners keep blacklisted worlds by name) and one player standing at 0.5, 64, 0.5.
 */
public abstract class ServerTestBase {
	/**
	 * Static, so the count goes on across tests and each test gets a new world name.
	 */
	private static int worlds;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected World world;
	protected main plugin;
	protected PlayerStub player;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		world = server.addWorld("world" + ++worlds);
		server.loadPlugins();
		plugin = (main) server.getPluginManager().getPlugin("RealisticSurvival");
		player = join("Steve", 0.5, 64, 0.5);
	}

	protected PlayerStub join(String name, double x, double y, double z) {
		return server.addPlayer(name, new Location(world, x, y, z));
	}

	protected void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	protected void move(Player p) {
		// A level step of 0.3 blocks along x from where the player stands.
		call(new PlayerMoveEvent(p, p.getLocation(), p.getLocation().add(0.3, 0, 0)));
	}

	// Sets a value in one of the files in the plugin's data folder
	protected void edit(String name, String path, Object value) throws IOException {
		File file = new File(plugin.getDataFolder(), name);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(path, value);
		// Only the file changes; the plugin sees the new value after /rs reload.
		config.save(file);
	}

	// Sets a value in config.yml, then reloads it with /rs reload from the console
	protected void configure(String path, Object value) throws IOException {
		edit("config.yml", path, value);
		// Sent from the console, so the test player needs no rs.reload permission.
		server.dispatchCommand(server.getConsoleSender(), "rs reload");
	}

	protected static void assertEffect(LivingEntity entity, PotionEffectType type, int amplifier) {
		PotionEffect effect = entity.getPotionEffect(type);
		// -1 stands for no effect, so an expected amplifier of -1 asserts that the effect is
		// absent.
		assertEquals(type + " on " + entity.getName(), amplifier, effect == null ? -1 : effect.getAmplifier());
	}
}
