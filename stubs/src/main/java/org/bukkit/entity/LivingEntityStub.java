// Stand-in for Bukkit: the implementation of a mob. Damage goes through the plugins' listeners first;
// potion effects are kept one per type, the newest replacing the older.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntityStub extends EntityStub implements LivingEntity {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final EntityEquipment equipment = new EntityEquipment();
	private double health = 20;

	public LivingEntityStub(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() {
		return health;
	}

	// Dead at 0
	public void setHealth(double health) {
		// Any value is accepted, where Bukkit throws outside 0 to the maximum health.
		this.health = health;
		dead = health <= 0;
	}

	public void damage(double amount) {
		damage(new EntityDamageEvent(this, DamageCause.CUSTOM, amount));
	}

	public void damage(double amount, Entity source) {
		damage(new EntityDamageByEntityEvent(source, this, DamageCause.ENTITY_ATTACK, amount));
	}

	private void damage(EntityDamageEvent event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			lastDamageCause = event;
			// No armour, resistance or no-damage ticks reduce the damage here, unlike Bukkit.
			setHealth(Math.max(0, health - event.getDamage()));
		}
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}
}
