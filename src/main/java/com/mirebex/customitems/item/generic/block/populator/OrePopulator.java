/*
 * Generates veins of a custom block during chunk population. A blank instance only acts as a
 * factory: construct copies the property's chance, attempt count, growth settings, height range
 * and replaceable block types into a new instance, and populate uses them. Each attempt picks a
 * random spot in the chunk. If that spot passes the property's block and biome checks and holds a
 * replaceable material, the custom block is placed there. The vein then keeps stepping to
 * neighbouring blocks while the growth roll succeeds.
 */
package com.mirebex.customitems.item.generic.block.populator;

import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.block.FormulaGrowthType;
import com.mirebex.customitems.item.generic.block.GenericBlockGenerationProperty;
import com.mirebex.customitems.version.SafeMaterial;
import com.sun.istack.internal.NotNull;

import java.util.List;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class OrePopulator extends GenericBlockPopulator<OrePopulator> {

    private static final Material STONE = SafeMaterial.STONE.parseMaterial();

    private GenericBlockGenerationProperty property;
    private List<Material> materials;
    /**
     * False on instances made by the no-arg constructor, so populate on a factory returns at once;
     * only the private constructor sets it.
     */
    private boolean valid;
    private double probability;
    private double continueProbability;
    private FormulaGrowthType growthType;
    private int tries;
    private int yMin;
    /**
     * Null when no maximum is configured; populate then uses the column's surface height.
     */
    private Integer yMax;
    private GenericItem block;

    @Override
    public void populate(@NotNull World world, @NotNull Random random, @NotNull Chunk chunk) {
        if (!valid || !property.inWorld(world)) return;

        // Reused Location that getLocation fills on each attempt instead of allocating a new one.
        Location cache = new Location(world, 0, 0, 0);
        for (int i = 0; i < tries; i++) {
            if (random.nextDouble() < probability) {
                int x = random.nextInt(16);
                int z = random.nextInt(16);
                int yWorld = world.getHighestBlockYAt(chunk.getBlock(x, 0, z).getLocation(cache));
                // The configured maximum applies only when yMin is at or below the surface. With
                // yMin 20, maxY 40 and surface 64 this gives 40; with surface 10 it falls back to
                // 10, which fails the next check and skips the attempt.
                int yMax = (this.yMax != null && yMin <= yWorld ? this.yMax : yWorld);
                if (yMax > yMin) {
                    // Picks y in [yMin, yMax), e.g. 20 to 39 for yMin 20 and yMax 40.
                    int y = random.nextInt(yMax - yMin) + yMin;
                    if (!property.checkBlock(chunk, x, y, z)) continue;
                    if (!materials.contains(chunk.getBlock(x, y, z).getType())) continue;
                    int growth = 0;
                    do {
                        Block oreBlock = chunk.getBlock(x, y, z);
                        if (!property.checkBiome(oreBlock.getBiome())) break;
                        CustomItemBlockHandler.place(oreBlock, block, false, false);
                        // The continuation chance comes from the growth type, given the configured
                        // probability and how many blocks this vein has already grown; a failed
                        // roll ends the vein.
                        if (random.nextDouble() < growthType.getValue(continueProbability, continueProbability, growth)) {
                            // Steps one block along a random axis in a random direction.
                            switch (random.nextInt(6)) {
                                case 0: x++; break;
                                case 1: y++; break;
                                case 2: z++; break;
                                case 3: x--; break;
                                case 4: y--; break;
                                case 5: z--; break;
                            }
                        } else break;
                        // Ends the vein when it reaches the chunk's x or z border, or when the new
                        // block is not a replaceable material.
                        if (x <= 0 || x >= 16) break;
                        if (z <= 0 || z >= 16) break;
                        if (!materials.contains(chunk.getBlock(x, y, z).getType())) break;
                        growth++;
                    } while (true);
                }
            }
        }
    }

    /**
     * Blank factory instance; valid stays false, so it never places blocks.
     */
    @SuppressWarnings("unused")
    public OrePopulator() {
    }

    private OrePopulator(GenericBlockGenerationProperty property, GenericItem block) {
        this.property = property;
        this.valid = true;
        // A missing probability or amount becomes 0, so no attempt ever succeeds.
        this.probability = property.getProbability() == null ? 0 : property.getProbability();
        this.continueProbability = property.getContinueProbability() == null ? 0 : property.getContinueProbability();
        this.growthType = property.getContinueGrowthType();
        this.tries = property.getAmount() == null ? 0 : property.getAmount();
        this.block = block;

        this.materials = property.getBlockTypes();

        // With no block types configured, stone becomes the only replaceable material.
        if (materials.isEmpty()) {
            materials.add(STONE);
        }

        this.yMax = property.getMaxY();
        // The minimum height defaults to 20 when unset.
        this.yMin = property.getMinY() == null ? 20 : property.getMinY();
    }

    @Override
    public OrePopulator construct(GenericBlockGenerationProperty property, GenericItem block) {
        return new OrePopulator(property, block);
    }

}
