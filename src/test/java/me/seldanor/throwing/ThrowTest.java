/*
 * Checks throwing the items configured in Throw.yml: a sneaking player with rs.throw who drops a
 * listed item throws it. Each throw is read back from the dropped item's velocity and from its
 * custom name, which shows its health with a heart. Ticks then let it fly, break listed blocks and
 * hit entities. WorldGuard regions and their flags limit where blocks break, who is hurt and where
 * throwing is allowed, and /rs reload makes edits to Throw.yml take effect.
 */
package me.seldanor.throwing;

import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.io.IOException;
import java.util.Arrays;

import me.seldanor.ServerTestBase;

import org.bukkit.Location;
import org.bukkit.entity.EntityStub;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PlayerStub;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ThrowTest extends ServerTestBase {

	// Sneaks holding a stone, then drops it while sneaking; the item appears two blocks south
	private Item throwStone() {
		player.permissions.add("rs.throw");
		player.getInventory().setItemInMainHand(new ItemStack(STONE));
		// The sneak toggle is fired while the player is not yet sneaking, and only then is he set
		// sneaking, as when a player starts to sneak.
		player.setSneaking(false);
		call(new PlayerToggleSneakEvent(player));
		player.setSneaking(true);
		// The item is placed where the throw is expected, two blocks south of the player.
		Item item = world.dropItemNaturally(new Location(world, 0.5, 64, 2.5), new ItemStack(STONE));
		call(new PlayerDropItemEvent(player, item));
		return item;
	}

	@Test
	public void aThrownStoneBreaksTheListedBlocksBesideItAndHurtsWhatItHits() throws IOException {
		world.getBlockAt(0, 63, 2).setType(DIRT);
		world.getBlockAt(1, 64, 2).setType(STONE);
		world.getBlockAt(0, 64, 3).setType(SAND);
		LivingEntity zombie = (LivingEntity) world.spawnEntity(new Location(world, 0.5, 64, 2.5), EntityType.ZOMBIE);
		Item item = throwStone();
		// Speed 1 from Throw.yml gives a velocity of 1 along z, and Health 5.0 shows as 5.0 in the
		// name.
		assertEquals(1, item.getVelocity().getZ(), 1e-9);
		assertEquals("\u00A7c\u00A7l5.0\u2764", item.getCustomName());
		server.tick(1);
		// The dirt below and the stone beside the item break because both are listed in
		// Item.STONE.Block; sand is not listed and stays.
		assertEquals(AIR, world.getBlockAt(0, 63, 2).getType());
		assertEquals(AIR, world.getBlockAt(1, 64, 2).getType());
		assertEquals(SAND, world.getBlockAt(0, 64, 3).getType());
		assertEquals("\u00A7c\u00A7l3.0\u2764", item.getCustomName());
		// The zombie loses Dmg 3.0 of its 20 health, the hit is credited to the throwing player,
		// and the item is gone after the hit.
		assertEquals(17, zombie.getHealth(), 0);
		assertSame(player, ((EntityDamageByEntityEvent) zombie.getLastDamageCause()).getDamager());
		assertTrue(item.isDead());
		world.getBlockAt(0, 63, 2).setType(DIRT);
		server.tick(1);
		// With the item gone, dirt set back in its path stays.
		assertEquals(DIRT, world.getBlockAt(0, 63, 2).getType());

		// Picked from the hotbar while sneaking, a configured item is thrown whatever its place in Throw.yml
		edit("Throw.yml", "Item.DIRT.Health", 2.0);
		// The edit adds a DIRT entry to Throw.yml, and reloading from the console picks it up.
		server.dispatchCommand(server.getConsoleSender(), "rs reload");
		player.getInventory().addItem(new ItemStack(STONE), new ItemStack(SAND));
		// The player is still sneaking from throwStone, so choosing a hotbar slot and dropping
		// readies a throw for a listed item; sand is not listed and stays plain.
		call(new PlayerItemHeldEvent(player, 1));
		Item stone = world.dropItemNaturally(player.getLocation(), new ItemStack(STONE));
		call(new PlayerDropItemEvent(player, stone));
		assertEquals("\u00A7c\u00A7l5.0\u2764", stone.getCustomName());
		call(new PlayerItemHeldEvent(player, 2));
		Item sand = world.dropItemNaturally(player.getLocation(), new ItemStack(SAND));
		call(new PlayerDropItemEvent(player, sand));
		assertNull(sand.getCustomName());
	}

	@Test
	public void noBlockBreaksOnceLandedOrInAnothersRegionNoPlayerIsHurtWherePvpIsDeniedAndNoThrowWhereRsThrowIsDenied() {
		world.getBlockAt(0, 63, 2).setType(DIRT);
		((EntityStub) throwStone()).setOnGround(true);
		// Marked as landed, the item breaks nothing on the next tick.
		server.tick(1);
		assertEquals(DIRT, world.getBlockAt(0, 63, 2).getType());

		RegionManager regions = WorldGuardPlugin.inst().getRegionManager(world);
		// The garden covers the column at x 0, z 2 where the item flies; a region there keeps
		// blocks whole and leaves the item flying with nothing to hit.
		ProtectedCuboidRegion garden = new ProtectedCuboidRegion("garden", new Vector(0, 0, 2), new Vector(0, 255, 2));
		regions.addRegion(garden);
		Item flying = throwStone();
		server.tick(1);
		assertEquals(DIRT, world.getBlockAt(0, 63, 2).getType());
		assertFalse(flying.isDead());

		// With PVP denied, Alex standing in the item's path stops it but takes no damage.
		garden.setFlag(DefaultFlag.PVP, StateFlag.State.DENY);
		garden.setFlag(DefaultFlag.MOB_DAMAGE, StateFlag.State.ALLOW);
		PlayerStub other = join("Alex", 0.5, 64, 2.5);
		server.tick(1);
		assertTrue(flying.isDead());
		assertEquals(20, other.getHealth(), 0);

		ProtectedCuboidRegion spawn = new ProtectedCuboidRegion("spawn", new Vector(0, 0, 0), new Vector(0, 255, 0));
		// A custom rs-throw flag, denied on the player's own column at z 0, stops the throw: the
		// item gets no name and no speed.
		spawn.setFlag(new StateFlag("rs-throw", true), StateFlag.State.DENY);
		regions.addRegion(spawn);
		Item kept = throwStone();
		assertNull(kept.getCustomName());
		assertEquals(0, kept.getVelocity().getZ(), 0);
	}

	@Test
	public void rsReloadReloadsTheFilesForThoseAllowedAndAloneShowsTheUsage() throws IOException {
		edit("Throw.yml", "Item.STONE.Health", 9.0);
		PlayerStub stranger = join("Alex", 0.5, 64, 0.5);
		// A player without rs.reload gets only the permission message and nothing is reloaded, so
		// the next throw still shows 5.0.
		server.dispatchCommand(stranger, "rs reload");
		// The bare command answers with the usage line.
		server.dispatchCommand(player, "rs");
		assertEquals("\u00A7c\u00A7l5.0\u2764", throwStone().getCustomName());
		player.permissions.add("rs.reload");
		server.dispatchCommand(player, "rs reload");
		// Once a permitted player reloads, the edited Health of 9.0 shows in the name.
		assertEquals("\u00A7c\u00A7l9.0\u2764", throwStone().getCustomName());
		assertEquals(Arrays.asList("\u00A7aYou don't have enough permissions to use this command"), stranger.messages);
		assertEquals(Arrays.asList("Use /rs reload to reload plugin", "\u00A7aReloaded"), player.messages);
	}
}
