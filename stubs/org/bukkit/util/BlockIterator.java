// Stand-in for the Bukkit API: org.bukkit.util.BlockIterator (the blocks along an entity's line of sight).
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block> {
    private final List<Block> blocks = new ArrayList<>();
    private int next;

    /** From the entity's eyes along its view direction, maxDistance blocks. */
    public BlockIterator(LivingEntity entity, int maxDistance) {
        this(entity.getEyeLocation(), maxDistance);
    }

    public BlockIterator(Location start, int maxDistance) {
        Vector dir = start.getDirection().normalize().multiply(0.05);
        Location at = start.clone();
        // Bukkit treats a maxDistance of 0 as unlimited, while here it yields one block.
        for (int step = 0; step <= maxDistance * 20; step++) {
            Block b = at.getBlock();
            if (blocks.isEmpty() || !blocks.get(blocks.size() - 1).equals(b)) blocks.add(b);
            at.add(dir);
        }
    }

    public boolean hasNext() { return next < blocks.size(); }

    public Block next() {
        if (!hasNext()) throw new NoSuchElementException();
        return blocks.get(next++);
    }
}
