// Stand-in for Bukkit: an event's list of handlers; the stand-in's PluginManager keeps them itself.
package org.bukkit.event;

public class HandlerList {
}
