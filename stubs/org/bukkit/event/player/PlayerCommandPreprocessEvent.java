// Stand-in for the Bukkit API: org.bukkit.event.player.PlayerCommandPreprocessEvent (a player typed "/command ...").
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    private String message;
    private boolean cancel;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    /** The whole line, starting with '/'. */
    public String getMessage() { return message; }
    /**
     * This stub has no null or empty check, unlike Bukkit, which throws.
     */
    public void setMessage(String command) { this.message = command; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
