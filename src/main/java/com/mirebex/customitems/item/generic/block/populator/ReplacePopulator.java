/*
 * Replaces matching blocks with a custom block during chunk population, with blank instances only
 * building configured ones through construct. populate scans every column of the chunk from the
 * minimum height up to the configured maximum, or up to the surface. A block is replaced when it
 * passes the property's block check, is a listed type, wins the probability roll and passes the
 * biome check. Replacement continues until the optional amount limit runs out.
 */
package com.mirebex.customitems.item.generic.block.populator;

import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.block.GenericBlockGenerationProperty;

import java.util.List;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class ReplacePopulator extends GenericBlockPopulator<ReplacePopulator> {

    private GenericBlockGenerationProperty property;
    private boolean valid;
    private double probability;
    /**
     * Null means no limit on replacements per chunk.
     */
    private Integer amount;
    private int yMin;
    private Integer yMax;
    private List<Material> replace;
    private GenericItem block;

    @Override
    public void populate(World world, Random random, Chunk chunk) {
        if (!valid || !property.inWorld(world) ) return;

        // Local copy, so the countdown starts from the full limit in every chunk without changing
        // the field.
        Integer amount = this.amount;
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // Without a configured maximum, the scan stops below the column's highest block.
                int max = (yMax == null ? world.getHighestBlockYAt(chunk.getBlock(x, 0, z).getLocation()) : yMax);

                for (int y = yMin; y < max; ++y) {
                    if (!property.checkBlock(chunk, x, y, z)) continue;
                    if (!replace.contains(chunk.getBlock(x, y, z).getType())) continue;

                    // Rolled only after the type checks pass; a probability of 0 rejects every
                    // block.
                    if (random.nextDouble() >= probability) continue;

                    Block chunkBlock = chunk.getBlock(x, y, z);

                    if (!property.checkBiome(chunkBlock.getBiome())) continue;

                    // With amount 3, the first three qualifying blocks are replaced and the fourth
                    // ends population of the chunk.
                    if (amount != null) {
                        if (amount <= 0) return;
                        --amount;
                    }

                    CustomItemBlockHandler.place(chunkBlock, block, false, false);
                }
            }
        }

    }

    @SuppressWarnings("unused")
    public ReplacePopulator() {
    }

    private ReplacePopulator(GenericBlockGenerationProperty property, GenericItem block) {
        this.property = property;
        this.valid = true;
        this.probability = property.getProbability() == null ? 0 : property.getProbability();
        this.amount = property.getAmount();
        this.block = block;

        this.replace = property.getBlockTypes();

        this.yMax = property.getMaxY();
        // The minimum height defaults to 20 when unset.
        this.yMin = property.getMinY() == null ? 20 : property.getMinY();
    }

    @Override
    public ReplacePopulator construct(GenericBlockGenerationProperty property, GenericItem block) {
        return new ReplacePopulator(property, block);
    }

}
