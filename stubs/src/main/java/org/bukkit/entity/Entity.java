// Stand-in for Bukkit: an entity in a world.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
	EntityType getType();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	int getFireTicks();

	void setFireTicks(int ticks);

	float getFallDistance();

	void setFallDistance(float distance);

	String getCustomName();

	void setCustomName(String name);

	boolean isCustomNameVisible();

	void setCustomNameVisible(boolean flag);

	boolean isOnGround();

	List<Entity> getNearbyEntities(double x, double y, double z);

	EntityDamageEvent getLastDamageCause();

	void remove();

	boolean isDead();
}
