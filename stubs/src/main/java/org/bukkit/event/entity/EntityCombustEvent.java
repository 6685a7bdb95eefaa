// Stand-in for Bukkit: an entity catches fire.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Cannot be cancelled, unlike Bukkit's, which can.
 */
public class EntityCombustEvent extends EntityEvent {

	public EntityCombustEvent(Entity combustee) {
		super(combustee);
	}
}
