/*
 * Checks effects that come from items: torches held or swung, raw food that catches fire, cooked
 * fish that is eaten, and boots on grass. Each test sets up an inventory or dropped items, fires
 * the matching Bukkit event or a tick, and checks the effect, fire ticks, inventory slot or block
 * that results.
 */
package me.seldanor.effects;

import static org.bukkit.Material.*;
import static org.bukkit.potion.PotionEffectType.NIGHT_VISION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.seldanor.ServerTestBase;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PlayerStub;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ItemEffectsTest extends ServerTestBase {

	@Test
	public void aTorchInEitherHandGivesNightVisionButNotUnderWaterOrInAThunderstorm() {
		player.getInventory().setItemInMainHand(new ItemStack(TORCH));
		// The players stand apart along x, so each has his own block and only the diver's block
		// holds water.
		PlayerStub offHand = join("Alex", 5.5, 64, 0.5);
		offHand.getInventory().setItemInOffHand(new ItemStack(TORCH));
		PlayerStub redstone = join("Sam", 10.5, 64, 0.5);
		redstone.getInventory().setItemInMainHand(new ItemStack(REDSTONE_TORCH_ON));
		PlayerStub diver = join("Jo", 20.5, 64, 0.5);
		diver.getInventory().setItemInMainHand(new ItemStack(TORCH));
		world.getBlockAt(20, 64, 0).setType(STATIONARY_WATER);
		server.tick(1);
		assertEffect(player, NIGHT_VISION, 2);
		assertEffect(offHand, NIGHT_VISION, 2);
		// An amplifier of 0 means the redstone torch gives a weaker night vision, not none.
		assertEffect(redstone, NIGHT_VISION, 0);
		assertNull(diver.getPotionEffect(NIGHT_VISION));

		world.setThundering(true);
		// Kim joins only after the thunder starts, so any night vision would have to come from
		// this tick.
		PlayerStub wet = join("Kim", 15.5, 64, 0.5);
		wet.getInventory().setItemInMainHand(new ItemStack(TORCH));
		server.tick(1);
		assertNull(wet.getPotionEffect(NIGHT_VISION));
	}

	@Test
	public void hittingWithATorchSetsTheTargetBurning() {
		// Only players with rs.use.torchfire set their target burning; a zombie holding a torch
		// needs no permission.
		player.permissions.add("rs.use.torchfire");
		player.getInventory().setItemInMainHand(new ItemStack(TORCH));
		PlayerStub unskilled = join("Alex", 0.5, 64, 0.5);
		unskilled.getInventory().setItemInMainHand(new ItemStack(TORCH));
		LivingEntity zombie = (LivingEntity) world.spawnEntity(new Location(world, 1, 64, 1), EntityType.ZOMBIE);
		zombie.getEquipment().setItemInHand(new ItemStack(TORCH));
		Entity target = world.spawnEntity(new Location(world, 2, 64, 2), EntityType.ZOMBIE);
		call(new EntityDamageByEntityEvent(unskilled, target, DamageCause.ENTITY_ATTACK, 1));
		assertEquals(0, target.getFireTicks());
		call(new EntityDamageByEntityEvent(player, target, DamageCause.ENTITY_ATTACK, 1));
		// A torch hit that counts sets 20 fire ticks.
		assertEquals(20, target.getFireTicks());
		call(new EntityDamageByEntityEvent(zombie, unskilled, DamageCause.ENTITY_ATTACK, 1));
		assertEquals(20, unskilled.getFireTicks());
	}

	@Test
	public void rawFoodCatchingFireNearAPlayerCooksIntoTheirInventoryOrChars() {
		Material[][] foods = {{RAW_FISH, COOKED_FISH}, {RAW_BEEF, COOKED_BEEF}, {RAW_CHICKEN, COOKED_CHICKEN},
				{MUTTON, COOKED_MUTTON}, {RABBIT, COOKED_RABBIT}, {PORK, GRILLED_PORK}};
		for (int slot = 0; slot < foods.length; slot++) {
			Item raw = world.dropItemNaturally(new Location(world, 5, 64, 5), new ItemStack(foods[slot][0], 2));
			// The ampersand code in the custom name is expected to come back on the cooked item as
			// a section-sign colour code.
			raw.setCustomName("&6Dinner");
			call(new EntityCombustEvent(raw));
			// The result for the n-th food is read from slot n, the next free slot after the
			// earlier results.
			ItemStack got = player.getInventory().getItem(slot);
			assertEquals(2, got.getAmount());
			// Food may char into coal instead of cooking; the count of 2 must hold either way, but
			// type and name are checked only when it cooked.
			if (got.getType() != COAL) {
				assertEquals(foods[slot][1], got.getType());
				assertEquals("\u00A76Dinner", got.getItemMeta().getDisplayName());
			}
		}
		ItemStack clownfish = new ItemStack(RAW_FISH);
		// Raw fish with durability 2 is not among the cookable foods, so slot 6 must stay empty or
		// get coal.
		clownfish.setDurability((short) 2);
		call(new EntityCombustEvent(world.dropItemNaturally(new Location(world, 5, 64, 5), clownfish)));
		ItemStack got = player.getInventory().getItem(foods.length);
		assertTrue(got == null || got.getType() == COAL);
	}

	@Test
	public void eatingCookedFishDropsItsBoneAtThePlayer() {
		ItemStack fish = new ItemStack(COOKED_FISH);
		fish.getItemMeta().setDisplayName("Nemo");
		call(new PlayerItemConsumeEvent(player, fish));
		// Entities at the player's spot are read by index, with the first meal's bone expected at
		// index 1 and the second meal's at index 2.
		Item bone = (Item) world.getNearbyEntities(player.getLocation(), 0, 0, 0).get(1);
		assertEquals(INK_SACK, bone.getItemStack().getType());
		// The bone is an ink sack with durability 15, named after the fish's display name, with
		// the name shown.
		assertEquals(15, bone.getItemStack().getDurability());
		assertEquals("Nemo\u00A7e's Bone", bone.getCustomName());
		assertTrue(bone.isCustomNameVisible());
		call(new PlayerItemConsumeEvent(player, new ItemStack(COOKED_FISH)));
		// A fish without a display name uses "Fish" in the name.
		assertEquals("Fish\u00A7e's Bone", world.getNearbyEntities(player.getLocation(), 0, 0, 0).get(2).getCustomName());
	}

	@Test
	public void grassUnderAMovingPlayerTurnsToDirtAlwaysWithThornsBootsAndNowAndThenWithout() {
		world.getBlockAt(0, 63, 0).setType(GRASS);
		ItemStack boots = new ItemStack(IRON_BOOTS);
		boots.addEnchantment(Enchantment.THORNS, 1);
		player.getInventory().setArmorContents(new ItemStack[] {boots, null, null, null});
		// With thorns boots, one horizontal move is enough to turn the grass below into dirt.
		move(player);
		assertEquals(DIRT, world.getBlockAt(0, 63, 0).getType());

		PlayerStub barefoot = join("Alex", 5.5, 64, 0.5);
		Block grass = world.getBlockAt(5, 63, 0);
		grass.setType(GRASS);
		// Moves that change only the height never wear the grass, even over 200 tries.
		for (int i = 0; i < 200; i++) {
			call(new PlayerMoveEvent(barefoot, barefoot.getLocation(), barefoot.getLocation().add(0, 0.2, 0)));
		}
		assertEquals(GRASS, grass.getType());
		// Horizontal moves wear the grass only by chance, so the loop stops at the first change or
		// after 1000 moves; move leaves the player where he is, so every try lands on the same
		// block.
		for (int i = 0; i < 1000 && grass.getType() == GRASS; i++) {
			move(barefoot);
		}
		assertNotEquals(GRASS, grass.getType());
	}
}
