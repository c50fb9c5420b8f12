// Stand-in for the Bukkit API: org.bukkit.entity.Player (an online player).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.data.BlockData;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer {
    String getDisplayName();
    boolean performCommand(String command);
    void kickPlayer(String message);
    boolean isSneaking();
    boolean isFlying();
    boolean isGliding();
    boolean isSwimming();
    int getFoodLevel();
    void setFoodLevel(int value);
    float getSaturation();
    void setSaturation(float value);
    void setExp(float exp);
    int getLevel();
    void setLevel(int level);
    int getTotalExperience();
    void setTotalExperience(int exp);
    /** Experience needed for the next level. */
    int getExpToLevel();
    void updateInventory();
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playSound(Location location, String sound, float volume, float pitch);
    <T> void spawnParticle(Particle particle, Location location, int count, T data);
    /** Old API: shows a fake block to this player only. */
    void sendBlockChange(Location loc, Material material, byte data);
    void sendBlockChange(Location loc, BlockData data);
    PermissionAttachment addAttachment(Plugin plugin, String name, boolean value, int ticks);
    void removeAttachment(PermissionAttachment attachment);
    void recalculatePermissions();
}
