/*
 * Drives the Air score through whole cycles and reads it back from the player's boss bar: its
 * title, its progress, and the fog, sky and music flags. A cycle runs every 40 ticks, so each test
 * ticks in multiples of 40 and places water, fire or leaves around a player to move the score.
 * assertAir checks title and progress together for the default player.
 */
package me.seldanor.comfort;

import static org.bukkit.potion.PotionEffectType.CONFUSION;
import static org.bukkit.potion.PotionEffectType.SLOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import me.seldanor.ServerTestBase;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.PlayerStub;
import org.junit.Test;

public class AirTest extends ServerTestBase {

	/**
	 * The title shows only the whole part of the score while progress keeps the fraction, so a
	 * score of 92.5 reads "92" with progress 0.925; CREATE_FOG must be on exactly when the player
	 * stands at y 180 or higher.
	 */
	private void assertAir(String air, double progress) {
		BossBar bar = plugin.bossBars.get(player);
		assertEquals("\u00A7fAir: \u00A7a" + air + "/100", bar.getTitle());
		assertEquals(progress, bar.getProgress(), 1e-9);
		assertEquals(player.getLocation().getY() >= 180, bar.hasFlag(BarFlag.CREATE_FOG));
	}

	@Test
	public void everyFortyTicksTheAirMovesByWhereThePlayerIsUntilHeLeaves() {
		PlayerStub camper = join("Alex", 100.5, 64, 100.5);
		world.getBlockAt(102, 65, 102).setType(Material.FIRE);
		// After 39 ticks there is no bar yet; the fortieth tick runs the first cycle.
		server.tick(39);
		assertNull(plugin.bossBars.get(player));
		server.tick(1);
		assertAir("100", 1);
		// Alex, standing near a fire, already reads 98 after the first cycle.
		assertEquals("\u00A7fAir: \u00A7a98/100", plugin.bossBars.get(camper).getTitle());
		// Water in the player's head block takes him from 100 to 92.5 in one cycle, while leaves
		// near Alex bring him from 98 back up to 100, the top of the scale.
		world.getBlockAt(0, 65, 0).setType(Material.WATER);
		world.getBlockAt(105, 69, 105).setType(Material.LEAVES);
		server.tick(40);
		assertAir("92", 0.925);
		assertEquals("\u00A7fAir: \u00A7a100/100", plugin.bossBars.get(camper).getTitle());
		world.getBlockAt(0, 65, 0).setType(Material.AIR);
		world.getBlockAt(0, 63, -2).setType(Material.FIRE);
		server.tick(40);
		assertAir("91", 0.91);
		world.getBlockAt(-5, 59, 0).setType(Material.LEAVES);
		server.tick(40);
		assertAir("94", 0.945);
		player.teleport(new Location(world, 0.5, 200, 0.5));
		server.tick(40);
		assertAir("93", 0.93);
		player.teleport(new Location(world, 0.5, 250, 0.5));
		server.tick(40);
		// At y 250 the loss per cycle is larger than at y 200: 93 falls to 88.5.
		assertAir("88", 0.885);
		player.teleport(new Location(world, 0.5, 500, 0.5));
		server.tick(80);
		// Two cycles at y 500 take the score down to 0, and the bar reads empty.
		assertAir("0", 0);
		// Once the player is no longer online, the next cycle drops his entry from bossBars.
		server.getOnlinePlayers().remove(player);
		server.tick(40);
		assertFalse(plugin.bossBars.containsKey(player));
	}

	@Test
	public void lowAirSlowsThenConfusesAndHurtsUnlessBypassedAndABlacklistedWorldGetsNoBar() throws IOException {
		PlayerStub bypass = join("Alex", 0.5, 64, 0.5);
		bypass.permissions.add("rs.bypass.air");
		world.getBlockAt(0, 65, 0).setType(Material.WATER);
		// Ten cycles under water bring the first slowness; each later cycle raises the penalty,
		// adding confusion and 0.5 damage on the twelfth cycle and 1 more on the thirteenth.
		server.tick(40 * 10);
		assertEffect(player, SLOW, 1);
		assertNull(player.getPotionEffect(CONFUSION));
		server.tick(40);
		assertEffect(player, SLOW, 3);
		server.tick(40);
		assertEffect(player, CONFUSION, 2);
		assertEquals(19.5, player.getHealth(), 1e-9);
		server.tick(40);
		assertEffect(player, CONFUSION, 5);
		assertEquals(18.5, player.getHealth(), 1e-9);
		// With the bypass permission, Alex stays under the same water with no effects and full
		// health.
		assertTrue(bypass.getActivePotionEffects().isEmpty());
		assertEquals(20, bypass.getHealth(), 0);

		BossBar bar = plugin.bossBars.get(player);
		// After blacklisting, the player is taken off the bar, yet bossBars still maps him to the
		// same bar object.
		configure("Air.BlackListWorld", Arrays.asList(world.getName()));
		server.tick(40);
		assertFalse(bar.getPlayers().contains(player));
		assertEquals(bar, plugin.bossBars.get(player));
	}

	@Test
	public void theAirBarDarkensTheSkyUnder30AndPlaysBossMusicUnder15() {
		PlayerStub bypass = join("Alex", 0.5, 64, 0.5);
		bypass.permissions.add("rs.bypass.air");
		world.getBlockAt(0, 65, 0).setType(Material.WATER);
		// Expected flags after cycles 9, 10, 11 and 12: the sky darkens below 30 air and boss
		// music joins below 15, the same cycles in which the low-air test starts to slow and then
		// to hurt.
		BarFlag[][] flags = {{}, {BarFlag.DARKEN_SKY}, {BarFlag.DARKEN_SKY}, {BarFlag.DARKEN_SKY, BarFlag.PLAY_BOSS_MUSIC}};
		// Nine cycles end on tick 360; each tick(1) then samples the bar just after a cycle, and
		// each tick(39) reaches the next cycle.
		server.tick(40 * 9);
		for (BarFlag[] expected : flags) {
			server.tick(1);
			BossBar bar = plugin.bossBars.get(player);
			for (BarFlag flag : Arrays.asList(BarFlag.DARKEN_SKY, BarFlag.PLAY_BOSS_MUSIC)) {
				assertEquals(flag + " at " + bar.getTitle(), Arrays.asList(expected).contains(flag), bar.hasFlag(flag));
				// The bypassed player's bar never gets either flag, because applyFlag returns
				// before touching it.
				assertFalse(plugin.bossBars.get(bypass).hasFlag(flag));
			}
			server.tick(39);
		}
	}
}
