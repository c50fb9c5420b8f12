package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.version.SafeEquipmentSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

/**
 * Runs configured actions in order. Actions with a relative probability form a weighted group, and
 * at most one action from that group runs fully on each call.
 */
public class GenericItemActionList {
	private final List<GenericItemAction> list = new ArrayList<>();
	private final String sectionKey;
	public static final Random PROBABILITY_RANDOM = new Random();
	private boolean doRelativeProbability = false;
	private double totalRelativeProbability = 0;
	
	private boolean returnDrops = false;
	private List<ItemStack> drops = new ArrayList<>();
	
	public boolean getReturnDrops() {
		return returnDrops;
	}
	
	/**
	 * Returns the previous value.
	 */
	public boolean setReturnDrops(boolean returnDrops) {
		boolean r = this.returnDrops;
		this.returnDrops = returnDrops;
		return r;
	}
	
	public List<ItemStack> getDrops() {
		return drops;
	}
	
	public GenericItemActionList(List<Map<?, ?>> list, String sectionKey, int interval) {
		this(list, sectionKey, interval, null);
	}
	
	public GenericItemActionList(List<Map<?, ?>> list, String sectionKey, int interval, GenericItemAction parent) {
		this.sectionKey = sectionKey;
		if (list == null) return;
		
		int i = 0;
		for (Map<?, ?> map : list) {
			i++;
			// Action keys use a 1-based position, so the second entry becomes sectionKey + ".2".
			GenericItemAction action = new GenericItemAction(map, sectionKey + "." + i, interval, parent);
			if (action.doRelativeProbability()) {
				totalRelativeProbability += action.getRelativeProbability();
				doRelativeProbability = true;
			}
			this.list.add(action);
		}
	}
	
	public int size() {
		return list.size();
	}
	
	public List<GenericItemAction> getList() {
		return list;
	}
	
	/**
	 * Perform the actions of this {@link GenericItemActionList}. The actions will be
	 * performed in the order which they appear in.
	 *
	 * @param player	 The player that was involved in the event
	 * @param cancellable  The event (or {@code null} if there was no event)
	 * @param clickedBlock The block that was clicked to start the event
	 * @param clickedFace  The face of the block that was clicked
	 * @param clickedOn    The entity that was involved in the event
	 * @param stack		The ItemStack that was used to start the event
	 * @param slot		 The {@link SafeEquipmentSlot} of the item
	 * @return A {@link TripleTuple} of the ItemStack that was returned, the number of actions that ran, and whether the item should be updated in the player's inventory
	 */
	public TripleTuple<ItemStack, Integer, Boolean> run(Player player, Cancellable cancellable, Block clickedBlock, BlockFace clickedFace, Entity clickedOn, ItemStack stack, SafeEquipmentSlot slot) {
		int runCount = 0;
		ItemStack out = stack;
		
		double randomValue = 0;
		if (doRelativeProbability) {
			// randomValue falls in [0, total). With weights 1 and 3, total is 4, so 2.5 passes the
			// first running sum (1) and picks the second action (running sum 4).
			randomValue = PROBABILITY_RANDOM.nextDouble() * totalRelativeProbability;
		}
		
		double runningTotalRelativeProbability = 0;
		boolean ranOne = false;
		
		boolean takeAction = false; // Whether or not to take an action in the player's inventory
		drops.clear(); // Gathers the drops of every action of this run
		for (GenericItemAction action : list) {
			boolean run = true;
			
			if (doRelativeProbability && action.doRelativeProbability()) {
				run = false;
				runningTotalRelativeProbability += action.getRelativeProbability();
				
				// Only the first weighted action whose running sum reaches randomValue runs.
				// Actions without a relative probability always run.
				if (!ranOne && runningTotalRelativeProbability >= randomValue) {
					run = true;
					ranOne = true;
				}
			}
			
			action.setReturnDrops(returnDrops);
			DoubleTuple<ItemStack, Boolean> tuple;
			if (run) {
				tuple = action.run(player, cancellable, clickedBlock, clickedFace, clickedOn, out, slot);
			} else {
				// A weighted action that was not picked still runs its non-probability actions.
				tuple = action.runNotProbabilityActions(player, cancellable, clickedBlock, clickedFace, clickedOn, out, slot);
			}
			drops.addAll(action.getDrops());
			
			// A null result leaves out unchanged and is not counted. Otherwise the returned stack
			// is passed on to the next action.
			if (tuple != null) {
				out = tuple.val1();
				takeAction |= tuple.val2();
				runCount++;
			}
		}
		
		return new TripleTuple<>(out, runCount, takeAction);
	}
}
