// Stand-in for Bukkit: the implementation of an entity that isn't alive, and the base of the others.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public class EntityStub implements Entity {
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;
	private float fallDistance;
	private String customName;
	private boolean customNameVisible, onGround;
	protected EntityDamageEvent lastDamageCause;
	protected boolean dead;

	public EntityStub(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
	}

	public EntityType getType() {
		return type;
	}

	/**
	 * Gives the enum name even when a custom name is set, unlike Bukkit, which gives the custom
	 * name then.
	 */
	public String getName() {
		return type.name();
	}

	public void sendMessage(String message) {
	}

	public boolean hasPermission(String name) {
		return false;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		getWorld().getEntities().remove(this);
		location = to.clone();
		getWorld().getEntities().add(this);
		return true;
	}

	public Vector getVelocity() {
		// The stored vector itself, so changing it changes the velocity; Bukkit returns a new
		// copy.
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float distance) {
		fallDistance = distance;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = getWorld().getNearbyEntities(location, x, y, z);
		nearby.remove(this);
		return nearby;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
	}

	public boolean isDead() {
		return dead;
	}
}
