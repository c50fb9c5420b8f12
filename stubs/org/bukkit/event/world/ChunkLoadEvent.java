// Stand-in for the Bukkit API: org.bukkit.event.world.ChunkLoadEvent (a chunk was loaded; real base ChunkEvent folded in).
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.HandlerList;

public class ChunkLoadEvent extends WorldEvent {
    private static final HandlerList handlers = new HandlerList();
    private final Chunk chunk;
    private final boolean newChunk;

    public ChunkLoadEvent(Chunk chunk, boolean newChunk) {
        super(chunk.getWorld());
        this.chunk = chunk;
        this.newChunk = newChunk;
    }

    public Chunk getChunk() { return chunk; }
    public boolean isNewChunk() { return newChunk; }

    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
