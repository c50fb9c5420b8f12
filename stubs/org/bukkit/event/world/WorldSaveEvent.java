// Stand-in for the Bukkit API: org.bukkit.event.world.WorldSaveEvent (a world is being saved).
package org.bukkit.event.world;

import org.bukkit.World;

public class WorldSaveEvent extends WorldEvent {
    public WorldSaveEvent(World world) { super(world); }
}
