/*
 * Holds one creator's editing session: the reference being built, a current action with a queued
 * next action, untyped data for that action, the open inventory, click handlers and close
 * callbacks. Handlers are stored per clicked ItemStack together with extra data, and consume later
 * finds and runs the one for a click. Close handling has two slots: onClose is the active
 * callback, and nextClose is a queued one that gotoNextClose promotes. close runs the active
 * callback once and then clears it.
 */
package com.mirebex.customitems.command.create;

import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.TriConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CreateItemInfo {
    private CreateItemAction action;
    private CreateItemAction nextAction;
    /**
     * Untyped; getActionDataNumber returns it only when it holds an Integer.
     */
    private Object actionData;
    private CreateItemReference reference;
    private Inventory inventory;

    // Click handlers per item, each with its attached data
    private Map<ItemStack, DoubleTuple<TriConsumer<Player, ItemStack, Object>, Object>> consumers = new HashMap<>();

    private Consumer<Player> nextClose;
    private Consumer<Player> onClose;

    public CreateItemInfo(CreateItemReference reference) {
        this.reference = reference;
    }

    // GETTER METHODS //

    public CreateItemAction getAction() {
        return action;
    }

    public CreateItemAction getNextAction() {
        return nextAction;
    }

    /**
     * Promotes the queued action and empties the queue, so a second call without setNextAction in
     * between sets the action to null.
     */
    public void nextAction() {
        action = nextAction;
        nextAction = null;
    }

    public Object getActionData() {
        return actionData;
    }

    /**
     * Returns null for null or non-Integer data, so callers must check before unboxing.
     */
    public Integer getActionDataNumber() {
        return actionData instanceof Integer ? (Integer) actionData : null;
    }

    public CreateItemReference getReference() {
        return reference;
    }

    public Inventory getInventory() {
        return inventory;
    }

    // SETTER METHODS //

    public void setAction(CreateItemAction action) {
        this.action = action;
    }

    public void setNextAction(CreateItemAction action) {
        this.nextAction = action;
    }

    public void setActionData(Object actionData) {
        this.actionData = actionData;
    }

    /**
     * A null inventory also clears onClose and ignores the given callback, whereas setClose always
     * stores what it is given.
     */
    public void setInventory(Inventory inventory, Consumer<Player> onClose) {
        this.inventory = inventory;
        this.onClose = inventory == null ? null : onClose;
    }

    public void setClose(Consumer<Player> onClose) {
        this.onClose = onClose;
    }

    public void clearConsumers() {
        consumers.clear();
    }

    /**
     * Adapts a one-argument handler to the three-argument form with null data; the clicked item
     * and the data are dropped.
     */
    public void putConsumer(ItemStack item, Consumer<Player> consumer) {
        putConsumer(item, null, (p, i, o) -> consumer.accept(p));
    }

    public void putConsumer(ItemStack item, BiConsumer<Player, ItemStack> consumer) {
        putConsumer(item, null, (p, i, o) -> consumer.accept(p, i));
    }

    /**
     * Keys are matched through HashMap, which uses ItemStack equality, so registering an equal
     * stack replaces the earlier handler and its data.
     */
    public void putConsumer(ItemStack item, Object data, TriConsumer<Player, ItemStack, Object> consumer) {
        consumers.put(item, new DoubleTuple<>(consumer, data));
    }

    /**
     * Does nothing when the item is null or has no handler; otherwise the stored data is passed as
     * the third argument.
     */
    public void consume(ItemStack item, Player player) {
        DoubleTuple<TriConsumer<Player, ItemStack, Object>, Object> consumer = consumers.get(item);
        if (item == null || consumer == null) {
            return;
        }
        consumer.val1().accept(player, item, consumer.val2());
    }

    /**
     * Replaces the active close callback with the queued one even when none is queued, which
     * leaves onClose null, and returns the new active callback.
     */
    public Consumer<Player> gotoNextClose() {
        this.onClose = nextClose;
        nextClose = null;
        return onClose;
    }

    public void setNextClose(Consumer<Player> next) {
        this.nextClose = next;
    }

    public boolean hasClose() {
        return onClose != null;
    }

    /**
     * The callback is cleared after it runs, so a second close does nothing until a new one is
     * set.
     */
    public void close(Player player) {
        if (onClose != null) {
            onClose.accept(player);
        }
        onClose = null;
    }

}
