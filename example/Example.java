// Starts the plugin in the stand-in server, as a server host would, with one player who reloads it
// and then stands high up while the server ticks through a few air cycles.
import java.io.File;

import me.seldanor.Main.main;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.PlayerStub;
import org.bukkit.potion.PotionEffect;

public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("target/example-server"));
		World world = server.addWorld("world");
		server.loadPlugins();

		PlayerStub player = server.addPlayer("Steve", new Location(world, 0.5, 64, 0.5));
		player.permissions.add("rs.reload");
		server.dispatchCommand(player, "rs reload");
		System.out.println("Steve sees: " + player.messages);

		player.teleport(new Location(world, 0.5, 200, 0.5));
		main plugin = (main) server.getPluginManager().getPlugin("RealisticSurvival");
		for (int cycle = 1; cycle <= 4; cycle++) {
			server.tick(40);
			BossBar bar = plugin.bossBars.get(player);
			StringBuilder line = new StringBuilder("Cycle " + cycle + ": \"" + bar.getTitle() + "\", flags");
			for (BarFlag flag : BarFlag.values()) {
				line.append(bar.hasFlag(flag) ? " " + flag : "");
			}
			line.append(", effects");
			for (PotionEffect effect : player.getActivePotionEffects()) {
				line.append(" ").append(effect.getType()).append(" ").append(effect.getAmplifier());
			}
			System.out.println(line);
		}
		server.getPluginManager().disablePlugins();
	}
}
