/*
 * Wraps either a native material (with optional MaterialData) or a custom item with its creation
 * arguments, together with an amount, so the same calls can build stacks, match inventory stacks,
 * and look up recipes or info for both kinds. Each constructor fills the same final fields, and
 * every later method branches on whether customItem is set. The shared ANY instance is recognised
 * by identity and passes both is(...) checks. String parsing through get tries custom items first,
 * then the "any"/"anything" keywords, then native item names.
 */
package com.mirebex.customitems.item.generic;

import com.google.common.base.Objects;
import com.mirebex.customitems.command.CommandHandler;
import com.mirebex.customitems.item.NativeItemHandler;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.CustomItemInfo;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

/**
 * This class is the thing you use whenever you want to provide either a vanilla itemstack, or a custom item, and associated
 * information.
 */
public class GenericItem implements Cloneable {

    /**
     * Its amount is Integer.MIN_VALUE, so getItemStack on ANY takes the amount <= 0 branch and
     * returns air.
     */
    public static final GenericItem ANY = new GenericItem(SafeMaterial.VOID_AIR.parseMaterial(), Integer.MIN_VALUE); // Amount is not important

    /**
     * This compares identity, so a copy made by clone or cloneWithAmount is not treated as ANY.
     */
    public boolean isAny() {
        return this == ANY;
    }

    private final ItemStack underlying;
    private final Material mat;
    private final MaterialData matData;
    private final CustomItem customItem;
    private final Object[] customItemArgs;
    private final int amount;

    /**
     * Only the clone methods use this. For custom items it rebuilds the stack at the given amount.
     * For native items underlying stays null, so a clone builds a plain new ItemStack(mat) and
     * drops any meta the source stack had.
     */
    private GenericItem(CustomItem i, Material material, int amount, MaterialData materialData, Object[] args) {
        this.underlying = i == null ? null : i.getAmountItemStack(amount, args);
        this.mat = material;
        this.matData = materialData;
        this.customItem = i;
        this.customItemArgs = args;
        this.amount = amount;
    }

    /**
     * Material and data come from the stack the custom item builds from args. The amount is stored
     * separately and is not applied to that stack.
     */
    public GenericItem(CustomItem i, int amount, Object... args) {
        this.underlying = i.getItemStack(args);
        this.mat = this.underlying.getType();
        this.matData = this.underlying.getData();
        this.customItem = i;
        this.customItemArgs = args;
        this.amount = amount;
    }

    public GenericItem(MaterialData i, int amount) {
        this.underlying = null;
        this.mat = i.getItemType();
        this.matData = i;
        this.customItem = null;
        this.customItemArgs = null;
        this.amount = amount;
    }

    public GenericItem(Material i, int amount) {
        this.underlying = null;
        this.mat = i;
        // A null material leaves matData null, and then isItemStackIgnoreAmount matches only a
        // null stack.
        this.matData = i == null ? null : new MaterialData(i);
        this.customItem = null;
        this.customItemArgs = null;
        this.amount = amount;
    }

    public GenericItem(ItemStack stack) {
        this(stack, true);
    }

    /**
     * The amount is taken from the stack. With checkCustom false the item stays native even if the
     * stack is a custom item, which get uses once its own custom lookup has already failed.
     */
    public GenericItem(ItemStack stack, boolean checkCustom) {
        this.underlying = stack;
        this.mat = stack.getType();
        this.matData = stack.getData();
        this.customItemArgs = null;
        this.amount = stack.getAmount();
        if (checkCustom) {
            CustomItem i = CustomItemHandler.getCustomItem(stack);
            if (i != null) {
                this.customItem = i;
                return;
            }
        }
        // Each final field must be assigned exactly once on every path, which is why the custom
        // branch returns early.
        this.customItem = null;
    }

    public GenericItem(Material i) {
        this(i, 1);
    }

    @Deprecated
    public GenericItem(MaterialData i) {
        this(i, 1);
    }

    public static GenericItem get(String input, int count) {
        return get(input, count, true);
    }

    /**
     * Custom item ids win over the keywords, so a custom item named "any" is returned instead of
     * ANY. Null, empty and unmatched input give null.
     */
    public static GenericItem get(String input, int count, boolean checkForCustomAliases) {
        if (input == null || input.isEmpty()) { return null; }
        CustomItem i = CustomItem.get(input, checkForCustomAliases); // This will be null if not a custom item
        if (i == null) {
            if (input.equalsIgnoreCase("anything") || input.equalsIgnoreCase("any")) return ANY;
            ItemStack it = Util.matchItemStack(input, count);
            if (it == null) { return null; }
            return new GenericItem(it, false);
        }
        return new GenericItem(i, count);
    }

    public ItemStack getItemStack() {
        return getItemStack(this.amount);
    }

    public ItemStack getItemStack(int amount) {
        // A zero or negative amount yields air, and this covers ANY.
        if (amount <= 0) { return SafeMaterial.AIR.parseItem(); }
        // A custom item builds a fresh stack from its args. A native item copies the stack it
        // wraps, keeping its meta, or builds a bare stack from mat.
        ItemStack output = this.customItem == null ?
                (this.underlying == null ?
                        new ItemStack(this.mat) :
                        this.underlying.clone()) :
                this.customItem.getItemStack(customItemArgs);
        // A custom item may return null, and that null is passed through unchanged.
        if (output == null) { return null; }
        output.setAmount(amount);
        return output;
    }

    @Deprecated
    public MaterialData getMaterialData() {
        return this.getItemStack().getData();
    }

    /**
     * This reads the type from a freshly built stack, not from mat, so an item with amount 0
     * reports air.
     */
    public Material getMaterial() {
        return this.getItemStack().getType();
    }

    public boolean isCustomItem() {
        return this.customItem != null;
    }

    public CustomItem getCustomItem() {
        return this.customItem;
    }

    public boolean isConsumable() {
        return this.customItem == null ? this.mat.isEdible() : this.customItem.isConsumable();
    }

    /**
     * Only these four material names qualify, and a custom item on one of them must also report
     * itself projectable.
     */
    public boolean isProjectable() {
        return this.mat.toString().matches("^(EGG|SNOWBALL|ENDER_PEARL|ENDER_EYE)$")
                && (this.customItem == null || this.customItem.isProjectable());
    }

    public CustomItemInfo getCustomItemInfo(Player player) {

        return this.customItem != null ?
                this.customItem.getInfo(customItemArgs) :
                NativeItemHandler.getInfo(this.mat);
    }

    public int getMaxStackSize() {
        // Custom items use the stack size of their underlying material type
        return this.mat.getMaxStackSize();
    }

    public GenericItemRecipe[] getRecipes() {
        if (this.customItem != null) { return this.customItem.getRecipes(); }
        if (this.mat != null) { return NativeItemHandler.getAllRecipes(this.mat); }
        return null;
    }

    public int getAmount() {
        return this.amount;
    }

    public boolean isItemStackGEAmount(ItemStack itemStack) {
        return isItemStackGEAmount(itemStack, null);
    }

    /**
     * The stack must match ignoring amount and must hold at least this.amount. For example, a
     * requirement of 3 accepts a stack of 5.
     */
    public boolean isItemStackGEAmount(ItemStack itemStack, Boolean checkDurability) {
        return isItemStackIgnoreAmount(itemStack, checkDurability) && itemStack.getAmount() >= this.amount;
    }

    public boolean isItemStackIgnoreAmount(ItemStack itemStack) {
        return isItemStackIgnoreAmount(itemStack, null);
    }

    public boolean isItemStackIgnoreAmount(ItemStack itemStack, Boolean checkDurability) {
        // Only Boolean.FALSE skips the durability check in the native branch, so null behaves like
        // TRUE there. The custom branch passes checkDurability on unchanged.
        if (this.customItem == null) {
            // Custom items that can't be used generically never match a native generic item
            CustomItem checkedCustomItem = CustomItemHandler.getCustomItem(itemStack);
            if (checkedCustomItem != null && !checkedCustomItem.canBeUsedGenerically()) {
                return false;
            }

            if (this.matData == null && this.mat == null) { // Without any material, only a null stack matches
                if (itemStack == null) { return true; }
                return false;
            }
            if (itemStack == null) { return false; }

            // The data comparison applies only when SafeVersion says MaterialData is in use.
            // Otherwise it always passes.
            boolean dataCheck = !(SafeVersion.shouldUseMaterialData() && !itemStack.getData().equals(this.matData));
            // Durability is compared against a stack freshly built from this item.
            boolean durabilityCheck = checkDurability == Boolean.FALSE ? true : itemStack.getDurability() == this.getItemStack().getDurability();
            return itemStack.getType() == this.mat && durabilityCheck && dataCheck;

        } else {
            return this.customItem.isItemStack(itemStack, checkDurability, this.customItemArgs);
        }
    }

    public int getAmountInItemStack(ItemStack stack) {
        // A result of -1 means the stack does not match.
        return this.isItemStackIgnoreAmount(stack) ? stack.getAmount() : -1;
    }

    public boolean isItemStack(ItemStack itemStack) {
        // This needs an exact amount. An item with amount 4 matches a stack of 4 but not one of 5.
        return getAmountInItemStack(itemStack) == this.amount;
    }

    public boolean isMaterial(ItemStack itemStack) {
        // Amount and durability are ignored here. Data must also match only when MaterialData is
        // in use.
        return (this.mat == itemStack.getType()) && (!SafeVersion.shouldUseMaterialData() || this.matData.equals(itemStack.getData()));
    }

    public boolean canGetInfo(CommandSender sender, boolean checkForItem) {
        if (this.isCustomItem()) {
            // Custom items are checked by their id. Native items are checked by material name,
            // with the third flag set to true.
            return CommandHandler.canGetInfo(sender, this.customItem.getId(), false, checkForItem);
        } else {
            return CommandHandler.canGetInfo(sender, this.mat.toString(), true, checkForItem);
        }
    }

    public String getFriendlyName() {

        // This builds a stack of one. If the stack has a display name, that name is returned.
        // Otherwise DIAMOND_SWORD becomes "DIAMOND SWORD" before it is passed to
        // capitalizeWithSpaces.
        ItemStack ist = this.getItemStack(1);
        if (ist.hasItemMeta() && ist.getItemMeta().hasDisplayName()) {
            return ist.getItemMeta().getDisplayName();
        } else {
            return Util.capitalizeWithSpaces(this.mat.toString().replaceAll("_", " "));
        }
    }

    @Override
    public GenericItem clone() {
        // The clone shares the same args array reference.
        return new GenericItem(this.customItem, this.mat, this.amount, this.matData, this.customItemArgs);
    }

    public GenericItem cloneWithAmount(int newAmount) {
        return new GenericItem(this.customItem, this.mat, newAmount, this.matData, this.customItemArgs);
    }

    public GenericItem cloneWithArgs(Object... newArgs) {
        // Changing the args does not change equality, because equals and hashCode ignore
        // customItemArgs.
        return new GenericItem(this.customItem, this.mat, this.amount, this.matData, newArgs);
    }

    @Override
    public int hashCode() {
        // Built from what equals compares: the custom item, or the material and data, and the amount.
        return this.customItem != null ? Objects.hashCode(this.customItem, this.amount) : Objects.hashCode(this.mat, this.matData, this.amount);
    }

    @Override
    public String toString() {
        return "GenericItem(mat: " + mat + ", ci: " + this.customItem + ", amt: " + amount + ", args: " + Arrays.toString(this.customItemArgs) + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Custom items compare only the custom item and the amount. Native items compare material,
        // data and amount.
        if (!(o instanceof GenericItem)) { return false; }
        GenericItem i = (GenericItem) o;
        if (this.isCustomItem() != i.isCustomItem()) {
            return false;
        } else if (this.customItem == null && i.customItem == null) {
            return this.mat == i.mat && Objects.equal(this.matData, i.matData) && this.amount == i.amount;
        } else {
            return this.customItem != null && this.customItem.equals(i.customItem) && this.amount == i.amount;
        }
    }

    /**
     * Unlike equals, native items here compare only the material, so differing MaterialData still
     * counts as equal.
     */
    public boolean equalsIgnoreAmount(Object o) {
        if (!(o instanceof GenericItem)) { return false; }
        GenericItem i = (GenericItem) o;
        if (this.isCustomItem() != i.isCustomItem()) {
            return false;
        } else if (this.customItem == null && i.customItem == null) {
            return this.mat == i.mat;
        } else {
            return this.customItem != null && this.customItem.equals(i.customItem);
        }
    }

    public boolean is(Material m) {
        // A custom item never matches a Material, even when it is built on that material.
        return this.isAny() || (this.customItem == null && this.mat == m);
    }

    public boolean is(CustomItem c) {
        return this.isAny() || (this.customItem != null && this.customItem.equals(c));
    }
}
