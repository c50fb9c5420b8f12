package com.mirebex.customitems.item.generic.recipe;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemCraftingRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapedRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapelessRecipe;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeType;
import com.sun.istack.internal.NotNull;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public abstract class GenericItemRecipe {

    public abstract GenericItemRecipeType getType();

    public abstract void register();

    @NotNull
    public abstract Recipe getRecipe();

    public abstract GenericItem getResult();

    /**
     * An empty list lets anyone craft the recipe.
     */
    private List<String> permissions = new ArrayList<>();

    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * Check if parameter CommandSender can craft the recipe
     *
     * @param sender the CommandSender to check
     * @return true if crafting is allowed
     */
    public boolean hasPermission(CommandSender sender) {
        // With no permissions set, everyone may craft, even a null sender. Once any are set, a
        // null sender is refused, an op always passes, and any single permission is enough.
        List<String> permissions = getPermissions();
        if (permissions != null && !permissions.isEmpty()) {
            if (sender == null) return false;
            if (sender.isOp()) return true;
            for (String permission : permissions) {
                if (sender.hasPermission(permission)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Give access to certain permissions in CustomItems for this recipe
     * You may also set the recipe name, and a player with
     * "customitems.recipe.(recipename)" will be able to craft the recipe
     *
     * @param permissions A list of permissions to add. If null, nothing is changed
     * @param recipeName  Whether or not to start permissions with "customitems.recipe" by default
     * @return returns same GenericItemRecipe instance
     */
    public GenericItemRecipe withPermissions(List<String> permissions, boolean recipeName) {
        // Permissions add up across calls and are never removed here.
        if (permissions == null || permissions.isEmpty()) return this;

        // With recipeName set, each entry gets a prefix. For example, "gem" becomes
        // "customitems.recipe.gem".
        if (!recipeName) {
            this.permissions.addAll(permissions);
        } else {
            for (String s : permissions) {
                this.permissions.add("customitems.recipe." + s);
            }
        }
        return this;
    }

    private StringBuilder noPermissionSB = new StringBuilder();

    public String getNoPermissionMessage() {
        // An empty message is reported as null, meaning there is no custom message.
        return noPermissionSB.length() == 0 ? null : noPermissionSB.toString();
    }

    public GenericItemRecipe withNoPermissionMessage(String message) {
        // Repeated calls join the messages with no separator.
        noPermissionSB.append(message);
        return this;
    }

    public abstract GenericItemRecipe cloneWithResult(GenericItem result);

    public boolean isShaped() {
        return this instanceof GenericItemShapedRecipe;
    }

    /**
     * Only shaped and shapeless recipes convert; any other kind returns null.
     */
    public static GenericItemCraftingRecipe getRecipe(Recipe recipe) {
        if (recipe instanceof ShapedRecipe) return new GenericItemShapedRecipe((ShapedRecipe) recipe);
        if (recipe instanceof ShapelessRecipe) return new GenericItemShapelessRecipe((ShapelessRecipe) recipe);
        return null;
    }
}
