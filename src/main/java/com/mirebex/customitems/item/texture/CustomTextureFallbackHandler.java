/*
 * Keeps per-world lists of custom block positions, each with a plain vanilla material to show in
 * its place. It sends those materials as client-only block changes to players whose resource pack
 * status was recorded as not loaded. Resource pack status events fill hasResourcePack, which
 * shouldSendFallbacks reads. loadFallbackBlocks builds the lists, setFallbackTexture and
 * removeFallbackTexture keep them current, and sendBlocks replays nearby entries after status
 * changes, teleports, respawns and on a repeating timer. setup must run first, because most paths
 * do nothing while DO_FALLBACK_TEXTURES is false.
 */
package com.mirebex.customitems.item.texture;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.BiGetter;
import com.mirebex.customitems.util.classes.BlockLocation;
import com.mirebex.customitems.util.classes.DoubleTuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerResourcePackStatusEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class CustomTextureFallbackHandler implements Listener {
    
    /**
     * Period of the repeating resend task, in server ticks; setup overwrites it before the timer
     * is started.
     */
    public static int FALLBACK_TEXTURE_TIMER_LENGTH = 100;
    
    public static boolean DO_FALLBACK_TEXTURES = false;
    public static boolean FORCE_RESOURCE_PACK = false;
    public static String RESOURCE_PACK_DECLINED_KICK_MESSAGE = null;
    public static String RESOURCE_PACK_DOWNLOAD_FAILED_KICK_MESSAGE = null;
    /**
     * Material sent for entries whose own fallback is null; when this is null too, such entries
     * are never stored.
     */
    public static Material DEFAULT_FALLBACK_TEXTURE = null;
    
    public static void setup(){
        DO_FALLBACK_TEXTURES = ConfigUtil.config.getBoolean("doFallbackTextures", false);
        DEFAULT_FALLBACK_TEXTURE = Util.matchMaterial(ConfigUtil.config.getString("defaultFallbackTexture"));
        FORCE_RESOURCE_PACK = ConfigUtil.config.getBoolean("forceResourcePack", false);
        
        FALLBACK_TEXTURE_TIMER_LENGTH = 20;
        // Keeps the period at one tick or more, since a repeating task needs a positive period.
        if(FALLBACK_TEXTURE_TIMER_LENGTH < 1) FALLBACK_TEXTURE_TIMER_LENGTH = 20;
        
        RESOURCE_PACK_DECLINED_KICK_MESSAGE = ConfigUtil.config.getString("resourcePackDeclinedKickMessage", Util.getPrefix() + "You must accept the resource pack request");
        RESOURCE_PACK_DOWNLOAD_FAILED_KICK_MESSAGE = ConfigUtil.config.getString("resourcePackDownloadFailedKickMessage", Util.getPrefix() + "The resource pack did not successfully download. Please check your internet connection and try again in a few seconds. If you believe this is an error, please contact the server administrators.");
        
        // The handler's state is all static, so this instance only carries the event methods.
        Main.that.getServer().getPluginManager().registerEvents(new CustomTextureFallbackHandler(), Main.that);
        
        // The timer is only created here, so changing the flag later neither starts nor stops it.
        if(DO_FALLBACK_TEXTURES){
            startTimer();
        }
    }
    
    @EventHandler
    public void resourcePack(PlayerResourcePackStatusEvent e){
        // Maps the status to the value stored per player: null while pending, true when loaded,
        // false for declined, failed or any other outcome.
        if(e.getStatus() == PlayerResourcePackStatusEvent.Status.ACCEPTED){
            // download still pending: no fallbacks are sent until the outcome is known
            hasResourcePack.put(e.getPlayer().getUniqueId(), null);
        }else if(e.getStatus() == PlayerResourcePackStatusEvent.Status.SUCCESSFULLY_LOADED){
            hasResourcePack.put(e.getPlayer().getUniqueId(), true);
        }else{
            hasResourcePack.put(e.getPlayer().getUniqueId(), false);
            // Sends known fallbacks five ticks later; shouldSendFallbacks now sees false, so the
            // send goes ahead when fallbacks are enabled.
            sendBlocks(e.getPlayer(), 5);
        }
        // Kicking runs after the map update, so the status is stored even for kicked players;
        // players with the ignore permission are never kicked here.
        if(FORCE_RESOURCE_PACK && !e.getPlayer().hasPermission("customitems.resourcepack.ignore")){
            if(e.getStatus() == PlayerResourcePackStatusEvent.Status.DECLINED){
                e.getPlayer().kickPlayer(RESOURCE_PACK_DECLINED_KICK_MESSAGE);
            }else if(e.getStatus() == PlayerResourcePackStatusEvent.Status.FAILED_DOWNLOAD){
                e.getPlayer().kickPlayer(RESOURCE_PACK_DOWNLOAD_FAILED_KICK_MESSAGE);
            }
        }
    }
    @EventHandler
    public void teleport(PlayerTeleportEvent e){
        // Waits 40 ticks; the task keeps the world the player is in now and sends nothing if the
        // player is in another world when it runs.
        sendBlocks(e.getPlayer(), 40);
    }
    @EventHandler
    public void respawn(PlayerRespawnEvent e){
        sendBlocks(e.getPlayer(), 40);
    }
    
    private static void startTimer(){
        // Each period, every online player is passed to sendBlocks with delay 0 (the next tick),
        // which skips players who should not get fallbacks.
        Main.that.getServer().getScheduler().scheduleSyncRepeatingTask(Main.that, () -> {
            for(Player p : Bukkit.getServer().getOnlinePlayers()){
                CustomTextureFallbackHandler.sendBlocks(p, 0);
            }
        }, FALLBACK_TEXTURE_TIMER_LENGTH, FALLBACK_TEXTURE_TIMER_LENGTH);
    }
    
    /**
     * Per-player pack status: absent or null means unknown or pending, true means loaded, false
     * means not loaded; only false lets fallbacks be sent.
     */
    public static Map<UUID, Boolean> hasResourcePack = new HashMap<>();
    /**
     * Per-world list of block positions and their fallback material, keyed by world UID; a null
     * material stands for DEFAULT_FALLBACK_TEXTURE.
     */
    private static Map<UUID, List<DoubleTuple<BlockLocation, Material>>> fallbacks = new HashMap<>();
    
    public static void loadFallbackBlocks(){
        if(!DO_FALLBACK_TEXTURES) return;
        
        for(World w : Bukkit.getWorlds()){
            // The iterator is advanced with next() and yields each stored block's location and its
            // custom item id string.
            BiGetter<Location, String> it = CustomItemBlockHandler.blockIterator(w).val2();
            List<DoubleTuple<BlockLocation, Material>> li = new ArrayList<>();
            while(it.next()){
                Location loc = it.getVal1();
                CustomItem i = CustomItem.get(it.getVal2());
                
                // Skips ids with no registered custom item, and items without a block texture.
                if(i == null) continue;
                BlockTexture bt = i.getBlockTexture();
                
                if(bt == null) continue;
                
                Material m = bt.getFallback() == null ? null : bt.getFallback().parseMaterial();
                // An entry is kept with a null material only when a default exists to stand in for
                // it.
                if (m == null && DEFAULT_FALLBACK_TEXTURE == null) continue;

                li.add(new DoubleTuple<>(new BlockLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()), m));
            }
            // Replaces the world's list as a whole, so any earlier entries for that world are
            // dropped.
            fallbacks.put(w.getUID(), li);
        }
    }
    public static void removeFallbackTexture(Block block){
        if(!DO_FALLBACK_TEXTURES) return;
        
        UUID world = block.getWorld().getUID();
        List<DoubleTuple<BlockLocation, Material>> li = fallbacks.get(world);
        
        if(li == null || li.isEmpty()) return;
        // Drops every entry at the block's coordinates; the world is already chosen by the map
        // key.
        li.removeIf((DoubleTuple<BlockLocation, Material> e) -> e.val1().is(block.getX(), block.getY(), block.getZ()));
        fallbacks.put(world, li);
    }
    public static void setFallbackTexture(Block block, CustomItem item){
        if(!DO_FALLBACK_TEXTURES) return;
        
        BlockTexture bt = item.getBlockTexture();
        if(bt == null) return;

        Material m = bt.getFallback() == null ? null  : bt.getFallback().parseMaterial();
        // With no usable material the position gets no fallback, so an entry left by a previous
        // item is removed.
        if(m == null && DEFAULT_FALLBACK_TEXTURE == null){
            removeFallbackTexture(block);
            return;
        }
        UUID world = block.getWorld().getUID();
        
        List<DoubleTuple<BlockLocation, Material>> li = fallbacks.computeIfAbsent(world, k -> new ArrayList<>());
        
        // An existing entry at the same position gets the new material in place and returns
        // without a resend; players see it on the next timer or event send.
        for(DoubleTuple<BlockLocation, Material> e : li){
            if(e.val1().is(block.getX(), block.getY(), block.getZ())){
                e.setVal2(m);
                return;
            }
        }

        // New positions are pushed to nearby players five ticks later; m may be null here, and
        // sendFallback then uses the default.
        Main.that.getServer().getScheduler().runTaskLater(Main.that, ()
                        -> sendBlocksNear(block.getLocation(), m), 5
        );
        li.add(new DoubleTuple<>(new BlockLocation(block.getX(), block.getY(), block.getZ()), m));
        fallbacks.put(world, li);
    }

    /**
     * Buffer filled by getLocation in sendBlocks, so the per-entry distance check does not
     * allocate a new Location.
     */
    private static Location PLAYER_LOC = new Location(null, 0,0,0);
    /**
     * Horizontal reach of sendBlocks: entries whose squared XZ distance from the player is above
     * 900 (30 blocks) are skipped.
     */
    private static int DISTANCE_SQUARED = 30*30;

    public static void sendBlocksNear(Location loc, Material m) {
        if(loc.getWorld() == null) return;
        // Looks only at entities within 16 blocks of the block on each axis, a box rather than the
        // 30-block XZ range used by sendBlocks.
        for(Entity entity : loc.getWorld().getNearbyEntities(loc, 16, 16, 16)){
            if(entity instanceof Player){
                Player p = (Player) entity;
                if(!shouldSendFallbacks(p)) continue;
                sendFallback(p, loc, m);
            }
        }
    }

    public static void sendBlocks(Player p, long delay){
        if(!DO_FALLBACK_TEXTURES) return;
        if(!shouldSendFallbacks(p)) return;
        
        World w = p.getWorld();
        
        Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
            // Checked again when the task runs, because the player may have left or changed world
            // during the delay.
            if(!p.isOnline() || !w.equals(p.getWorld())) return;

            List<DoubleTuple<BlockLocation, Material>> li = getFallbacks(w);
            if(li == null) return;
            li.forEach((DoubleTuple<BlockLocation, Material> e) -> {
                BlockLocation l = e.val1();
                Material m = e.val2();

                if (m == null) m = DEFAULT_FALLBACK_TEXTURE;
                if (l.distanceSquaredXZ(p.getLocation(PLAYER_LOC)) > DISTANCE_SQUARED) return;

                sendFallback(p, l, m);
            });
        }, delay);
    }

    private static List<DoubleTuple<BlockLocation, Material>> getFallbacks(World w){
        return fallbacks.get(w.getUID());
    }
    
    public static boolean shouldSendFallbacks(Player p){
        Boolean b = hasResourcePack.get(p.getUniqueId());
        // True only when fallbacks are on and the stored status is false; null covers both unknown
        // players and pending downloads.
        return DO_FALLBACK_TEXTURES && b != null && !b;
    }
    
    /**
     * Reused target for the BlockLocation conversion, overwritten on every call.
     */
    private static Location FALLBACK_LOC = new Location(null, 0,0,0);
    public static boolean sendFallback(Player p, BlockLocation li, Material type){
        return sendFallback(p, li.getLocation(p.getWorld(), FALLBACK_LOC), type);
    }
    
    public static boolean sendFallback(Player p, Location loc, Material m){
        // sendBlockChange changes only what this client sees, and the server's block stays as it
        // is; the method returns true on every call.
        p.sendBlockChange(loc, m == null ? DEFAULT_FALLBACK_TEXTURE : m, (byte) 0);
        return true;
    }
}
