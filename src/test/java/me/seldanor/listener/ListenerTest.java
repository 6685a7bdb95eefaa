/*
 * Checks listeners that react to damage, falls, block breaking, biomes and the ocean. Most tests
 * fire a Bukkit event by hand or move a player once, then read health, fire ticks, potion effects,
 * cancellation or the effects recorded on the world. The ocean test instead loops until a chance
 * event happens.
 */
package me.seldanor.listener;

import static org.bukkit.potion.PotionEffectType.SLOW;
import static org.bukkit.potion.PotionEffectType.SPEED;
import static org.bukkit.potion.PotionEffectType.WITHER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import me.seldanor.ServerTestBase;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PlayerStub;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Test;

public class ListenerTest extends ServerTestBase {

	@Test
	public void damageBleedsAboveAMobAndIsCancelledForAMinecartOrAnArrow() {
		Entity zombie = world.spawnEntity(new Location(world, 3, 64, 3), EntityType.ZOMBIE);
		call(new EntityDamageEvent(zombie, DamageCause.ENTITY_ATTACK, 1));
		// Each world effect is recorded as location, effect and data; the blood plays as a step
		// sound with data 152, one block above the mob's feet.
		Object[] blood = world.effects.get(0);
		assertEquals(Effect.STEP_SOUND, blood[1]);
		assertEquals(152, blood[2]);
		assertEquals(65, ((Location) blood[0]).getY(), 0);
		// Minecarts and arrows get their damage cancelled and no blood, so in the end the world
		// still holds only the zombie's effect.
		for (EntityType type : Arrays.asList(EntityType.MINECART, EntityType.ARROW)) {
			EntityDamageEvent damage = new EntityDamageEvent(world.spawnEntity(new Location(world, 3, 64, 3), type), DamageCause.CUSTOM, 1);
			call(damage);
			assertTrue(damage.isCancelled());
		}
		assertEquals(1, world.effects.size());
	}

	@Test
	public void aCreeperBlastSetsMobsAndSurvivalPlayersNearItBurning() {
		// The zombie and Steve are both 3 blocks from the creeper and Sam is 6; the same blast
		// gives the mob 100 fire ticks and the survival player 120.
		Entity creeper = world.spawnEntity(new Location(world, 0.5, 64, 3.5), EntityType.CREEPER);
		Entity zombie = world.spawnEntity(new Location(world, 0.5, 64, 6.5), EntityType.ZOMBIE);
		PlayerStub creative = join("Alex", 0.5, 64, 0.5);
		creative.setGameMode(GameMode.CREATIVE);
		PlayerStub far = join("Sam", 0.5, 64, 9.5);
		for (Entity hit : Arrays.asList(zombie, player, creative, far)) {
			call(new EntityDamageByEntityEvent(creeper, hit, DamageCause.ENTITY_EXPLOSION, 4));
		}
		assertEquals(100, zombie.getFireTicks());
		assertEquals(120, player.getFireTicks());
		// Creative players, and anyone too far away, are left unburnt.
		assertEquals(0, creative.getFireTicks());
		assertEquals(0, far.getFireTicks());
	}

	@Test
	public void fallingFastOntoStoneHurtsAndSlowsButOntoWaterOnlySpeeds() {
		world.getBlockAt(0, 63, 0).setType(Material.STONE);
		// A downward speed of 1 makes the next move count as a fast landing on the block below.
		player.setVelocity(new Vector(0, -1, 0));
		move(player);
		// Stone costs 4 health, from 20 down to 16, and gives slowness 5 and speed 8.
		assertEquals(16, player.getHealth(), 0);
		assertEffect(player, SLOW, 5);
		assertEffect(player, SPEED, 8);

		world.getBlockAt(5, 63, 0).setType(Material.WATER);
		PlayerStub diver = join("Alex", 5.5, 64, 0.5);
		diver.setVelocity(new Vector(0, -1, 0));
		move(diver);
		// Water removes the damage and the slowness but still gives the speed.
		assertEquals(20, diver.getHealth(), 0);
		assertNull(diver.getPotionEffect(SLOW));
		assertEffect(diver, SPEED, 8);
	}

	@Test
	public void breakingStoneBareHandedIsCancelledAndHurtsButNotWithAPickaxeOrForTallGrass() {
		Block stone = world.getBlockAt(1, 64, 0);
		stone.setType(Material.STONE);
		Block grass = world.getBlockAt(2, 64, 0);
		grass.setType(Material.LONG_GRASS);
		BlockBreakEvent bare = new BlockBreakEvent(stone, player);
		call(bare);
		assertTrue(bare.isCancelled());
		// Breaking stone bare-handed costs 1 health.
		assertEquals(19, player.getHealth(), 0);
		BlockBreakEvent picking = new BlockBreakEvent(grass, player);
		call(picking);
		player.getInventory().setItemInMainHand(new ItemStack(Material.IRON_PICKAXE));
		BlockBreakEvent mining = new BlockBreakEvent(stone, player);
		call(mining);
		// Picking long grass by hand, or breaking stone with a pickaxe, goes through and costs no
		// more health.
		assertFalse(picking.isCancelled() || mining.isCancelled());
		assertEquals(19, player.getHealth(), 0);
	}

	@Test
	public void hellWithersAndBeachSandSpeedsTheBarefoot() {
		// Biomes are set per column: Steve stands in the hell column at x 0, and Alex and Sam
		// stand on the beach sand at x 5.
		world.setBiome(0, 0, Biome.HELL);
		world.setBiome(5, 0, Biome.BEACHES);
		world.getBlockAt(5, 63, 0).setType(Material.SAND);
		PlayerStub barefoot = join("Alex", 5.5, 64, 0.5);
		PlayerStub shod = join("Sam", 5.5, 64, 0.5);
		shod.getInventory().setArmorContents(new ItemStack[] {new ItemStack(Material.IRON_BOOTS), null, null, null});
		server.tick(1);
		assertEffect(player, WITHER, 0);
		assertEffect(barefoot, SPEED, 0);
		// Wearing any boots removes the beach speed.
		assertNull(shod.getPotionEffect(SPEED));
	}

	@Test
	public void theOceanWhirlpoolSoonerOrLaterCatchesASwimmer() {
		world.setBiome(0, 0, Biome.OCEAN);
		world.getBlockAt(0, 64, 0).setType(Material.WATER);
		// A catch may kill the swimmer, which stops the pushes: then they swim on healed
		for (int i = 0; i < 20000 && player.getVelocity().getY() == 0; i++) {
			// Each round, a move and a tick give the whirlpool a chance; the loop stops at the
			// first non-zero vertical speed or after 20000 rounds.
			player.setHealth(20);
			move(player);
			server.tick(1);
		}
		// A catch is expected to throw the swimmer up at speed 1 or more, set fall distance to -1
		// and leave a damage cause.
		assertTrue(player.getVelocity().getY() >= 1);
		assertEquals(-1, player.getFallDistance(), 0);
		assertNotNull(player.getLastDamageCause());
	}
}
