// Stand-in for ItemBridge: com.mirebex.itembridge.ItemBridge (items of plug-ins addressed as "key:id").
package com.mirebex.itembridge;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class ItemBridge {
    private static final List<ItemBridge> bridges = new ArrayList<>();

    private final String[] keys;
    private final List<ItemBridgeListener> listeners = new ArrayList<>();

    /** keys: the namespaces under which the plug-in's items are found. */
    public ItemBridge(Plugin plugin, String[] keys) {
        this.keys = keys;
        bridges.add(this);
    }

    public void registerListener(ItemBridgeListener listener) {
        listeners.add(listener);
    }

    private boolean hasKey(String key) {
        for (String k : keys) if (k.equalsIgnoreCase(key)) return true;
        return false;
    }

    /** Asks the listeners of the bridges with the key of "key:id"; null without a key or a match. */
    public static ItemStack getItemStack(String item) {
        int colon = item.indexOf(':');
        if (colon < 0) return null;
        String key = item.substring(0, colon);
        String id = item.substring(colon + 1);
        for (ItemBridge bridge : bridges) {
            if (!bridge.hasKey(key)) continue;
            for (ItemBridgeListener listener : bridge.listeners) {
                ItemStack stack = listener.fetchItemStack(id);
                if (stack != null) return stack;
            }
        }
        return null;
    }

    /** "key:id" of the stack, using the first key of the bridge that knows it, or null. */
    public static String getItemName(ItemStack item) {
        for (ItemBridge bridge : bridges) {
            for (ItemBridgeListener listener : bridge.listeners) {
                String name = listener.getItemName(item);
                if (name != null) return bridge.keys[0] + ":" + name;
            }
        }
        return null;
    }

    public static boolean isItem(ItemStack item, String itemName) {
        int colon = itemName.indexOf(':');
        if (colon < 0) return false;
        for (ItemBridge bridge : bridges) {
            if (!bridge.hasKey(itemName.substring(0, colon))) continue;
            for (ItemBridgeListener listener : bridge.listeners) {
                if (listener.isItem(item, itemName.substring(colon + 1))) return true;
            }
        }
        return false;
    }
}
