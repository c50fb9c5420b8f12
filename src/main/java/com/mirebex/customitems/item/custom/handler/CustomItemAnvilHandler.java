/*
 * Adjusts anvil results for custom items. The prepare event decides what result to show, and the
 * click handler finishes custom repairs by placing the result on the cursor and consuming the
 * inputs itself. Both go through checkRepair, which matches the first input against its custom
 * repair items and, when asked, decrements the input slots. fixName then keeps a custom display
 * name when the player renames, and blocks the result when the rename text adds nothing after it.
 * setup must run once to register a listener instance.
 */
package com.mirebex.customitems.item.custom.handler;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeMaterial;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItemAnvilHandler implements Listener {

    public static void setup(){
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemAnvilHandler(), Main.that);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void click(InventoryClickEvent e){
        if(!(e.getInventory() instanceof AnvilInventory)) return;
        AnvilInventory inv = (AnvilInventory) e.getInventory();

        // Only a result-slot click with an empty cursor that no earlier handler denied or
        // cancelled is taken; HIGHEST priority makes it run after lower-priority listeners.
        if (e.getResult() != Event.Result.DENY && !e.isCancelled() && e.getSlotType() == InventoryType.SlotType.RESULT && e.getWhoClicked().getItemOnCursor().getType() == Material.AIR) {
            ItemStack i1 = inv.getItem(0);
            ItemStack i2 = inv.getItem(1);
            CustomItem c1 = CustomItemHandler.getCustomItem(i1);
            CustomItem c2 = CustomItemHandler.getCustomItem(i2);

            if(i1 == null || i2 == null) return;
            if(c1 == null && c2 == null) return;

            // remove is true here, so a matched repair already takes one item from slot 0 and the
            // repair item's amount from slot 1 before the result is handed over.
            ItemStack result = this.checkRepair(c1, c2, i1, i2, inv.getItem(2), inv, true);

            // The result is placed on the cursor by hand and the result slot cleared. Only a
            // custom result, or the air that blocks a vanilla repair, is placed so; with a vanilla
            // result or none, the click is left as it was.
            if(result != null && (c1 != null || result.getType() == Material.AIR)){
                e.getWhoClicked().setItemOnCursor(result);
                e.setCurrentItem(null);
            }
        }
    }


    /**
     * Branches run in order: a custom item with a generic enchanted book, only one custom input,
     * two custom inputs with a repairable first, then two custom inputs that are not both usable
     * generically. A null result removes the output; any case no branch changes keeps the vanilla
     * result.
     */
    @EventHandler(ignoreCancelled = true)
    public void anvilEvent(PrepareAnvilEvent e){
        AnvilInventory inv = e.getInventory();
        ItemStack i1 = inv.getItem(0);
        ItemStack i2 = inv.getItem(1);
        ItemStack r = e.getResult();
        CustomItem c1 = CustomItemHandler.getCustomItem(i1);
        CustomItem c2 = CustomItemHandler.getCustomItem(i2);
        CustomItem r1 = CustomItemHandler.getCustomItem(r);
        ItemStack result = e.getResult();

        // if neither input is a custom item
        if(c1 == null && c2 == null) return;

        // if either input slot is empty
        if(i1 == null || i2 == null){
            // With one slot empty, only the rename rules apply.
            e.setResult(fixName(result, c1, c2, e));
            return;
        }

        boolean enchantedBook1 = SafeMaterial.ENCHANTED_BOOK.isSameMaterial(i1);
        boolean enchantedBook2 = SafeMaterial.ENCHANTED_BOOK.isSameMaterial(i2);

        // An enchanted book counts as a book only when it is vanilla, or a custom item that is
        // usable generically.
        boolean bookUse1 = enchantedBook1 && (c1 == null || c1.canBeUsedGenerically());
        boolean bookUse2 = enchantedBook2 && (c2 == null || c2.canBeUsedGenerically());

        // With a custom item and a book, a non-enchantable item blocks the result, and a custom
        // vanilla result is passed through getEnchantableItem; otherwise the vanilla result stays.
        if(c1 != null && bookUse2){
            if(!c1.isEnchantable()){
                result = null;
            }
            else if(r1 != null){
                result = CustomItemHandler.getEnchantableItem(r1, r);
            }
        }
        else if(c2 != null && bookUse1){
            if(!c2.isEnchantable()){
                result = null;
            }
            else if(r1 != null){
                result = CustomItemHandler.getEnchantableItem(r1, r);
            }
        }
        else if(c1 == null || c2 == null){
            result = this.checkRepair(c1, c2, i1, i2, result, inv, false);
        }
        else if(c1.isRepairable()){
            if(c1.equals(c2)){
                Integer d1 = CustomItemDamageHandler.tryGetDurability(i1);
                Integer d2 = CustomItemDamageHandler.tryGetDurability(i2);
                // A missing value on either input blocks the result.
                if(d1 == null || d2 == null){
                    result = null;
                }else{
                    int max = c1.getMaxDurability();
                    // Sums max minus each input's value plus max / 20, caps the sum at max, and
                    // passes max minus that to trySetDamage on the vanilla result. Example: max
                    // 100, d1 80, d2 90 gives 20 + 10 + 5 = 35, so 65 is set.
                    int durabilityRestored = (max - d1) + (max - d2) + Math.floorDiv(max, 20);
                    int durability = Math.min(durabilityRestored, max);
                    int newDurability = (max - durability);
                    result = CustomItemDamageHandler.trySetDamage(e.getResult(), newDurability).val2();
                }
            }else{
                result = this.checkRepair(c1, c2, i1, i2, result, inv, false);
            }
        }
        else if(!c1.canBeUsedGenerically() || !c2.canBeUsedGenerically()){
            result = null;
        }

        e.setResult(fixName(result, c1, c2, e));
        // Each viewing player is sent an inventory update so the replaced result is shown.
        for(HumanEntity ent : e.getViewers()){
            if(ent instanceof Player)
                ((Player)ent).updateInventory();
        }
    }

    /**
     * Returns the given result untouched if a slot is empty. With a custom first item, it discards
     * the vanilla result and returns a repaired clone only when the item's value from
     * tryGetDurability is above zero and slot 1 holds at least the amount of one of its repair
     * items. The first match wins even when trySetDamage yields null. Example: value 50 and a
     * repair item worth 25 sets 25.
     */
    public ItemStack checkRepair(CustomItem c1, CustomItem c2, ItemStack i1, ItemStack i2, ItemStack result, AnvilInventory inv, boolean remove){
        Util.println("\n\n\nSTARTING NEW");

        Util.println(c1 + " " + c2 + " :: " + (i1 != null ? i1.getType() : null) + " " + (i2 != null ? i2.getType() : null) + " ::->:: " + (result != null ? result.getType() : null) + " :remove: " + remove);

        if(i1 == null || i2 == null) return result;

        if(c1 != null){
            result = null;

            Integer dur = CustomItemDamageHandler.tryGetDurability(i1);

            Util.println(dur + " has " + c1.getAnvilRepairItems().size());
            if(dur != null && dur > 0){
                for(DoubleTuple<GenericItem, Double> ri : c1.getAnvilRepairItems()){
                    Util.println("Check ri "+ri.val1() + " " + ri.val2());
                    if(ri.val1() != null && ri.val1().isItemStackGEAmount(i2)){
                        Util.println("Good check");

                        result = CustomItemDamageHandler.trySetDamage(i1.clone(), dur - ri.val2().intValue()).val2();
                        Util.println("new result " + result);

                        // With remove, slot 0 loses one item and slot 1 loses the repair item's
                        // amount, and each slot is emptied when it reaches zero.
                        if(result != null && remove){

                            int s = i1.getAmount() - 1;
                            if(s <= 0) i1 = null;
                            else i1.setAmount(s);
                            inv.setItem(0, i1);

                            int s2 = i2.getAmount() - ri.val1().getAmount();
                            if(s2 <= 0) i2 = null;
                            else i2.setAmount(s2);
                            inv.setItem(1, i2);
                            Util.println("Set item");
                        }
                        break;
                    }
                }
            }
        }
        else if(c2 != null && result != null && result.getType() != Material.AIR){
            // A vanilla first item with a custom second item of the same material gets an air
            // result in place of the vanilla combine.
            if(i1.getType() == i2.getType()){
                return SafeMaterial.AIR.parseItem();
            }
        }
        Util.println("\nReturn " + result);
        return result;
    }



    /**
     * Returns the result unchanged when neither input is custom or no rename text is set, and
     * returns null when given null.
     */
    public ItemStack fixName(ItemStack is, CustomItem c1, CustomItem c2, PrepareAnvilEvent e){
        AnvilInventory inv = e.getInventory();
        if(c1 == null && c2 == null) return is;
        if(is == null) return null;
        String name = inv.getRenameText();
        if(name != null){
            ItemMeta meta = is.getItemMeta();
            if(meta != null) {
                // The custom name of slot 0 is preferred. Only the § characters are removed, so
                // the colour letters stay in the text that is matched.
                String cName = (c1 == null ? c2 : c1).getItemStackDisplayName();
                if (cName != null) {
                    String stripped = cName.replaceAll(String.valueOf('§'), "");
                    // When the result already shows the custom name, the text after that name in
                    // the rename box is kept as a suffix. Rename text that only ends with the name
                    // returns null, and text without it leaves the result unchanged. Example:
                    // custom name §6Blade and rename text 6Blade+ give the name §6Blade+.
                    if (meta.getDisplayName().contains(stripped)) {
                        int u = name.indexOf(stripped);
                        if(u < 0) return is;
                        String suffix = name.length() <= stripped.length() + u ? "" : name.substring(stripped.length() + u);
                        if(suffix.length() == 0) return null;
                        meta.setDisplayName(cName + suffix);
                        is.setItemMeta(meta);
                    }
                }
                is.setItemMeta(meta);
            }
        }
        return is;
    }

}
