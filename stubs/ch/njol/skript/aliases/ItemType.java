// Stand-in for Skript: ch.njol.skript.aliases.ItemType (an item alias of scripts, standing for one or more item stacks).
package ch.njol.skript.aliases;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.ItemStack;

public class ItemType {
    private final List<ItemStack> types = new ArrayList<>();

    public ItemType(ItemStack... stacks) {
        for (ItemStack stack : stacks) types.add(stack.clone());
    }

    /** Copies of the stacks this alias stands for. */
    public Iterable<ItemStack> getAll() {
        List<ItemStack> all = new ArrayList<>();
        for (ItemStack stack : types) all.add(stack.clone());
        return all;
    }
}
