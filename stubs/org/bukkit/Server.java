// Stand-in for the Bukkit API: org.bukkit.Server (the server: players, worlds, plug-ins, scheduler, recipes, commands).
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Logger getLogger();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(String name);
    Player getPlayer(UUID id);
    OfflinePlayer getOfflinePlayer(String name);
    OfflinePlayer getOfflinePlayer(UUID id);
    Entity getEntity(UUID id);
    List<World> getWorlds();
    World getWorld(String name);
    World getWorld(UUID id);
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ConsoleCommandSender getConsoleSender();
    boolean dispatchCommand(CommandSender sender, String commandLine);
    boolean addRecipe(Recipe recipe);
    Iterator<Recipe> recipeIterator();
    List<Recipe> getRecipesFor(ItemStack result);
    Inventory createInventory(InventoryHolder owner, int size, String title);
    void shutdown();
}
