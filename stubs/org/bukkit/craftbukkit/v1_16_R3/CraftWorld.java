// Stand-in for CraftBukkit's CraftWorld: a flat world whose changed blocks, tile states and entities are kept in maps.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlockData;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftCampfire;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftCreatureSpawner;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftFurnace;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftExperienceOrb;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftProjectile;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    /** Ground of the flat world: bedrock at 0, stone to 56, dirt to 59, grass at 60. */
    public static final int GROUND = 60;

    private final String name;
    private final UUID uid;
    private final File folder;
    private final Map<Long, CraftBlockData> blocks = new HashMap<>();
    private final Map<Long, BlockState> tiles = new HashMap<>();
    private final Map<Long, Biome> biomes = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<BlockPopulator> populators = new ArrayList<>();
    private final Set<Long> loaded = new HashSet<>();
    /** Particles and effects shown in this world, as text, for tests to read. */
    public final List<String> effects = new ArrayList<>();
    private long time;
    /**
     * Both stay false, as nothing here sets them; a real world's weather changes.
     */
    private boolean storm, thundering;

    /** The UID is derived from the name, so it stays the same across restarts (like uid.dat). */
    public CraftWorld(String name, File folder) {
        this.name = name;
        this.folder = folder;
        this.uid = UUID.nameUUIDFromBytes(("world:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }

    public String getName() { return name; }
    public UUID getUID() { return uid; }
    public File getWorldFolder() { return folder; }
    public Location getSpawnLocation() { return new Location(this, 0.5, GROUND + 1, 0.5); }

    /** The stored data of a block, or the flat world's default. */
    public CraftBlockData getData(int x, int y, int z) {
        CraftBlockData d = blocks.get(key(x, y, z));
        if (d != null) return d;
        return CraftBlockData.of(y == 0 ? Material.BEDROCK : y < 0 || y > GROUND ? Material.AIR
                : y < GROUND - 3 ? Material.STONE : y < GROUND ? Material.DIRT : Material.GRASS_BLOCK);
    }

    /** Stores a block's data; a tile state of another type is dropped. */
    public void setData(int x, int y, int z, CraftBlockData data) {
        long k = key(x, y, z);
        blocks.put(k, data);
        BlockState tile = tiles.get(k);
        if (tile != null && tile.getType() != data.getMaterial()) tiles.remove(k);
    }

    /** The live tile state of furnaces, spawners and campfires (made on first use), else null. */
    public BlockState getTile(int x, int y, int z) {
        long k = key(x, y, z);
        BlockState tile = tiles.get(k);
        if (tile != null) return tile;
        Block b = getBlockAt(x, y, z);
        switch (b.getType()) {
            case FURNACE: case BLAST_FURNACE: case SMOKER: tile = new CraftFurnace(b); break;
            case SPAWNER: tile = new CraftCreatureSpawner(b); break;
            case CAMPFIRE: tile = new CraftCampfire(b); break;
            default: return null;
        }
        tiles.put(k, tile);
        return tile;
    }

    /**
     * Always PLAINS, as nothing here fills biomes; real worlds vary by generator.
     */
    public Biome getBiome(int x, int z) {
        Biome b = biomes.get(key(x, 0, z));
        return b == null ? Biome.PLAINS : b;
    }

    public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public int getHighestBlockYAt(Location l) {
        for (int y = 255; y > 0; y--) if (!getData(l.getBlockX(), y, l.getBlockZ()).getMaterial().isAir()) return y;
        return 0;
    }

    public Block getHighestBlockAt(Location l) { return getBlockAt(l.getBlockX(), getHighestBlockYAt(l), l.getBlockZ()); }
    /** The first access to a chunk loads it and fires ChunkLoadEvent, as a server does. */
    public Chunk getChunkAt(int x, int z) {
        Chunk chunk = new CraftChunk(this, x, z);
        if (loaded.add(((long) x << 32) | (z & 0xffffffffL)) && Bukkit.getServer() != null)
            Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(chunk, false));
        return chunk;
    }
    public Chunk getChunkAt(Location l) { return getChunkAt(l.getBlockX() >> 4, l.getBlockZ() >> 4); }

    public Item dropItem(Location loc, ItemStack item) { return new CraftItem(loc.clone(), item.clone()); }

    /**
     * Always the block centre; CraftBukkit adds a random offset on each axis.
     */
    public Item dropItemNaturally(Location loc, ItemStack item) {
        return new CraftItem(new Location(this, loc.getBlockX() + 0.5, loc.getBlockY() + 0.5, loc.getBlockZ() + 0.5), item.clone());
    }

    /** Living types become CraftLivingEntity, arrows CraftArrow, orbs CraftExperienceOrb, others CraftProjectile. */
    public Entity spawnEntity(Location loc, EntityType type) {
        switch (type) {
            case PLAYER: case DROPPED_ITEM: throw new IllegalArgumentException("Cannot spawn " + type + " (use addPlayer / dropItem)");
            case ARROW: case SPECTRAL_ARROW: case TRIDENT: return new CraftArrow(loc, type);
            case EXPERIENCE_ORB: return new CraftExperienceOrb(loc);
            default: return type.isAlive() ? new CraftLivingEntity(loc, type) : new CraftProjectile(loc, type);
        }
    }

    public void addEntity(Entity e) { if (!entities.contains(e)) entities.add(e); }
    public void removeEntity(Entity e) { entities.remove(e); }
    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public List<Player> getPlayers() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player) out.add((Player) e);
        return out;
    }

    public Collection<Entity> getNearbyEntities(Location l, double x, double y, double z) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            Location o = e.getLocation();
            if (Math.abs(o.getX() - l.getX()) <= x && Math.abs(o.getY() - l.getY()) <= y && Math.abs(o.getZ() - l.getZ()) <= z) out.add(e);
        }
        return out;
    }

    public List<BlockPopulator> getPopulators() { return populators; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time % 24000; }
    public boolean hasStorm() { return storm; }
    public boolean isThundering() { return thundering; }

    public <T> void spawnParticle(Particle p, Location l, int count, double ox, double oy, double oz, double extra, T data) {
        if (data != null && !p.getDataType().isInstance(data)) throw new IllegalArgumentException("data should be " + p.getDataType() + " got " + data.getClass());
        effects.add("particle " + p + " x" + count + " at " + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
    }

    public Spigot spigot() {
        return new Spigot() {
            @Override public void playEffect(Location l, Effect e, int id, int data, float ox, float oy, float oz, float speed, int count, int radius) {
                effects.add("effect " + e + " x" + count + " at " + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
            }
        };
    }

    @Override public String toString() { return "CraftWorld{name=" + name + "}"; }
}
