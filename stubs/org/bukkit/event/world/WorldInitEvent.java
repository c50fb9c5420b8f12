// Stand-in for the Bukkit API: org.bukkit.event.world.WorldInitEvent (a world is being initialised).
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldInitEvent extends WorldEvent {
    public WorldInitEvent(World world) { super(world); }
}
