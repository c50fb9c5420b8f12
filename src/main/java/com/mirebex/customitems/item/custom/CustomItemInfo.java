/*
 * Holds the text shown on an item's info page, as lines of text for each section key, plus a
 * separate list of related items. The builder methods replace or extend a key's lines and
 * translate '&' color codes as they go, except withInfoUncolored. The getters can swap reset codes
 * for a default color, and the emptiness checks treat related items apart from the text map.
 */
package com.mirebex.customitems.item.custom;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.version.SafeVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;

public class CustomItemInfo {

    public enum CustomItemInfoKey {
        DESCRIPTION,
        USAGE,
        MAKING,
        OBTAINING,
        RELATED_ITEMS;

        /**
         * Compares ignoring case and underscores, so "relatedItems" and "RELATED_ITEMS" both give
         * RELATED_ITEMS; returns null when nothing matches.
         */
        public static CustomItemInfoKey get(String key){
            for(CustomItemInfoKey k : values()){
                if(key.equalsIgnoreCase(k.toString().replaceAll("_", ""))) return k;
            }
            return null;
        }

        public String ymlName(){
            return this == RELATED_ITEMS ? "relatedItems" : name().toLowerCase();
        }

    }

    private Map<CustomItemInfoKey, List<String>> info = new HashMap<>();
    private List<GenericItem> related = new ArrayList<>();

    public CustomItemInfo withInfo(CustomItemInfoKey key, String info){
        // A single string is wrapped by the splitter with width 24 and gray as its color. Java
        // picks this overload over the varargs one for one string argument.
        this.info.put(key, Util.splitPreservingWordsAndColorCodes(SafeVersion.CURRENT.translateAlternateColorCodes('&', info), 24, ChatColor.GRAY));
        return this;
    }

    public CustomItemInfo withInfo(CustomItemInfoKey key, String... info){
        List<String> list = new ArrayList<>();
        // Each given string becomes exactly one line, translated but not wrapped, replacing any
        // earlier lines for the key.
        for(String s : info) list.add(SafeVersion.CURRENT.translateAlternateColorCodes('&', s));
        this.info.put(key, list);
        return this;
    }

    public CustomItemInfo withInfo(CustomItemInfoKey key, List<String> info){
        List<String> list = new ArrayList<>();
        for(String s : info) list.add(SafeVersion.CURRENT.translateAlternateColorCodes('&', s));
        this.info.put(key, list);
        return this;
    }

    public CustomItemInfo withRelatedItems(GenericItem... items){
        // A null array clears the related items; otherwise the list is a fixed-size view of the
        // array.
        this.related = items == null ? null : Arrays.asList(items);
        return this;
    }

    public CustomItemInfo withRelatedItems(List<String> items){
        if(items == null){
            related = null;
            return this;
        }
        // Each ID is resolved with amount 1, and IDs that do not resolve are dropped.
        List<GenericItem> genericItems = new ArrayList<>();
        for(String s : items){
            GenericItem item = GenericItem.get(s, 1);
            if(item != null) genericItems.add(item);
        }
        this.related = genericItems;
        return this;
    }

    public CustomItemInfo appendTo(CustomItemInfoKey key, boolean toAppend, String... toAdd){
        if(!toAppend) return this;
        //get a changeable copy of the current list (if any) to append to
        List<String> toAppendTo = info.containsKey(key) ? new ArrayList<>(info.get(key)) : new ArrayList<>();

        //add to the list
        for (String add : toAdd) {
            toAppendTo.add(SafeVersion.CURRENT.translateAlternateColorCodes('&', add));
        }

        //insert back into map and return
        info.put(key, toAppendTo);
        return this;

    }

    public CustomItemInfo withInfoUncolored(CustomItemInfoKey key, String... info){
        // Stored as given, with no color translation, as a fixed-size list.
        this.info.put(key, Arrays.asList(info));
        return this;
    }

    //Getters

    public List<GenericItem> getRelatedItems(){
        return related;
    }

    /**
     * Returns the live map, so changes by the caller affect this object.
     */
    public Map<CustomItemInfoKey, List<String>> getInfo(){
        return info;
    }

    public List<String> getInfoUncolored(CustomItemInfoKey key){
        return info.get(key);
    }

    public List<String> getInfo(CustomItemInfoKey key){
        return getInfo(key, ChatColor.GRAY);
    }

    public List<String> getInfo(CustomItemInfoKey key, ChatColor defaultColor){
        return getInfo(key, defaultColor.toString());
    }

    private List<String> getInfo(CustomItemInfoKey key, String colorCode){
        //get the uncolored version
        List<String> info = getInfoUncolored(key);

        // A missing key returns null and an empty list is returned unchanged.
        if(info == null || info.isEmpty()) return info;

        List<String> toReturn = new ArrayList<>();

        for (String s : info) {
            // Reset codes become the default color, so text after a reset shows gray instead of
            // the client's default white.
            toReturn.add(s.replaceAll(ChatColor.RESET.toString(), colorCode));
        }

        return toReturn;
    }

    public boolean hasInfo(CustomItemInfoKey key){
        // Related items are checked from the separate list, never from the text map.
        if(key == CustomItemInfoKey.RELATED_ITEMS) return related != null && !related.isEmpty();
        return info.containsKey(key) && !info.get(key).isEmpty();
    }

    public boolean isEmpty(){
        for(List<String> s : info.values()){
            if(!s.isEmpty()) return false;
        }
        return related == null || related.isEmpty();
    }

}
