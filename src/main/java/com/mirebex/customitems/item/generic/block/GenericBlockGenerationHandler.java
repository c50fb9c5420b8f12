/*
 * Attaches block populators to worlds for every placeable custom item whose generation properties
 * list that world. setup registers this listener and handles worlds already loaded; worldInit and
 * worldLoad cover worlds that appear later. All three share the static map from property to
 * processed world names, so each property is handled at most once per world even when setup and
 * both events see the same world.
 */
package com.mirebex.customitems.item.generic.block;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.event.world.WorldLoadEvent;

public class GenericBlockGenerationHandler implements Listener {

    /**
     * Keyed by property instance, since the property class defines no equals or hashCode; world
     * names are stored lowercase to match how inWorld compares them.
     */
    private static Map<GenericBlockGenerationProperty, List<String>> worlds = new HashMap<>();

    /**
     * Only used so the enable message prints once per world name.
     */
    private static List<String> worldsEnabled = new ArrayList<>();

    @EventHandler
    public void worldInit(WorldInitEvent event) {
        World world = event.getWorld();
        if (!worldsEnabled.contains(event.getWorld().getName().toLowerCase())) {
            System.out.println("[CustomItems] Successfully initialized world " + world.getName() + " for block generation");
            worldsEnabled.add(event.getWorld().getName().toLowerCase());
        }
        for (CustomItem customItem : CustomItemHandler.allCustomItems) {
            if (!customItem.canBePlaced())
                continue;
            for (GenericBlockGenerationProperty property : customItem.getGenerationProperties()) {
                // The world is recorded before the NONE check, so a NONE property is marked done
                // for this world and never revisited.
                if (property.inWorld(world) && !worlds.getOrDefault(property, new ArrayList<>()).contains(world.getName().toLowerCase())) {
                    // getOrDefault hands back a new list when the key is absent, so the put below
                    // is needed to store it.
                    List<String> worldNames = worlds.getOrDefault(property, new ArrayList<>());
                    worldNames.add(world.getName().toLowerCase());
                    worlds.put(property, worldNames);

                    if (property.getType() == GenericBlockGenerationType.NONE) continue;
                    world.getPopulators().add(property.getPopulator(customItem.getGenericItem(1)));
                }
            }
        }
    }

    @EventHandler
    public void worldLoad(WorldLoadEvent event) {
        // Repeats the worldInit logic; the shared map stops a world seen by both events from
        // getting its populators twice.
        World world = event.getWorld();
        if (!worldsEnabled.contains(event.getWorld().getName().toLowerCase())) {
            System.out.println("[CustomItems] Successfully loaded world " + world.getName() + " for block generation");
            worldsEnabled.add(event.getWorld().getName().toLowerCase());
        }
        for (CustomItem customItem : CustomItemHandler.allCustomItems) {
            if (!customItem.canBePlaced())
                continue;
            for (GenericBlockGenerationProperty property : customItem.getGenerationProperties()) {
                if (property.inWorld(world) && !worlds.getOrDefault(property, new ArrayList<>()).contains(world.getName().toLowerCase())) {

                    List<String> worldNames = worlds.getOrDefault(property, new ArrayList<>());
                    worldNames.add(world.getName().toLowerCase());
                    worlds.put(property, worldNames);

                    if (property.getType() == GenericBlockGenerationType.NONE) continue;
                    world.getPopulators().add(property.getPopulator(customItem.getGenericItem(1)));
                }
            }
        }
    }

    public static void setup() {
        // Registration comes first, then worlds already loaded at this point are processed
        // directly, since they may have loaded before this listener existed.
        Main.that.getServer().getPluginManager().registerEvents(new GenericBlockGenerationHandler(), Main.that);
        for (CustomItem customItem : CustomItemHandler.allCustomItems) {
            if (!customItem.canBePlaced())
                continue;
            // Loops items outside and worlds inside, the reverse of the event handlers, which only
            // changes the order populators are added.
            for (World world : Bukkit.getWorlds()) {
                if (!worldsEnabled.contains(world.getName().toLowerCase())) {
                    System.out.println("[CustomItems] Successfully enabled world " + world.getName() + " for block generation");
                    worldsEnabled.add(world.getName().toLowerCase());
                }
                for (GenericBlockGenerationProperty property : customItem.getGenerationProperties()) {
                    if (property.inWorld(world) && !worlds.getOrDefault(property, new ArrayList<>()).contains(world.getName().toLowerCase())) {
                        List<String> worldNames = worlds.getOrDefault(property, new ArrayList<>());
                        worldNames.add(world.getName().toLowerCase());
                        worlds.put(property, worldNames);

                        if (property.getType() == GenericBlockGenerationType.NONE) continue;
                        world.getPopulators().add(property.getPopulator(customItem.getGenericItem(1)));
                    }
                }
            }
        }
    }

}
