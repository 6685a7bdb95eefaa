// Stand-in for Bukkit: the base of every event.
package org.bukkit.event;

public abstract class Event {
}
