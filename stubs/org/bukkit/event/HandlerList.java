// Stand-in for the Bukkit API: org.bukkit.event.HandlerList (per-event handler list; here the plugin manager dispatches).
package org.bukkit.event;

/**
 * Empty here; Bukkit's HandlerList registers and bakes listeners.
 */
public class HandlerList {
    public HandlerList() {}
}
