// Stand-in for the Bukkit API: org.bukkit.permissions.PermissionAttachment (permissions a plug-in set on a player).
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
    private final Player permissible;
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    /**
     * A disabled plugin is accepted here, while Bukkit throws.
     */
    public PermissionAttachment(Plugin plugin, Player permissible) {
        this.permissible = permissible;
    }

    public Map<String, Boolean> getPermissions() { return new LinkedHashMap<>(permissions); }
    public void setPermission(String name, boolean value) { permissions.put(name.toLowerCase(), value); }

    public boolean remove() {
        permissible.removeAttachment(this);
        return true;
    }
}
