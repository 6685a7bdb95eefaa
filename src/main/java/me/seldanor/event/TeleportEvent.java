/*
 * A cancellable Bukkit event carrying an entity, the location it starts from and a destination
 * that listeners may replace through setTo. Handlers live in one static HandlerList, returned by
 * both the instance getHandlers and the static getHandlerList, as Bukkit's event system expects of
 * each event class.
 */
package me.seldanor.event;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TeleportEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private Entity entity;
    /**
     * from is fixed at construction, while to can be changed by any listener that handles the
     * event.
     */
    private Location from, to;
    private boolean cancelled;

    public TeleportEvent(Entity entity, Location from, Location to){
        this.entity = entity;
        this.from = from;
        this.to = to;
        this.cancelled = false;
    }

    public Entity getEntity(){
        return entity;
    }

    public Location getFrom(){
        return from;
    }

    public Location getTo(){
        return to;
    }

    public void setTo(Location to){
        this.to = to;
    }

    public boolean isCancelled(){
        return cancelled;
    }

    public void setCancelled(boolean cancel){
        cancelled = cancel;
    }

    public HandlerList getHandlers(){
        return handlers;
    }
    public static HandlerList getHandlerList(){
        return handlers;
    }


}
