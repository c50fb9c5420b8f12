// Stand-in for CraftBukkit's CraftPlayer: an online player (inventory, open window, permissions, stats, messages).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryCrafting;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryView;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final CraftServer server;
    private final String name;
    private boolean op;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final CraftInventoryCrafting crafting = new CraftInventoryCrafting(this, 4);
    private InventoryView view;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking, flying, gliding, swimming;
    private int food = 20, level, totalExp;
    private float saturation = 5, exp;
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    /** Sounds, particles and fake blocks this player was shown, as text. */
    public final List<String> effects = new ArrayList<>();
    private String kickMessage;

    /** An offline-mode player (UUID from the name) at the world's spawn; the server makes it online. */
    public CraftPlayer(CraftServer server, String name, boolean op, World world) {
        super(world.getSpawnLocation(), EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.server = server;
        this.name = name;
        this.op = op;
        this.view = defaultView();
    }

    private InventoryView defaultView() { return new CraftInventoryView(this, crafting, inventory, "Crafting"); }

    @Override public String getName() { return name; }
    public String getDisplayName() { return name; }
    public boolean isOnline() { return server.getPlayer(name) == this; }
    @Override public CraftServer getServer() { return server; }

    @Override public boolean isOp() { return op; }
    public void setOp(boolean value) { op = value; }

    /** The newest attachment that sets the permission wins; otherwise ops have every permission. */
    @Override public boolean hasPermission(String perm) {
        // Registered permission defaults and children are ignored; CraftBukkit resolves those too.
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Boolean v = attachments.get(i).getPermissions().get(perm.toLowerCase());
            if (v != null) return v;
        }
        return op;
    }

    public PermissionAttachment addAttachment(Plugin plugin, String perm, boolean value) {
        PermissionAttachment a = new PermissionAttachment(plugin, this);
        attachments.add(a);
        a.setPermission(perm, value);
        return a;
    }

    /** Removed again after the given number of ticks. */
    public PermissionAttachment addAttachment(Plugin plugin, String perm, boolean value, int ticks) {
        final PermissionAttachment a = addAttachment(plugin, perm, value);
        server.getScheduler().runTaskLater(plugin, new Runnable() { public void run() { a.remove(); } }, ticks);
        return a;
    }

    public void removeAttachment(PermissionAttachment a) { attachments.remove(a); }
    public void recalculatePermissions() {}

    @Override public void sendMessage(String message) {
        messages.add(message);
        if (server.echo) System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

    public void kickPlayer(String message) {
        kickMessage = message;
        if (server.echo) System.out.println("[kick " + name + "] " + ChatColor.stripColor(String.valueOf(message)));
        // PlayerKickEvent is not fired here, unlike CraftBukkit.
        server.removePlayer(this);
    }

    public String getKickMessage() { return kickMessage; }

    /** Fires PlayerTeleportEvent (and PlayerChangedWorldEvent when the world changes). */
    @Override public boolean teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone());
        server.getPluginManager().callEvent(event);
        if (event.isCancelled() || event.getTo() == null) return false;
        World from = getWorld();
        if (!super.teleport(event.getTo())) return false;
        if (from != getWorld()) server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        return true;
    }

    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    /**
     * CraftBukkit fires PlayerGameModeChangeEvent first; here the mode just changes.
     */
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public InventoryView getOpenInventory() { return view; }

    /** Closes the open window first, then shows the inventory over the player's own. */
    public InventoryView openInventory(Inventory inv) {
        if (view.getTopInventory() != crafting) closeInventory();
        // No InventoryOpenEvent is fired; in CraftBukkit it can cancel the opening.
        view = new CraftInventoryView(this, inv, inventory, null);
        if (inv instanceof CraftInventory) ((CraftInventory) inv).onOpen(this);
        return view;
    }

    /** Fires InventoryCloseEvent for the open window, then goes back to the player's own. */
    public void closeInventory() {
        InventoryView old = view;
        server.getPluginManager().callEvent(new InventoryCloseEvent(old));
        if (old.getTopInventory() instanceof CraftInventory) ((CraftInventory) old.getTopInventory()).onClose(this);
        if (view == old) view = defaultView();
    }

    public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }
    public void setItemOnCursor(ItemStack item) { cursor = item; }
    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
    public void setItemInHand(ItemStack item) { inventory.setItemInMainHand(item); }
    /**
     * Does nothing; CraftBukkit resends the inventory to the client.
     */
    public void updateInventory() {}

    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneak) { sneaking = sneak; }
    public boolean isFlying() { return flying; }
    /**
     * CraftBukkit throws when flight is not allowed; no such check here.
     */
    public void setFlying(boolean value) { flying = value; }
    public boolean isGliding() { return gliding; }
    public boolean isSwimming() { return swimming; }
    public int getFoodLevel() { return food; }
    public void setFoodLevel(int value) { food = value; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float value) { saturation = value; }
    public void setExp(float exp) { this.exp = exp; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getTotalExperience() { return totalExp; }
    public void setTotalExperience(int exp) { totalExp = exp; }

    public int getExpToLevel() { return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2; }

    public void playSound(Location l, Sound sound, float volume, float pitch) { playSound(l, sound.name(), volume, pitch); }
    public void playSound(Location l, String sound, float volume, float pitch) { effects.add("sound " + sound); }

    public <T> void spawnParticle(Particle p, Location l, int count, T data) {
        if (data != null && !p.getDataType().isInstance(data)) throw new IllegalArgumentException("data should be " + p.getDataType() + " got " + data.getClass());
        effects.add("particle " + p + " x" + count);
    }

    public void sendBlockChange(Location l, Material m, byte data) {
        effects.add("block " + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ() + " " + m);
    }

    public void sendBlockChange(Location l, BlockData d) {
        effects.add("block " + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ() + " " + d.getAsString());
    }
}
