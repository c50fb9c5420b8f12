/*
 * Parsed form of one block generation entry of a custom item: generation type, host block types,
 * worlds, biomes, chances, tries per chunk and Y bounds. The constructor reads each setting from
 * the map under several alias keys. The handler uses inWorld to pick worlds and getPopulator to
 * build the populator for this entry.
 */
package com.mirebex.customitems.item.generic.block;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.block.populator.GenericBlockPopulator;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.GenericMapUtils;
import com.mirebex.customitems.version.SafeMaterial;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;

public class GenericBlockGenerationProperty {

    private GenericBlockGenerationType type;
    private List<SafeMaterial> blockTypes = new ArrayList<>();
    private List<Material> blockTypesMaterial = new ArrayList<>();
    private List<String> worlds = new ArrayList<>();
    private Set<Biome> biomes = new HashSet<>();
    private Double probability;
    private Double continueProbability;
    private FormulaGrowthType continueGrowthType;
    private Integer amount;
    private Integer maxY;
    private Integer minY;

    public GenericBlockGenerationProperty(Map<?, ?> data) {
        // With null data every field keeps its default, including a null type.
        if (data == null) return;

        type = GenericBlockGenerationType.get(GenericMapUtils.getFromMapMultiple(data, String.class, "type", "method"));

        // Names that do not match a material are dropped from both lists, so the two lists stay
        // parallel, index for index.
        for (String materialName : GenericMapUtils.getStringListFromMapNotNull(data, "blockType", "blockTypes", "generateIn", "generateInBlockTypes")) {
            SafeMaterial material = Util.matchSafeMaterial(materialName);
            if (material != null) {
                blockTypes.add(material);
                blockTypesMaterial.add(material.parseMaterial());
            }
        }

        for (String world : GenericMapUtils.getStringListFromMapNotNull(data, "world", "worlds")) {
            // Lowercased so inWorld compares case-insensitively; with no worlds given, inWorld is
            // false for every world.
            worlds.add(world.toLowerCase());
        }

        // Unknown biome names are skipped; an empty set means checkBiome allows every biome.
        for (String biome : GenericMapUtils.getStringListFromMapNotNull(data, "biome", "biomes")) {
            Biome matchedBiome = Util.matchBiome(biome);
            if (matchedBiome != null) biomes.add(matchedBiome);
        }

        continueProbability = GenericMapUtils.getFromMapMultiple(data, Double.class, "continueChance", "continueProbability");

        FormulaGrowthType continueGrowthType = FormulaGrowthType.fromString(GenericMapUtils.getFromMapMultiple(data, String.class, "continueChanceGrowth", "continueChanceFormula", "continueChanceDecay"));
        // A missing or unknown growth name falls back to NONE, which keeps the chance constant.
        this.continueGrowthType = continueGrowthType == null ? FormulaGrowthType.NONE : continueGrowthType;

        // Probability, amount and the Y bounds are left null when none of their alias keys is
        // present.
        probability = GenericMapUtils.getFromMapMultiple(data, Double.class, "generationChance", "chance", "probability");

        amount = GenericMapUtils.getFromMapMultiple(data, Integer.class, "tries", "amount", "iterations", "amountPerChunk", "triesPerChunk");

        maxY = GenericMapUtils.getFromMapMultiple(data, Integer.class, "yMax", "maxY");
        minY = GenericMapUtils.getFromMapMultiple(data, Integer.class, "yMin", "minY");
    }

    public GenericBlockGenerationType getType() {
        return type;
    }

    public GenericBlockPopulator getPopulator(GenericItem item) {
        // Delegates to the type, which builds a populator from this property and the given item.
        return type.getPopulator(this, item);
    }

    public List<Material> getBlockTypes() {
        return blockTypesMaterial;
    }
    public List<SafeMaterial> getSafeBlockTypes() {
        return blockTypes;
    }
    public boolean checkBlock(Chunk chunk, int x, int y, int z) {
        // Every block is accepted
        return true;
    }
    public boolean inWorld(World world) {
        return worlds.contains(world.getName().toLowerCase());
    }
    public boolean checkBiome(Biome biome) {
        return biomes.isEmpty() || biomes.contains(biome);
    }

    public Double getProbability() {
        return probability;
    }

    public Double getContinueProbability() {
        return continueProbability;
    }

    public Double getContinueProbability(int steps) {
        // The continue chance serves as both base and rate; with 0.5 and 3 steps, EXPONENTIAL
        // gives 0.5 * 0.5^3 = 0.0625 and LINEAR gives 0.5 + 0.5 * 3 = 2.0.
        return this.continueGrowthType.getValue(continueProbability, continueProbability, steps);
    }

    public FormulaGrowthType getContinueGrowthType() {
        return this.continueGrowthType;
    }

    public Integer getAmount() {
        return amount;
    }
    public Integer getMaxY() {
        return maxY;
    }
    public Integer getMinY() {
        return minY;
    }

    /**
     * Builds one property per map in order; a null list yields null rather than an empty list.
     */
    public static List<GenericBlockGenerationProperty> getProperties(List<Map<?, ?>> generationData) {
        if (generationData == null) return null;
        List<GenericBlockGenerationProperty> properties = new ArrayList<>();
        for (Map<?, ?> data : generationData) {
            properties.add(new GenericBlockGenerationProperty(data));
        }
        return properties;
    }

}
