// Stand-in for the Bukkit API: org.bukkit.event.world.ChunkLoadEvent (a chunk was loaded; real base ChunkEvent folded in).
package org.bukkit.event.world;

import org.bukkit.Chunk;

public class ChunkLoadEvent extends WorldEvent {
    private final Chunk chunk;

    /**
     * newChunk is dropped, and there is no isNewChunk() here.
     */
    public ChunkLoadEvent(Chunk chunk, boolean newChunk) {
        super(chunk.getWorld());
        this.chunk = chunk;
    }

    public Chunk getChunk() { return chunk; }
}
