/*
 * Resolves skull owners from either a UUID string or a player name. It also reads and writes the
 * drop-items flag of a block break event.
 */
package com.mirebex.customitems.version;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.meta.SkullMeta;

public class V1_12 extends V1_11 {
    @Override
    public SkullMeta setOwner(SkullMeta meta, String owner) {
        // The owner is first parsed as a UUID. A plain name makes fromString throw, which leaves
        // uuid null.
        UUID uuid = null;
        try {
            uuid = UUID.fromString(owner);
        } catch (Exception ignored) { }
        // If parsing failed, or the UUID lookup yields null, the deprecated name lookup below is
        // used instead.
        OfflinePlayer player = uuid == null ? null : Bukkit.getOfflinePlayer(uuid);
        //noinspection deprecation
        meta.setOwningPlayer(player == null ? Bukkit.getOfflinePlayer(owner) : player);
        return meta;
    }

    @Override
    public void setDropItems(BlockBreakEvent blockBreakEvent, boolean drop) {
        // The flag is set directly on the event, so it affects only this one break.
        blockBreakEvent.setDropItems(drop);
    }

    @Override
    public boolean getDropItems(BlockBreakEvent blockBreakEvent) {
        return blockBreakEvent.isDropItems();
    }
}
