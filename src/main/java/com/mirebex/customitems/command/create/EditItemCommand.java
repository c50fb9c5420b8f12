package com.mirebex.customitems.command.create;

import com.mirebex.customitems.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Ends the unfinished edit of a player who leaves, so their chat is not taken as an answer to
 * the item editor when they come back.
 */
public class EditItemCommand implements Listener {
    public static void setup() {
        Main.that.getServer().getPluginManager().registerEvents(new EditItemCommand(), Main.that);
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent e) {
        // Removing a player with no session does nothing.
        CreateItemGUI.end(e.getPlayer().getUniqueId());
    }
}
