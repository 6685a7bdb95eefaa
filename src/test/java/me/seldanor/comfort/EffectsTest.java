/*
 * Checks the potion effects the plugin gives for where a player is: fog by height, tall grass,
 * lava and storms. Players are placed with join, then one tick or one move event applies the
 * effects, and assertEffect reads back the amplifier.
 */
package me.seldanor.comfort;

import static org.bukkit.potion.PotionEffectType.BLINDNESS;
import static org.bukkit.potion.PotionEffectType.CONFUSION;
import static org.bukkit.potion.PotionEffectType.INVISIBILITY;
import static org.bukkit.potion.PotionEffectType.NIGHT_VISION;
import static org.bukkit.potion.PotionEffectType.SLOW;
import static org.bukkit.potion.PotionEffectType.WEAKNESS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.seldanor.ServerTestBase;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.PlayerStub;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class EffectsTest extends ServerTestBase {

	@Test
	public void fogAtY180OrMoreBlindsAndGivesNightVision() {
		// The fog boundary is inclusive: y 179.9 gets nothing and y 180 gets both effects.
		PlayerStub low = join("Alex", 0.5, 179.9, 0.5);
		PlayerStub high = join("Sam", 0.5, 180, 0.5);
		server.tick(1);
		assertEffect(high, BLINDNESS, 3);
		assertEffect(high, NIGHT_VISION, 3);
		assertTrue(low.getActivePotionEffects().isEmpty());
	}

	@Test
	public void tallGrassHidesAndSlows() {
		// The plant goes in the block the player stands in, at his feet, not in the block below
		// him.
		world.getBlockAt(0, 64, 0).setType(Material.DOUBLE_PLANT);
		server.tick(1);
		assertEffect(player, INVISIBILITY, 1);
		assertEffect(player, SLOW, 5);
	}

	@Test
	public void lavaKillsASurvivalPlayerSlowsOneWithFireProtectionAndSparesCreativeAndBypass() {
		world.getBlockAt(0, 64, 0).setType(Material.STATIONARY_LAVA);
		PlayerStub fireproof = join("Alex", 0.5, 64, 0.5);
		ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		boots.addEnchantment(Enchantment.PROTECTION_FIRE, 1);
		// Armor contents run boots first, so only the boots carry fire protection.
		fireproof.getInventory().setArmorContents(new ItemStack[] {boots, null, null, null});
		PlayerStub creative = join("Sam", 0.5, 64, 0.5);
		creative.setGameMode(GameMode.CREATIVE);
		PlayerStub bypass = join("Kim", 0.5, 64, 0.5);
		bypass.permissions.add("rs.bypass.lava");
		// Lava is checked on movement, so each player needs a move event rather than a tick.
		move(player);
		move(fireproof);
		move(creative);
		move(bypass);
		assertTrue(player.isDead());
		assertFalse(fireproof.isDead());
		assertEffect(fireproof, SLOW, 4);
		assertFalse(creative.isDead());
		assertFalse(bypass.isDead());
	}

	@Test
	public void aStormInTheOpenSlowsConfusesAndWeakensButNotUnderARoof() {
		PlayerStub sheltered = join("Alex", 10.5, 64, 0.5);
		// A stone roof three blocks above Alex covers the three-by-three square around him, so the
		// storm does not reach him.
		for (int x = 9; x <= 11; x++) {
			for (int z = -1; z <= 1; z++) {
				world.getBlockAt(x, 67, z).setType(Material.STONE);
			}
		}
		server.tick(1);
		// Without a storm the open-air player gets nothing, so the later effects come from the
		// storm alone.
		assertTrue(player.getActivePotionEffects().isEmpty());
		world.setStorm(true);
		server.tick(1);
		assertEffect(player, SLOW, 4);
		assertEffect(player, CONFUSION, 2);
		assertEffect(player, WEAKNESS, 2);
		assertTrue(sheltered.getActivePotionEffects().isEmpty());
	}
}
