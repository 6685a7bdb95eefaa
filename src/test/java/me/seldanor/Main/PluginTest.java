/*
 * Runs plugin-wide checks on a freshly started server from ServerTestBase: the files written on
 * enable, what disabling does to the Air bars, the drowning rule, and the three ways a feature is
 * switched off. Each test reads files from the data folder or drives ticks and events, then checks
 * the state that results.
 */
package me.seldanor.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.bukkit.potion.PotionEffectType.BLINDNESS;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import me.seldanor.ServerTestBase;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.PlayerStub;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

public class PluginTest extends ServerTestBase {

	@Test
	public void enableWritesBothConfigFilesAndDisableTakesPlayersOffTheirAirBars() {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
		// Every section listed here is expected to be enabled with an empty world blacklist by
		// default, so a config.yml section without these two keys fails here.
		for (String section : "Air Fog Grass Lava Rain Cook EatFish Walk TorchFire Torch Throw Hell Beach Ocean Blood Creeper Fall HandBreak".split(" ")) {
			assertTrue(section, config.getBoolean(section + ".Enable"));
			assertEquals(section, Collections.emptyList(), config.get(section + ".BlackListWorld"));
		}
		YamlConfiguration throwing = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "Throw.yml"));
		// The boxed types matter: Speed must load as the Integer 1 while Dmg and Health must load
		// as Doubles, because assertEquals on Objects treats 1 and 1.0 as different.
		assertEquals(1, throwing.get("Item.STONE.Speed"));
		assertEquals(Arrays.asList("STONE", "DIRT", "GRASS"), throwing.get("Item.STONE.Block"));
		assertEquals(3.0, throwing.get("Item.STONE.Dmg"));
		assertEquals(5.0, throwing.get("Item.STONE.Health"));

		// The first air cycle runs on the fortieth tick, and only then does the player get an Air
		// bar.
		server.tick(40);
		BossBar bar = plugin.bossBars.get(player);
		assertEquals(Arrays.asList(player), bar.getPlayers());
		// The bar object is kept across the disable so that its player list can still be checked
		// afterwards.
		server.getPluginManager().disablePlugins();
		assertTrue(bar.getPlayers().isEmpty());
	}

	@Test
	public void drowningDamageIsCancelledAndOtherDamageIsNot() {
		EntityDamageEvent drowning = new EntityDamageEvent(player, DamageCause.DROWNING, 2);
		call(drowning);
		assertTrue(drowning.isCancelled());
		// Damage that does not come through a drowning event still lands: 20 health minus 2 leaves
		// 18.
		player.damage(2);
		assertEquals(18, player.getHealth(), 0);
	}

	@Test
	public void aBypassABlacklistedWorldOrEnableFalseTurnsAFeatureOff() throws IOException {
		// A second world whose name differs by a suffix, so blacklisting the test world's name
		// leaves it unaffected.
		World other = server.addWorld(world.getName() + "b");
		PlayerStub bypass = server.addPlayer("Alex", new Location(other, 0, 200, 0));
		bypass.permissions.add("rs.bypass.fog");
		PlayerStub foggy = server.addPlayer("Sam", new Location(other, 0, 200, 0));
		player.teleport(new Location(world, 0, 200, 0));
		// configure also runs /rs reload, so the blacklist is live for the next tick; at y 200 all
		// three players are in the fog's height range.
		configure("Fog.BlackListWorld", Arrays.asList(world.getName()));
		server.tick(1);
		assertNull(player.getPotionEffect(BLINDNESS));
		assertNull(bypass.getPotionEffect(BLINDNESS));
		assertNotNull(foggy.getPotionEffect(BLINDNESS));

		configure("Fog.Enable", false);
		// A player who joins only now is checked, because Sam may still carry the blindness he got
		// before Fog was disabled.
		PlayerStub later = server.addPlayer("Kim", new Location(other, 0, 200, 0));
		server.tick(1);
		assertNull(later.getPotionEffect(BLINDNESS));
	}
}
