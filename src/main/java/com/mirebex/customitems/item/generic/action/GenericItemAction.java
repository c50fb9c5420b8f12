/*
 * Builds one configured item action from a map of settings and runs it for a player. The
 * constructor reads every key once into fields, builds nested action lists that get this action as
 * their parent, and takes an id from a static counter. A call to run passes four gates in order:
 * cooldown, probability, run interval and conditions. A failed gate runs its own fallback list and
 * returns null; otherwise the action may reschedule itself after a tick delay and then performs
 * the effect chosen by its type. Strings are expanded through a placeholder set built from the
 * player, clicked block, target, used item and the parent's cooldown, then through PlaceholderAPI;
 * interval counters and cooldown locks live in static maps keyed by player UUID and action id,
 * shared by every instance.
 */
package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.GenericItemHandler;
import com.mirebex.customitems.item.generic.action.condition.GenericItemActionCondition;
import com.mirebex.customitems.item.generic.action.condition.GenericItemActionConditionChecks;
import com.mirebex.customitems.item.generic.action.handler.CustomItemBlockBreakEvent;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.generic.action.logic.IfStatement;
import com.mirebex.customitems.item.generic.action.logic.Placeholder;
import com.mirebex.customitems.item.generic.action.logic.PlaceholderObject;
import com.mirebex.customitems.item.generic.variable.GenericItemGlobalVariableHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemVariableHandler;
import com.mirebex.customitems.item.texture.CustomTexturedItem;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.GenericMapUtils;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.util.dependency.drupi.DrupiEnabler;
import com.mirebex.customitems.util.dependency.drupi.DrupiUtil;
import com.mirebex.customitems.util.dependency.papi.PlaceholderAPIHandler;
import com.mirebex.customitems.util.dependency.skript.GenericItemActionHandleSkriptEvent;
import com.mirebex.customitems.version.SafeEquipmentSlot;
import com.mirebex.customitems.version.SafeVersion;
import com.mirebex.customitems.version.particle.SafeEffect;
import com.mirebex.customitems.version.particle.SafeEffectData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Level;

import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GenericItemAction {

	/**
	 * Counter behind actionId: each constructed action takes the current value and increments it,
	 * so no two instances built by this constructor share an id.
	 */
	private static int ACTION_ID_INC = 0;
	/**
	 * Action whose nested list created this one, or null at the top level; makePlaceholder reads
	 * its cooldown to fill the cooldown placeholders.
	 */
	private GenericItemAction parent;

	private final GenericItemActionType type;
	/**
	 * Identity of this action: equals and hashCode use it, and it is the second half of the
	 * interval and cooldown keys.
	 */
	private final int actionId;
	private final Map<?, ?> RAW_MAP;

	private final boolean force;

	private IfStatement ifStatement;

	/**
	 * Range for the target lookup when run gets no entity; the constructor defaults it to 4 and
	 * caps it at 50.
	 */
	private final double targetMaxDistance;

	/**
	 * Raw radius strings for SET_BLOCK_TYPE, expanded and parsed on each run; null means that axis
	 * was not configured.
	 */
	private final String xRadius;
	private final String yRadius;
	private final String zRadius;

	private final String xOffset;
	private final String yOffset;
	private final String zOffset;

	/**
	 * One particle spawner per particle map, built from placeholder values at run time; the
	 * constructor decides which maps are used.
	 */
	private final List<PlaceholderObject<Consumer<Location>>> particles = new ArrayList<>();

	/**
	 * Zero turns the cooldown off. A positive value locks the action for that many ticks. A
	 * negative value adds a lock that no scheduled task removes.
	 */
	private final long cooldownTicks;

	private final List<PotionEffect> potionEffects;
	private final List<PotionEffectType> potionEffectTypes;

	private final String locationWorld;
	private final String locationX;
	private final String locationY;
	private final String locationZ;
	private final boolean addLocation;
	private final boolean teleportToHighestBlock;

	/**
	 * Chance from 0 to 1 that run passes the probability gate; the default 2, and any value of 1
	 * or more, always passes.
	 */
	private final double probability;
	/**
	 * Negative means not set, which is what doRelativeProbability tests; the default is -1.
	 */
	private final double relativeProbability;
	/**
	 * Ticks to wait before the effect runs; zero or less runs it at once.
	 */
	private final long tickDelay;

	/**
	 * Run passes only on every runInterval-th call per player; the value already includes the
	 * constructor's intervalMultiplier.
	 */
	private final int runInterval;
	private boolean shouldDelay = true;

	private final String variableName;
	private final Object value;

	private final int data;

	private final boolean prefix;

	/**
	 * Text form of amount or count, expanded and parsed on each run; the local amount in run comes
	 * from it.
	 */
	private final String amountString;
	/**
	 * Integer under "amount", or -1 when missing; removeItem and the food, saturation, player
	 * health and damage cases read this field directly.
	 */
	private final int amount;
	/**
	 * True only when "amount" holds an integer, so the item damage, repair and destroy cases can
	 * tell a given amount from the -1 default.
	 */
	private final boolean amountProvided;

	/**
	 * Fire ticks to add, from "ticks" or "seconds"; -1 when neither is set.
	 */
	private final int ticks;

	/**
	 * Values under any of many text keys (messages, commands, sounds, lore, script ids and more);
	 * every action type that needs text reads this same list.
	 */
	private final List<String> strings;
	private final List<String> overridePermissions;

	private final GenericItemActionList actions;
	private final GenericItemActionList elseActions; // Run if the conditions fail
	private final GenericItemActionList notProbabilityActions;
	private final GenericItemActionList notRunIntervalActions;
	private final GenericItemActionList notCooldownActions;

	private final GenericItem itemType;
	private final String itemTypeString;

	private final List<PlaceholderObject<GenericItem>> items;

	private final String sectionKey;

	private final boolean silenceOutput;

	private final Map<?, ?> map;

	private final GenericItemActionCondition condition;
	private final boolean hasConditions;

	/**
	 * When true, SET_DROPS fills drops instead of dropping items in the world.
	 */
	private boolean returnDrops = false;

	/**
	 * Filled by SET_DROPS in collecting mode; cleared at the start of each collecting run.
	 */
	private List<ItemStack> drops = new ArrayList<>();

	/**
	 * Sets whether drop actions collect their items into {@link #getDrops()}
	 * instead of dropping them in the world.
	 *
	 * @return the previous value
	 */
	public boolean setReturnDrops(boolean returnDrops) {
		// Returning the old flag lets a caller switch collection on, run the action, and then
		// restore the earlier setting.
		boolean previous = this.returnDrops;

		this.returnDrops = returnDrops;

		return previous;
	}

	/**
	 * Returns the live list, so its contents change on the next collecting run of SET_DROPS.
	 */
	public List<ItemStack> getDrops() {
		return drops;
	}

	/**
	 * Reads all settings from map. sectionKey names the config path in error messages and in the
	 * keys of nested lists, and intervalMultiplier scales runInterval. A missing or unknown action
	 * name throws GenericItemActionSerializationException, which SneakyThrows lets escape without
	 * a throws clause.
	 */
	@SneakyThrows
	public GenericItemAction(Map<?, ?> map, String sectionKey, int intervalMultiplier, GenericItemAction parent) {
		RAW_MAP = map;
		this.sectionKey = sectionKey;
		this.parent = parent;

		String stringType = GenericMapUtils.getFromMap(map, "action", String.class);

		type = GenericItemActionType.get(stringType);
		// A missing action key and an unknown action name get separate messages; both name the
		// section so the bad config entry can be found.
		if(stringType == null) throw new GenericItemActionSerializationException("You didn't set an action under '" + this.sectionKey + "'!");
		if(type == GenericItemActionType.NONE) throw new GenericItemActionSerializationException(stringType + " is an invalid action under section '" + this.sectionKey + "'");

		// The id is taken only after both checks pass, so rejected maps do not use up an id.
		actionId = ACTION_ID_INC;
		ACTION_ID_INC++;

		this.map = map;

		// The "if" text may be absent, in which case the statement is built from null.
		this.ifStatement = new IfStatement(GenericMapUtils.getStringFromMap(map, null, "if"));

		this.condition = new GenericItemActionCondition(map, sectionKey);
		// Condition checks in run are skipped entirely unless the map has condition keys.
		this.hasConditions = GenericItemActionConditionChecks.conditionsExist(map);

		// The first of targetMaxDistance, targetDistance or targetRange that is set wins; 4 is the
		// default.
		double targetMaxDistance = GenericMapUtils.getFromMap(map, Number.class, 4, "targetMaxDistance", "targetDistance", "targetRange").doubleValue();
		this.targetMaxDistance = targetMaxDistance > 50 ? 50 : targetMaxDistance;

		this.probability = GenericMapUtils.getFromMap(map, Number.class, 2D, "probability", "chance").doubleValue();
		this.relativeProbability = GenericMapUtils.getFromMap(map, Number.class, -1, "relativeProbability", "relativeChance", "guaranteedChance").doubleValue();
		// runInterval 2 under a multiplier of 3 gives 6, so the action passes on every sixth call.
		this.runInterval = GenericMapUtils.getFromMap(map, "runInterval", Integer.class, 1) * intervalMultiplier;
		// An explicit delay or tickDelay wins; otherwise delaySeconds is converted at 20 ticks per
		// second, so delaySeconds 3 gives 60 ticks.
		this.tickDelay = GenericMapUtils.getFromMap(map, Integer.class, GenericMapUtils.getFromMap(map, "delaySeconds", Integer.class, 0) * 20, "delay", "tickDelay");

		this.xRadius = GenericMapUtils.getStringFromMap(map, null, "xRadius", "xSpread");
		this.yRadius = GenericMapUtils.getStringFromMap(map, null, "yRadius", "ySpread");
		this.zRadius = GenericMapUtils.getStringFromMap(map, null, "zRadius", "zSpread");

		this.xOffset = GenericMapUtils.getStringFromMap(map, null, "xOffset");
		this.yOffset = GenericMapUtils.getStringFromMap(map, null, "yOffset");
		this.zOffset = GenericMapUtils.getStringFromMap(map, null, "zOffset");

		List<Map> particlesList = new ArrayList<>();
		// A map under particle or particles gives one spawner, and a list gives one per entry. A
		// missing key, or any other value such as a plain name string, makes the action map itself
		// the particle map, so its own particle key supplies the names.
		Object o = map.get("particle");
		if(o == null) {
			o = map.get("particles");
		}

		if(o != null) {
			if(o instanceof Map) {
				particlesList.add(((Map) o));
			} else if(o instanceof List) {
				particlesList.addAll(((List) o));
			} else {
				particlesList.add(map);
			}
		} else {
			particlesList.add(map);
		}

		if(particlesList.size() > 0) {
			for(Map particleMap : particlesList) {
				PlaceholderObject<Consumer<Location>> particle = new PlaceholderObject<>(
					oa -> {
						// Unparsable text falls back to 0, and Math.max clamps at 0, so a yOffset
						// of -1 acts as 0.
						double xSpread = Math.max(makeDouble(oa[0], 0D), 0);
						double ySpread = Math.max(makeDouble(oa[1], 0D), 0);
						double zSpread = Math.max(makeDouble(oa[2], 0D), 0);

						double xOffset = Math.max(makeDouble(oa[3], 0D), 0);
						double yOffset = Math.max(makeDouble(oa[4], 0D), 0);
						double zOffset = Math.max(makeDouble(oa[5], 0D), 0);

						// A missing or unparsable count spawns one particle.
						int amount = makeInteger(oa[6], 1);

						GenericItem type = GenericItemHandler.get(Objects.toString(oa[7]));

						SafeEffectData effectData = new SafeEffectData();
						effectData.setColor(Util.matchColor(oa[8]));
						effectData.setSize(makeDouble(oa[9], 1D));
						// Item data is attached only when the item name resolves to a known item.
						effectData.setStack(type == null ? null : type.getItemStack());

						// The returned spawner shifts the given location by the offsets, then
						// spawns every named particle there with the same count, spread and data.
						return xyz -> {
							xyz.add(xOffset, yOffset, zOffset);

							for(String particleName : (List<String>) oa[10]) {
								SafeEffect.spawnParticle(particleName, xyz, amount, xSpread, ySpread, zSpread, effectData);
							}
						};
					},
					GenericMapUtils.getStringFromMap(particleMap, null, "xRadius", "xSpread"),
					GenericMapUtils.getStringFromMap(particleMap, null, "yRadius", "ySpread"),
					GenericMapUtils.getStringFromMap(particleMap, null, "zRadius", "zSpread"),
					GenericMapUtils.getStringFromMap(particleMap, null, "xOffset"),
					GenericMapUtils.getStringFromMap(particleMap, null, "yOffset"),
					GenericMapUtils.getStringFromMap(particleMap, null, "zOffset"),
					GenericMapUtils.getStringFromMap(particleMap, null, "amount", "count", "number"),
					GenericMapUtils.getStringFromMap(particleMap, null, "item", "itemType"),
					particleMap.get("color"),
					GenericMapUtils.getStringFromMap(particleMap, null, "size"),
					GenericMapUtils.getStringListFromMap(particleMap, "particle", "particles", "names", "name", "types", "type")
				);

				particles.add(particle);
			}
		}

		this.data = GenericMapUtils.getFromMap(map, "data", Number.class, 0).intValue();
		this.locationWorld = GenericMapUtils.getStringFromMap(map, null, "world");
		this.locationX = GenericMapUtils.getStringFromMap(map, null, "locationX");
		this.locationY = GenericMapUtils.getStringFromMap(map, null, "locationY");
		this.locationZ = GenericMapUtils.getStringFromMap(map, null, "locationZ");
		// Only a function value of "add", in any case, makes teleports relative to the entity; the
		// default "set" uses absolute coordinates.
		this.addLocation = GenericMapUtils.getFromMap(map, "function", String.class, "set").equalsIgnoreCase("add");
		this.teleportToHighestBlock = GenericMapUtils.getFromMap(map, Boolean.class, false, "teleportToHighestBlock", "highestBlock", "bringToSurface", "teleportToSurface");

		this.prefix = GenericMapUtils.getFromMap(map, "prefix", Boolean.class, true);
		// Objects.toString turns a missing amount or count into the text "null", which later fails
		// integer parsing and yields the parser's fallback.
		this.amountString = Objects.toString(GenericMapUtils.getFromMap(map, Object.class, null, "amount", "count"));
		this.amount = GenericMapUtils.getFromMap(map, "amount", Integer.class, -1);
		this.amountProvided = GenericMapUtils.getFromMap(map, "amount", Integer.class) != null;

		// An explicit ticks value wins. Otherwise seconds is multiplied by 20 and truncated, so
		// 1.5 seconds gives 30 ticks; with neither key the result is -1.
		double ticksD = GenericMapUtils.getFromMap(map, "seconds", Number.class, -1D).doubleValue();
		this.ticks = GenericMapUtils.getFromMap(map, "ticks", Integer.class, (int) (ticksD == -1D ? -1 : ticksD * 20D));

		// cooldown in ticks wins; otherwise cooldownSeconds times 20, so cooldownSeconds 5 gives
		// 100 ticks.
		this.cooldownTicks = GenericMapUtils.getFromMap(map, "cooldown", Integer.class, GenericMapUtils.getFromMap(map, "cooldownSeconds", Integer.class, 0) * 20);

		// Full effects come from inner maps under the potion keys. Bare names under the same keys
		// become the types that the remove-effects cases clear. Unmatched names are skipped, and
		// an exception while reading stops the name list where it is.
		this.potionEffects = Util.matchPotions(GenericMapUtils.getInnerMapList(map, "potion", "potions", "effect", "effects"));
		this.potionEffectTypes = new ArrayList<>();
		try {
			List<String> effects = GenericMapUtils.getStringListFromMap(map, "potion", "potions", "effect", "effects");
			if(effects != null) {
				for(String effect : effects) {
					PotionEffectType potionEffectType = Util.matchPotionType(effect);
					if(potionEffectType == null) continue;
					potionEffectTypes.add(potionEffectType);
				}
			}
		} catch(Exception ignore) {}

		// With force set, trySetBlock keeps a placed block even when the place event is cancelled
		// or denies building.
		this.force = GenericMapUtils.getFromMap(map, Boolean.class, false, "force", "shouldForce", "ignorePermissions");

		// Permissions granted briefly while PLAYER_RUN_COMMAND runs the player's commands.
		this.overridePermissions = GenericMapUtils.getStringListFromMapNotNull(map, "overridePermissions", "overridePermission", "overrideCommandPermissions");

		this.strings = GenericMapUtils.getStringListFromMapNotNull(map, "message", "messages", "sound", "sounds", "command", "commands", "effect", "effects", "name", "lore", "string", "strings", "skript", "skripts", "actionID", "actionIDs", "actionid", "actionids", "skriptActionID", "skriptActionIDs");

		this.silenceOutput = GenericMapUtils.getFromMap(map, Boolean.class, false, "silenceOutput", "preventOutput");

		// Each nested list gets this action as its parent and a multiplier of 1, and its section
		// key extends this one for error messages.
		this.actions = new GenericItemActionList(GenericMapUtils.getFromMap(map, "actions", new ArrayList()), this.sectionKey + ".actions", 1, this);
		this.elseActions = new GenericItemActionList(GenericMapUtils.getFromMapMultipleWithDefault(map, new ArrayList(), "else", "elseActions", "otherwise", "elseRunActions"), this.sectionKey + ".elseActions", 1, this);
		this.notProbabilityActions = new GenericItemActionList(GenericMapUtils.getFromMapMultipleWithDefault(map, new ArrayList(), "wrongProbabilityActions", "wrongProbabilityRunActions", "inverseProbabilityActions", "inverseProbabilityRunActions", "notProbabilityActions"), this.sectionKey + ".notProbabilityActions", 1, this);
		this.notRunIntervalActions = new GenericItemActionList(GenericMapUtils.getFromMapMultipleWithDefault(map, new ArrayList(), "wrongRunIntervalActions", "wrongIntervalRunActions", "wrongIntervalActions", "notRunIntervalActions"), this.sectionKey + ".notRunIntervalActions", 1, this);
		this.notCooldownActions = new GenericItemActionList(GenericMapUtils.getFromMapMultipleWithDefault(map, new ArrayList(), "notCooledDownActions", "notCooldownActions"), this.sectionKey + ".notCooldownActions", 1, this);

		// variableName shares the "name" key with strings, and value shares "amount" with the
		// amount fields, so one key can feed several fields.
		this.variableName = GenericMapUtils.getFromMap(map, String.class, null, "variable", "variableName", "name");
		this.value = GenericMapUtils.getFromMap(map, Object.class, null, "value", "newValue", "amount");

		this.itemTypeString = GenericMapUtils.getFromMap(map, String.class, null, "type", "item", "itemType");
		// Resolved once here for the give cases and removeItem; the block cases resolve
		// itemTypeString again after placeholder expansion.
		this.itemType = GenericItemHandler.get(itemTypeString);

		// Unused placeholder string
		String signature = "%%__SIGNATURE__%%";

		// Drop items come first from a string list under the item keys; each name is wrapped so
		// placeholders in it are resolved at run time.
		this.items = new ArrayList<>();
		List<String> itemsList = GenericMapUtils.getStringListFromMapNotNull(map, "items", "item", "itemTypes", "type", "types");
		for(String itemString : itemsList) {
			PlaceholderObject<GenericItem> item = new PlaceholderObject<>(GenericItemHandler::get, itemString);
			if(item != null) items.add(item);
		}

		// Only when that list is empty is a map of name to integer count read instead. Entries
		// with another key or value type are skipped, and the count goes to PlaceholderObject
		// after the name.
		Map itemsMap = GenericMapUtils.getFromMapMultiple(map, Map.class, "items", "item", "itemTypes", "type", "types");
		if(itemsMap != null && items.isEmpty()) {
			for(Object k : itemsMap.keySet()) {
				Object v = itemsMap.get(k);
				if(k instanceof String && v instanceof Integer) {
					PlaceholderObject<GenericItem> item = new PlaceholderObject<>(GenericItemHandler::get, (String) k, (int) v);
					if(item != null) items.add(item);
				}
			}
		}
	}

	/**
	 * @return The relative probability of this action
	 */
	public double getRelativeProbability() {
		return relativeProbability;
	}

	/**
	 * @return If {@link #getRelativeProbability()} will be performed
	 */
	public boolean doRelativeProbability() {
		return relativeProbability >= 0;
	}

	public GenericItemActionType getType() {
		return this.type;
	}

	public Map<?, ?> getRawMap() {
		return this.RAW_MAP;
	}

	public static final Random PROBABILITY_RANDOM = new Random();

	/**
	 * @return If this run action should proceed based on its probability
	 */
	private boolean checkProbability() {
		// nextFloat returns values from 0 up to just below 1, so a probability of 0.25 passes
		// about one call in four and 0 never passes.
		return probability >= 1D || PROBABILITY_RANDOM.nextFloat() < probability;
	}

	/**
	 * Counter of calls since the last allowed run, keyed by player UUID and actionId; it is
	 * static, so every instance shares it.
	 */
	public static Map<DoubleTuple<UUID, Integer>, Integer> intervalMap = new HashMap<>();

	/**
	 * @param player The player who this action belongs to
	 * @return If this run action should proceed based on
	 *         <code>runInterval</code> property
	 */
	private boolean checkRunInterval(Player player) {
		// With runInterval 3 the stored counter goes 1, then 2; the third call reaches 3, resets
		// the counter to 0 and returns true.
		if(runInterval <= 1) return true; // means to always use
		boolean use = false;

		// A new tuple is built for every call, so the lookup matches the stored entry through
		// DoubleTuple's equals and hashCode.
		DoubleTuple<UUID, Integer> uuid = new DoubleTuple<>(player.getUniqueId(), actionId);
		int remaining = intervalMap.getOrDefault(uuid, 0) + 1;
		if(remaining >= runInterval) {
			remaining = 0;
			use = true;
		}

		intervalMap.put(uuid, remaining);

		return use;
	}

	/**
	 * Runs the actions for when the probability check fails
	 */
	public DoubleTuple<ItemStack, Boolean> runNotProbabilityActions(Player player, Cancellable event, Block clickedBlock, BlockFace clickedBlockFace, Entity entity, ItemStack usedItem, SafeEquipmentSlot slot) {
		// Keeps the item and changed flag from the list's result and drops the run count in the
		// middle of the triple.
		TripleTuple<ItemStack, Integer, Boolean> t = notProbabilityActions.run(player, event, clickedBlock, clickedBlockFace, entity, usedItem, slot);
		return new DoubleTuple<>(t.val1(), t.val3());
	}

	/**
	 * cooldowns holds the active locks by player and action id. cooldownDoneTimes holds the end
	 * time in milliseconds for positive cooldowns only and feeds the cooldown placeholders.
	 */
	private static List<DoubleTuple<UUID, Integer>> cooldowns = new ArrayList<>();
	private static Map<DoubleTuple<UUID, Integer>, Long> cooldownDoneTimes = new HashMap<>();

	/**
	 * @param player           The player to run this action for
	 * @param event            The event which caused this action to run
	 * @param clickedBlock     The block that was clicked, if there is one
	 * @param clickedBlockFace The block face that was clicked, if there is one
	 * @param entity           The entity that was attacked, if there is one
	 * @param usedItem         the item used for the interaction
	 * @param slot             The slot for the item used, if any
	 * @return the possibly modified item and whether it was modified, or null
	 *         if this action did not run
	 */
	public DoubleTuple<ItemStack, Boolean> run(Player player, Cancellable event, Block clickedBlock, BlockFace clickedBlockFace, Entity entity, ItemStack usedItem, SafeEquipmentSlot slot) {
		// Passes allowDelay true, so the gates and the tick delay both apply.
		return run(player, event, clickedBlock, clickedBlockFace, entity, usedItem, slot, true);
	}

	/**
	 * @param player           The player to run this action for
	 * @param event            The event which caused this action to run
	 * @param clickedBlock     The block that was clicked, if there is one
	 * @param clickedBlockFace The block face that was clicked, if there is one
	 * @param entity           The entity that was attacked, if there is one
	 * @param usedItem         the item used for the interaction
	 * @param slot             The slot for the item used, if any
	 * @param allowDelay       Whether this item may be delayed or not; false for the delayed run, whose gates were passed
	 * @return the possibly modified item and whether it was modified, or null
	 *         if this action did not run
	 */
	public DoubleTuple<ItemStack, Boolean> run(Player player, Cancellable event, Block clickedBlock, BlockFace clickedBlockFace, Entity entity, ItemStack usedItem, SafeEquipmentSlot slot, boolean allowDelay) {
		// A missing entity is replaced by whatever GenericItemActionHandler.getTarget finds within
		// targetMaxDistance, so target cases work without a direct hit. The final copy is needed
		// by the delayed lambda.
		if(entity == null) entity = GenericItemActionHandler.getTarget(player, null, targetMaxDistance);
		final Entity entity1 = entity;

		// Check for cooldown
		if(allowDelay && cooldownTicks != 0 && cooldowns.contains(new DoubleTuple<>(player.getUniqueId(), actionId))) {
			notCooldownActions.run(player, event, clickedBlock, clickedBlockFace, entity1, usedItem, slot);
			return null;
		}

		// Check probability
		if(allowDelay && !checkProbability()) {
			runNotProbabilityActions(player, event, clickedBlock, clickedBlockFace, entity1, usedItem, slot);
			return null;
		}

		// Check interval
		if(allowDelay && !checkRunInterval(player)) {
			notRunIntervalActions.run(player, event, clickedBlock, clickedBlockFace, entity1, usedItem, slot);
			return null;
		}

		// Conditions come last; when they fail, the else list runs in place of this action.
		if(allowDelay && hasConditions && !condition.check(player, event, clickedBlock, clickedBlockFace, entity1, usedItem, slot, this)) {
			elseActions.run(player, event, clickedBlock, clickedBlockFace, entity1, usedItem, slot);
			return null;
		}

		// The gates above are decided once: the delayed call skips them (allowDelay false) and
		// writes its changed item back to the slot. Returning null tells the caller that nothing
		// ran yet.
		if(tickDelay > 0 && allowDelay) {
			ItemStack finalUsedItem = usedItem;
			Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> {
				DoubleTuple<ItemStack, Boolean> ran = run(player, event, clickedBlock, clickedBlockFace, entity1, finalUsedItem, slot, false);
				if(ran != null && ran.val2() && slot != null) slot.set(player, ran.val1());
			}, tickDelay);
			return null;
		}

		boolean offhand = slot == SafeEquipmentSlot.OFF_HAND || ((event instanceof PlayerInteractEvent) && SafeVersion.CURRENT.isOffHand(((PlayerInteractEvent) event)));
		boolean usedItemChanged = false;

		// The lock is set only when the body runs, so with a tick delay it starts in the delayed
		// call. At 50 ms per tick, 100 ticks give an end time 5000 ms ahead. A negative cooldown
		// gets neither an end time nor a removal task.
		if(cooldownTicks != 0) {
			final DoubleTuple<UUID, Integer> cooldownID = new DoubleTuple<>(player.getUniqueId(), actionId);
			cooldowns.add(cooldownID);
			if(cooldownTicks > 0) {
				long doneTime = System.currentTimeMillis() + (cooldownTicks * 50);
				cooldownDoneTimes.put(cooldownID, doneTime);

				Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> cooldowns.remove(cooldownID), cooldownTicks);
			}
		}

		int amount = this.amount;
		// Whenever amountString is non-empty, the local amount is parsed from it after placeholder
		// expansion with fallback 0, replacing the field value for the cases below that read the
		// local.
		if(amountString != null && amountString.length() > 0) amount = makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0);

		switch(type) {
			case CANCEL:
			case UNCANCEL:
				// One branch serves both types: CANCEL sets the event cancelled and UNCANCEL
				// clears it.
				event.setCancelled(type == GenericItemActionType.CANCEL);

				break;
			case SEND_MESSAGE:
				for(String message : strings) {
					// The plugin prefix goes before each message unless prefix is false; messages
					// get color codes translated.
					String prefix = this.prefix ? Util.getPrefix() : "";
					player.sendMessage(prefix + formatString(message, player, clickedBlock, entity1, usedItem, true));
				}
				break;
			case PLAYER_RUN_COMMAND: {
				// Only permissions the player lacks are added to perms, each through a true
				// attachment lasting 1 tick, so after the commands only those get reset.
				List<String> perms = new ArrayList<>();
				if(overridePermissions.size() > 0) {
					try {
						for(String perm : overridePermissions) {
							if(player.hasPermission(perm)) continue;
							perms.add(perm);
							player.addAttachment(Main.that, perm, true, 1);
						}
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}

				for(String command : strings) {
					player.performCommand(formatString(command, player, clickedBlock, entity1, usedItem));
				}

				// After the commands, each granted permission gets a false attachment lasting 2
				// ticks, and then permissions are recalculated.
				for(String perm : perms) player.addAttachment(Main.that, perm, false, 2);

				player.recalculatePermissions();
				break;
			}
			case CONSOLE_RUN_COMMAND: {
				// Commands run as the console after placeholder expansion, without color
				// translation.
				ConsoleCommandSender sender = Bukkit.getServer().getConsoleSender();

				for(String command : strings) {
					Main.that.getServer().dispatchCommand(sender, formatString(command, player, clickedBlock, entity1, usedItem));
				}

				break;
			}
			case SET_ITEM_NAME: {
				if(usedItem == null) break;
				ItemMeta meta = usedItem.getItemMeta();

				if(meta == null) break;
				// Only the first string becomes the name, and an empty list clears it. The meta is
				// written back into the same stack, and usedItemChanged stays false.
				if(strings.isEmpty()) meta.setDisplayName(null);
				else meta.setDisplayName(formatString(strings.get(0), player, clickedBlock, entity1, usedItem, true));

				usedItem.setItemMeta(meta);

				break;
			}
			case SET_ITEM_LORE: {
				if(usedItem == null) break;
				ItemMeta meta = usedItem.getItemMeta();

				if(meta == null) break;
				// Every string becomes one lore line with colors translated; an empty list clears
				// the lore.
				if(strings.isEmpty()) meta.setLore(null);
				else meta.setLore(formatStrings(strings, player, clickedBlock, entity1, usedItem, true));

				usedItem.setItemMeta(meta);

				break;
			}
			case SET_ITEM_TEXTURE_ID: {
				// The id comes from texture, id, textureID or textureId, with "" as the default.
				// Text that does not parse logs a warning, and a negative id changes nothing.
				String string = formatString(GenericMapUtils.getStringFromMap(map, "", "texture", "id", "textureID", "textureId"), player, clickedBlock, entity1, usedItem, false);
				try {
					Integer id = Integer.parseInt(string);
					if(id >= 0) {
						usedItem = CustomTexturedItem.setTextureID(usedItem, id);
						usedItemChanged = true;
					}
				} catch(Exception ex) {
					Bukkit.getLogger().log(Level.WARNING, "Invalid texture ID '" + string + "' for " + sectionKey);
				}
				break;
			}
			case PLACE_BLOCK: {
				// The block next to the clicked face is filled; the opposite face points back at
				// the clicked block.
				if(clickedBlock == null) break;

				GenericItem type = GenericItemHandler.get(formatString(itemTypeString, player, clickedBlock, entity1, usedItem));
				Block toPlace = clickedBlock.getRelative(clickedBlockFace);

				trySetBlock(toPlace, clickedBlockFace.getOppositeFace(), player, type);
				break;
			}
			case SET_BLOCK_TYPE: {
				GenericItem type = GenericItemHandler.get(formatString(itemTypeString, player, clickedBlock, entity1, usedItem));
				if(type == null) break;

				if(clickedBlock != null) trySetBlock(clickedBlock, clickedBlockFace.getOppositeFace(), player, type);

				// The cuboid spans each radius on both sides of the clicked block. xRadius 1,
				// yRadius 0 and zRadius 1 cover 3 by 1 by 3, which is 9 blocks including the
				// clicked one again. An unset axis expands to null and parses to 0.
				if(clickedBlock != null && (xRadius != null || yRadius != null || zRadius != null)) {
					int xRadius = Math.max(makeInteger(formatString(this.xRadius, player, clickedBlock, entity1, usedItem), 0), 0);
					int yRadius = Math.max(makeInteger(formatString(this.yRadius, player, clickedBlock, entity1, usedItem), 0), 0);
					int zRadius = Math.max(makeInteger(formatString(this.zRadius, player, clickedBlock, entity1, usedItem), 0), 0);

					World world = clickedBlock.getWorld();

					int blockX = clickedBlock.getX();
					int blockY = clickedBlock.getY();
					int blockZ = clickedBlock.getZ();

					for(int x = -xRadius; x <= xRadius; x++) {
						for(int y = -yRadius; y <= yRadius; y++) {
							for(int z = -zRadius; z <= zRadius; z++) {
								Block block = world.getBlockAt(blockX + x, blockY + y, blockZ + z);
								// A null check result means no block filter, so every block in the
								// cuboid is set.
								Boolean check = condition.checkBlock(block);

								if(check == null || check) trySetBlock(block, clickedBlockFace.getOppositeFace(), player, type);
							}
						}
					}
				}
				break;
			}
			case SET_THROUGH_BLOCK_TYPE: {
				if(player == null) break;

				// Walks up to 8 blocks along the player's line of sight and replaces only the
				// first non-air block, then stops. Custom items are placed through the block
				// handler, and other types by material.
				for(Block block : player.getLineOfSight(null, 8)) {
					if(Util.isAir(block.getType())) continue;

					GenericItem type = GenericItemHandler.get(formatString(itemTypeString, player, clickedBlock, entity1, usedItem));

					if(type == null) break;

					CustomItem customItem = type.getCustomItem();
					if(customItem != null) {
						CustomItemBlockHandler.place(block, customItem);
					} else block.setType(type.getMaterial());

					break;
				}
				break;
			}
			case SET_DROPS: {
				// Natural drops of a break event are turned off so that only the configured items
				// appear.
				if(event instanceof CustomItemBlockBreakEvent) ((CustomItemBlockBreakEvent) event).setDropItems(false);
				else if(event instanceof BlockBreakEvent) SafeVersion.CURRENT.setDropItems((BlockBreakEvent) event, false);

				// Items drop at the clicked block, or at the player when there is none.
				Location dropLocation = clickedBlock != null ? clickedBlock.getLocation() : player.getLocation();
				if(returnDrops) this.drops.clear();

				for(PlaceholderObject<GenericItem> object : items) {
					GenericItem toDrop = unwrapPlaceholderObject(object, player, clickedBlock, entity1, usedItem);
					if(toDrop == null) continue;

					if(returnDrops) {
						this.drops.add(toDrop.getItemStack());
					} else {
						dropLocation.getWorld().dropItemNaturally(dropLocation, toDrop.getItemStack());
					}
				}
				break;
			}
			case DESTROY_ITEM_USED: {
				// With no integer amount, one item is removed. Amount 3 on a stack of 5 leaves 2,
				// while on a stack of 2, or with a negative amount, the item becomes air.
				int a = (amountProvided ? amount : 1);
				int newAmount = usedItem.getAmount() - a;

				if(a < 0 || newAmount <= 0) {
					usedItem = new ItemStack(Material.AIR);
				} else usedItem.setAmount(newAmount);

				usedItemChanged = true;
				break;
			}
			case DAMAGE_ITEM_USED: {
				// Damage and repair use the integer amount when one was given, else 1.
				usedItem = SafeVersion.CURRENT.addDamage(usedItem, amountProvided ? amount : 1D);
				usedItemChanged = true;
				break;
			}
			case REPAIR_ITEM_USED: {
				usedItem = SafeVersion.CURRENT.repairDamage(usedItem, amountProvided ? amount : 1D);
				usedItemChanged = true;
				break;
			}
			case GIVE_PLAYER_ITEM: {
				if(itemType == null) break;
				// Amounts below 1, including the -1 default, give a single item.
				ItemStack item = itemType.getItemStack(amount < 1 ? 1 : amount);

				if(item == null) break;

				player.getInventory().addItem(item);
				break;
			}
			case PLAYER_REMOVE_ITEM: {
				removeItem(player);
				break;
			}
			case TARGET_REMOVE_ITEM: {
				removeItem(entity1);
				break;
			}
			case TARGET_GIVE_ITEM: {
				if(!(entity1 instanceof InventoryHolder)) break;
				if(itemType == null) break;
				ItemStack item = itemType.getItemStack(amount < 1 ? 1 : amount);

				if(item == null) break;

				((InventoryHolder) entity1).getInventory().addItem(item);
				break;
			}
			case TARGET_ADD_HEALTH: {
				if(!(entity1 instanceof Damageable)) break;
				// Uses the local amount; setHealth caps the result at the target's max health.
				setHealth(((Damageable) entity1), ((Damageable) entity1).getHealth() + amount);
				break;
			}
			case TARGET_SET_HEALTH: {
				if(!(entity1 instanceof Damageable)) break;
				// A negative amount makes the set and damage target cases do nothing.
				if(amount < 0) break;

				setHealth(((Damageable) entity1), amount);
				break;
			}
			case DAMAGE_TARGET: {
				if(!(entity1 instanceof Damageable)) break;
				if(amount < 0) break;

				((Damageable) entity1).damage(amount);
				break;
			}
			case KILL_TARGET: {
				if(!(entity1 instanceof Damageable)) break;

				((Damageable) entity1).damage(((Damageable) entity1).getHealth());
				break;
			}
			case DESPAWN_TARGET: {
				if(entity1 == null) break;

				entity1.remove();
				break;
			}
			case TARGET_ADD_FIRE_TICKS: {
				if(entity1 == null) break;

				// ticks may be -1 when neither ticks nor seconds is set, and it is added as is.
				entity1.setFireTicks(entity1.getFireTicks() + ticks);
				break;
			}
			case EXTINGUISH_TARGET: {
				if(entity1 == null) break;

				entity1.setFireTicks(0);
				break;
			}
			case TELEPORT_TARGET: {
				teleport(entity1, player, event, clickedBlock, entity1, usedItem);
				break;
			}
			case TARGET_ADD_EFFECTS: {
				addEffects(entity1);
				break;
			}
			case TARGET_REMOVE_EFFECTS: {
				removeEffects(entity1);
				break;
			}
			case TARGET_CLEAR_EFFECTS: {
				clearEffects(entity1);
				break;
			}
			case PLAYER_ADD_EFFECTS: {
				addEffects(player);
				break;
			}
			case PLAYER_CLEAR_EFFECTS: {
				clearEffects(player);
				break;
			}
			case PLAYER_REMOVE_EFFECTS: {
				removeEffects(player);
				break;
			}
			case ADD_FOOD: {
				// The food, saturation, player health and player damage cases read the field
				// amount, not the parsed local one.
				player.setFoodLevel(player.getFoodLevel() + this.amount);

				break;
			}
			case SET_FOOD: {
				player.setFoodLevel(this.amount);

				break;
			}
			case ADD_SATURATION: {
				player.setSaturation(player.getSaturation() + this.amount);

				break;
			}
			case SET_SATURATION: {
				player.setSaturation(this.amount);

				break;
			}
			case TARGET_ADD_FOOD: {
				if(!(entity1 instanceof Player)) break;
				((Player) entity1).setFoodLevel(((Player) entity1).getFoodLevel() + this.amount);

				break;
			}
			case TARGET_SET_FOOD: {
				if(!(entity1 instanceof Player)) break;
				((Player) entity1).setFoodLevel(this.amount);

				break;
			}
			case TARGET_ADD_SATURATION: {
				if(!(entity1 instanceof Player)) break;
				((Player) entity1).setSaturation(((Player) entity1).getSaturation() + this.amount);

				break;
			}
			case TARGET_SET_SATURATION: {
				if(!(entity1 instanceof Player)) break;
				((Player) entity1).setSaturation(this.amount);

				break;
			}
			case ADD_HEALTH: {
				setHealth(player, player.getHealth() + this.amount);

				break;
			}
			case SET_HEALTH: {
				setHealth(player, this.amount);

				break;
			}
			case DAMAGE_PLAYER: {
				player.damage(this.amount);

				break;
			}
			case ADD_FIRE_TICKS: {
				player.setFireTicks(player.getFireTicks() + ticks);

				break;
			}
			case EXTINGUISH_PLAYER: {
				player.setFireTicks(0);

				break;
			}
			case TELEPORT_PLAYER: {
				teleport(player, player, event, clickedBlock, entity1, usedItem);

				break;
			}
			case PLAYER_PLAY_SOUND: {
				// Each sound plays at the player's location with volume 10 and pitch 1.
				for(String s : strings) player.playSound(player.getLocation(), formatString(s, player, clickedBlock, entity1, usedItem), 10, 1);

				break;
			}
			case TARGET_PLAY_SOUND: {
				if(!(entity1 instanceof Player)) break;

				for(String s : strings) ((Player) entity1).playSound(entity1.getLocation(), formatString(s, player, clickedBlock, entity1, usedItem), 10, 1);

				break;
			}
			case PLAYER_SPAWN_PARTICLE: {
				for(PlaceholderObject<Consumer<Location>> object : particles) {
					// getDefault is tried first; only when it returns null is the spawner built
					// from a fresh placeholder set.
					Consumer<Location> consumer = object.getDefault();
					if(consumer == null) consumer = object.make(makePlaceholder(player, clickedBlock, entity1, usedItem, this, parent));

					consumer.accept(player.getLocation());
				}

				break;
			}
			case TARGET_SPAWN_PARTICLE: {
				if(entity1 == null) break;

				for(PlaceholderObject<Consumer<Location>> object : particles) {
					Consumer<Location> consumer = object.getDefault();
					if(consumer == null) consumer = object.make(makePlaceholder(player, clickedBlock, entity1, usedItem, this, parent));

					consumer.accept(entity1.getLocation());
				}

				break;
			}
			case ADD_EXP: {
				// Unparsable amounts add 0; setTotalEXP then rebuilds the level and the progress
				// bar from the new total.
				setTotalEXP(player, player.getTotalExperience() + makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0));

				break;
			}
			case REMOVE_EXP: {
				int oldExp = player.getTotalExperience();
				int exp = makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0);

				// Removal is clamped to the current total, so the total never drops below 0.
				if(exp > oldExp) {
					exp = oldExp;
				}

				setTotalEXP(player, oldExp - exp);

				break;
			}
			case SET_EXP: {
				int exp = makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0);

				// Negative totals are raised to 0.
				if(exp < 0) {
					exp = 0;
				}

				setTotalEXP(player, exp);

				break;
			}
			case TARGET_ADD_EXP: {
				if(!(entity1 instanceof Player)) break;

				Player player1 = (Player) entity1;
				setTotalEXP(player1, player1.getTotalExperience() + makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0));

				break;
			}
			case TARGET_REMOVE_EXP: {
				if(!(entity1 instanceof Player)) break;

				Player player1 = (Player) entity1;
				int oldExp = player1.getTotalExperience();
				int exp = makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0);

				if(exp > oldExp) {
					exp = oldExp;
				}

				setTotalEXP(player1, oldExp - exp);

				break;
			}
			case TARGET_SET_EXP: {
				if(!(entity1 instanceof Player)) break;

				Player player1 = (Player) entity1;
				int exp = makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0);

				if(exp < 0) {
					exp = 0;
				}

				setTotalEXP(player1, exp);

				break;
			}
			case ADD_LEVEL: {
				player.setLevel(player.getLevel() + makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0));

				break;
			}
			case REMOVE_LEVEL: {
				player.setLevel(player.getLevel() - makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0));

				break;
			}
			case SET_LEVEL: {
				// An unparsable amount falls back to the current level, so the level stays the
				// same.
				player.setLevel(makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), player.getLevel()));

				break;
			}
			case TARGET_ADD_LEVEL: {
				if(!(entity1 instanceof Player)) break;

				((Player) entity1).setLevel(((Player) entity1).getLevel() + makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0));

				break;
			}
			case TARGET_REMOVE_LEVEL: {
				if(!(entity1 instanceof Player)) break;

				((Player) entity1).setLevel(((Player) entity1).getLevel() - makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), 0));

				break;
			}
			case TARGET_SET_LEVEL: {
				if(!(entity1 instanceof Player)) break;

				Player player1 = (Player) entity1;
				player1.setLevel(makeInteger(formatString(amountString, player, clickedBlock, entity1, usedItem), player1.getLevel()));

				break;
			}
			case SET_GLOBAL: {
				// Both the name and the value are expanded; a missing value becomes the text
				// "null" before expansion.
				GenericItemGlobalVariableHandler.setVariable(
					formatString(variableName, player, clickedBlock, entity1, usedItem),
					formatString(Objects.toString(value), player, clickedBlock, entity1, usedItem)
				);

				break;
			}
			case ADD_TO_GLOBAL: {
				GenericItemGlobalVariableHandler.addToVariable(
					formatString(variableName, player, clickedBlock, entity1, usedItem),
					formatString(Objects.toString(value), player, clickedBlock, entity1, usedItem)
				);

				break;
			}
			case SUBTRACT_FROM_GLOBAL: {
				GenericItemGlobalVariableHandler.subtractFromVariable(
					formatString(variableName, player, clickedBlock, entity1, usedItem),
					formatString(Objects.toString(value), player, clickedBlock, entity1, usedItem)
				);

				break;
			}
			case SET_VARIABLE: {
				// The variable name is used as configured, while the value is expanded with
				// placeholders first.
				usedItem = setVariable(usedItem, variableName, formatString(Objects.toString(value), player, clickedBlock, entity1, usedItem));
				usedItemChanged = true;

				break;
			}
			case DELETE_VARIABLE: {
				// Passing null for the value is how the delete case differs from the set case.
				usedItem = setVariable(usedItem, variableName, null);
				usedItemChanged = true;

				break;
			}
			case ADD_TO_VARIABLE: {
				// The expanded value must parse as an integer; otherwise addToVariable returns the
				// item unchanged.
				usedItem = addToVariable(usedItem, variableName, formatString(Objects.toString(value), player, clickedBlock, entity1, usedItem), false);
				usedItemChanged = true;

				break;
			}
			case SUBTRACT_FROM_VARIABLE: {
				usedItem = addToVariable(usedItem, variableName, formatString(Objects.toString(value), player, clickedBlock, entity1, usedItem), true);
				usedItemChanged = true;

				break;
			}
			case RUN_DRUPI: {
				// Runs only when the Drupi dependency was enabled; each string names one Drupi
				// action.
				if(!DrupiEnabler.hasDrupi || strings == null) break;

				for(String drupiEffectName : strings) DrupiUtil.runAction(drupiEffectName, player, event, clickedBlock, clickedBlockFace, entity1);
				break;
			}
			case RUN_SKRIPT: {
				if(strings == null) break;

				for(String aString : strings) {
					// Each id fires its own event with the block at 0, 50, 0 of the player's world
					// and a fresh uncancelled state. The triggering event takes each event's
					// cancel state in turn, so the last id decides.
					Block block = player.getWorld().getBlockAt(0, 50, 0);

					GenericItemActionHandleSkriptEvent event1 = new GenericItemActionHandleSkriptEvent(aString, player, event, block, clickedBlockFace, entity1);
					event1.setCancelled(false);
					Bukkit.getServer().getPluginManager().callEvent(event1);
					event.setCancelled(event1.isCancelled());
				}

				break;
			}
			case RUN_ACTIONS: {
				// Returns the nested list's item result directly, dropping the run count in the middle of the
				// triple.
				TripleTuple<ItemStack, Integer, Boolean> t = actions.run(player, event, clickedBlock, clickedBlockFace, entity1, usedItem, slot);
				return new DoubleTuple<>(t.val1(), t.val3());
			}
			case CONSOLE_PRINT: {
				for(String s : strings) {
					System.out.println(formatString(s, player, clickedBlock, entity1, usedItem));
				}

				break;
			}
		}

		// usedItem may be a new stack from the variable, texture, damage, repair and destroy
		// cases, and usedItemChanged tells the caller to store it.
		return new DoubleTuple<>(usedItem, usedItemChanged);
	}

	/**
	 * Sets the total, then rebuilds the level by subtracting getExpToLevel level by level. If that
	 * returns 7 at level 0, 9 at 1 and 11 at 2, a total of 20 becomes level 2 with 4 left, and the
	 * bar is 4/11. A remainder equal to a full level stays below it with a full bar.
	 */
	private static void setTotalEXP(Player player, int newExp) {
		player.setTotalExperience(newExp);
		player.setExp(0);
		player.setLevel(0);
		while(newExp > player.getExpToLevel()) {
			newExp -= player.getExpToLevel();
			player.setLevel(player.getLevel() + 1);
		}

		player.setExp(((float) newExp) / ((float) player.getExpToLevel()));
	}

	private static void setHealth(Damageable damageable, double health) {
		// Only the upper bound is applied: a value above max health becomes max health.
		damageable.setHealth(health < damageable.getMaxHealth() ? health : damageable.getMaxHealth());
	}

	/**
	 * Parses the text form of any object; null becomes "null" and fails. "2.5" gives 2.5, and
	 * "abc" gives the fallback.
	 */
	public Double makeDouble(Object o, Double fallback) {
		Double d = null;
		try {
			d = Double.parseDouble(Objects.toString(o));
		} catch(Exception ignore) {}

		return d == null ? fallback : d;
	}

	/**
	 * Integer.parseInt rejects decimals, so "3.0" gives the fallback just like "abc" or null.
	 */
	public Integer makeInteger(Object o, Integer fallback) {
		Integer i = null;
		try {
			i = Integer.parseInt(Objects.toString(o));
		} catch(Exception ignore) {}

		return i == null ? fallback : i;
	}

	/**
	 * Expands placeholders without translating color codes.
	 */
	private String formatString(String string, Player player, Block clickedBlock, Entity entity, ItemStack usedItem) {
		return formatString(string, player, clickedBlock, entity, usedItem, false);
	}

	private String formatString(String string, Player player, Block clickedBlock, Entity entity, ItemStack usedItem, boolean makeColors) {
		return formatString(string, player, clickedBlock, entity, usedItem, this, makeColors);
	}

	private List<String> formatStrings(List<String> strings, Player player, Block clickedBlock, Entity entity, ItemStack usedItem, boolean makeColors) {
		List<String> out = new ArrayList<>();
		for(String string : strings) {
			out.add(formatString(string, player, clickedBlock, entity, usedItem, makeColors));
		}
		return out;
	}

	/**
	 * Public entry with a different parameter order for code that holds an action; it never
	 * translates colors.
	 */
	public static String formatString(String string, Player player, Block clickedBlock, Entity entity, GenericItemAction runAction, ItemStack usedItem) {
		return formatString(string, player, clickedBlock, entity, usedItem, runAction, false);
	}

	/**
	 * Colors are translated first, so values inserted by placeholders keep their text. Internal
	 * placeholders are resolved only when the string contains any, PlaceholderAPI runs last, and
	 * null input returns null.
	 */
	private static String formatString(String string, Player player, Block clickedBlock, Entity entity, ItemStack usedItem, GenericItemAction runAction, boolean makeColors) {
		if(string == null) return null;
		string = makeColors ? SafeVersion.CURRENT.translateAlternateColorCodes('&', string) : string;
		if(Placeholder.containsPlaceholders(string)) {
			string = makePlaceholder(player, clickedBlock, entity, usedItem, runAction, runAction.parent).compute(string);
		}

		string = PlaceholderAPIHandler.setPlaceholders(player, string);

		return string;
	}

	/**
	 * A ready default object is returned as is; otherwise one is made from a fresh placeholder
	 * set.
	 */
	private <T> T unwrapPlaceholderObject(PlaceholderObject<T> object, Player player, Block clickedBlock, Entity entity, ItemStack usedItem) {
		T t = object.getDefault();
		if(t != null) return t;

		return object.make(makePlaceholder(player, clickedBlock, entity, usedItem, this, parent));
	}

	private static Random RANDOM = new Random();

	/**
	 * Collects player, target, block, cooldown, action id and item variable values and registers
	 * them under dotted names, with aliases sharing one value. Target fields stay null without an
	 * entity, and block fields without a clicked block.
	 */
	private static Placeholder makePlaceholder(Player player, Block clickedBlock, Entity entity, ItemStack usedItem, GenericItemAction runAction, GenericItemAction parent) {
		String targetName = null;
		String targetID = null;
		Integer targetExpTotal = null;
		Integer targetExpLevel = null;
		Double targetHealth = null;
		Double targetMaxHealth = null;
		String blockType = null;
		long cooldownLeft = 0;
		// Without a parent, the remaining time is 0 and both elapsed and total report this
		// action's own cooldown.
		long cooldownElapsed = runAction.cooldownTicks;
		long cooldownTotal = runAction.cooldownTicks;

		if(parent != null) {
			DoubleTuple<UUID, Integer> tempCooldownID = new DoubleTuple<>(player.getUniqueId(), parent.actionId);

			Long doneTime = cooldownDoneTimes.get(tempCooldownID);
			// With a 100-tick parent cooldown and 2000 ms left, remaining is 40, elapsed 60 and
			// total 100; with no stored end time, remaining is 0 and elapsed equals the total.
			cooldownLeft = doneTime == null ? 0L : parent.cooldownTicks == -1 ? -1L : Math.max(0L, (doneTime - System.currentTimeMillis()) / 50L);
			cooldownElapsed = parent.cooldownTicks - cooldownLeft;
			cooldownTotal = parent.cooldownTicks;
		}

		Location targetLocation = null;

		// Get info about the clicked block
		targetLocation = clickedBlock == null ? null : clickedBlock.getLocation();

		Integer blockX = null;
		Integer blockY = null;
		Integer blockZ = null;

		String blockWorld = targetLocation == null ? null : targetLocation.getWorld() == null ? null : targetLocation.getWorld().getName();

		if(targetLocation != null) {
			blockX = targetLocation.getBlockX();
			blockY = targetLocation.getBlockY();
			blockZ = targetLocation.getBlockZ();
		}

		String playerName = player.getName();
		String playerUUID = player.getUniqueId().toString();

		Location playerLocation = player.getLocation();

		double playerX = playerLocation.getX();
		double playerY = playerLocation.getY();
		double playerZ = playerLocation.getZ();

		Integer playerExpTotal = player.getTotalExperience();
		Integer playerExpLevel = player.getLevel();

		double playerHealth = player.getHealth();
		double playerMaxHealth = player.getMaxHealth();
		int playerFoodLevel = player.getFoodLevel();

		World world = player.getWorld();
		String playerWorldName = world == null ? null : world.getName();

		if(entity != null) {
			targetName = entity.getName();
			targetID = entity.getUniqueId().toString();
			targetLocation = entity.getLocation();

			if(entity instanceof Player) {
				targetExpTotal = ((Player) entity).getTotalExperience();
				targetExpLevel = ((Player) entity).getLevel();
			}

			if(entity instanceof LivingEntity) {
				targetHealth = ((LivingEntity) entity).getHealth();
				targetMaxHealth = ((LivingEntity) entity).getMaxHealth();
			}
		}

		String entityType = Util.getEntityFriendlyName(entity);
		String entityRawType = null;
		if(entity != null) {
			// From version 1.14 the raw type is the key of the entity type, falling back to
			// getName if that throws; older versions use getName.
			if(SafeVersion.greaterOrEqual(1, 14)) {
				try {
					entityRawType = entity.getType().getKey().getKey();
				} catch(Exception ex) {
					entityRawType = entity.getType().getName();
				}
			} else entityRawType = entity.getType().getName();
		}

		// blockType is the generic type name stored for the clicked block's location.
		if(clickedBlock != null) blockType = CustomItemBlockHandler.getGenericTypeName(clickedBlock.getLocation());

		Placeholder placeholder = new Placeholder()
			.withObject(playerName, "player", "player.name")
			.withObject(playerUUID, "player.uuid")
			.withPlayer(player)
			.with("location.world", blockWorld)
			.with("location.x", blockX)
			.with("location.y", blockY)
			.with("location.z", blockZ)
			.with("block.location.world", blockWorld)
			.with("block.location.x", blockX)
			.with("block.location.y", blockY)
			.with("block.location.z", blockZ)
			.with("block.type", blockType)
			.with("player.location.world", playerWorldName)
			.with("player.location.x", playerX)
			.with("player.location.y", playerY)
			.with("player.location.z", playerZ)
			.with("cooldown.remaining", cooldownLeft)
			.with("cooldown.elapsed", cooldownElapsed)
			.with("cooldown.total", cooldownTotal)
			.with("player.health", playerHealth)
			.with("player.maxHealth", playerMaxHealth)
			.withObject(playerFoodLevel, "player.foodLevel", "player.food")
			.withObject(playerExpTotal, "player.exp.total", "player.experience.total", "player.exp")
			.withObject(playerExpLevel, "player.exp.level", "player.experience.level", "player.level")
			.with("target.type", entityType)
			.with("target.type.raw", entity == null ? null : entityRawType)
			.withObject(targetID, "target.uuid", "target.player.uuid")
			.withObject(targetName, "target", "target.name", "target.player.name")
			.withObject(targetExpTotal, "target.exp.total", "target.experience.total", "target.exp")
			.withObject(targetExpLevel, "target.exp.level", "target.experience.level", "target.level")
			.with("target.location.world", entity == null ? null : entity.getWorld() == null ? null : entity.getWorld().getName())
			.with("target.location.x", entity == null ? null : entity.getLocation().getX())
			.with("target.location.y", entity == null ? null : entity.getLocation().getY())
			.with("target.location.z", entity == null ? null : entity.getLocation().getZ())
			.with("target.health", targetHealth)
			.with("target.maxHealth", targetMaxHealth)
			.with("cui.action.id", String.valueOf(runAction.actionId))
			.with("^.*?(between|from|in) +([a-zA-Z0-9_.-]+) +(to|and) +([a-zA-Z0-9_.-]+).*?$", "$2\r\n$4", tuple -> {
				// Bad input and unparsable bounds return bracketed marker text instead of
				// throwing, so the text shows the problem.
				if(tuple == null) return "[random.number INVALID INPUT]";

				try {
					Double first = Double.parseDouble(String.valueOf(tuple.val1()));
					Double second = Double.parseDouble(String.valueOf(tuple.val2()));

					// upper holds max + 1 and lower holds min, so the result covers min to max
					// inclusive. For "between 3 and 7" that is nextInt(5) + 3, giving 3 to 7.
					// Reversed bounds give the same range, and decimals are truncated, so 2.9
					// counts as 2.
					int upper = Math.max(first.intValue(), second.intValue()) + 1;
					int lower = Math.min(first.intValue(), second.intValue());

					return RANDOM.nextInt(upper - lower) + lower;
				} catch(Exception ex) {
					return "[random.number INVALID BOUNDS]";
				}
			}, "random.number", "random.int")
			.with("^global[. ]+([a-zA-Z0-9_.-]+)$", "$1", tuple -> {
				// The captured name is looked up among the global variables.
				if(tuple == null || tuple.val1() == null) return "[global INVALID INPUT]";

				return GenericItemGlobalVariableHandler.getVariable(tuple.val1().toString());
			}, "global");

		Map<String, String> variablePlaceholders = GenericItemVariableHandler.getVariables(usedItem);
		// Every variable stored on the used item is offered as variable.<key>.
		variablePlaceholders.forEach((key, value) -> placeholder.with("variable." + key, value));

		return placeholder;
	}

	private ItemStack setVariable(ItemStack i, String key, Object object) {
		// Any object is stored by its text form; null is passed through, which the delete case
		// uses.
		return GenericItemVariableHandler.setVariable(i, key, object == null ? null : Objects.toString(object));
	}

	private ItemStack addToVariable(ItemStack i, String key, Object object, boolean subtract) {
		// Numbers are truncated to int. Text must parse as an integer, so "5" adds 5, while "2.5"
		// returns the item unchanged.
		if(object instanceof Number) {
			return GenericItemVariableHandler.addToVariable(i, key, ((Number) object).intValue(), subtract);
		}

		Integer integer = null;

		try {
			integer = Integer.parseInt(Objects.toString(object));
		} catch(Exception ignore) {}

		if(integer != null) {
			return GenericItemVariableHandler.addToVariable(i, key, integer, subtract);
		}

		return i;
	}

	/**
	 * Places the new type and then fires a BlockPlaceEvent so other listeners can object. The old
	 * type is read first so it can be put back.
	 */
	private void trySetBlock(Block block, BlockFace face, Player player, GenericItem newType) {
		GenericItem oldType = CustomItemBlockHandler.getGeneric(block.getLocation());

		BlockState oldState = block.getState();

		Block placed = CustomItemBlockHandler.place(block, newType, face, true, true);
		// The event needs an item in hand, so a stack of 64 of the placed material stands in for
		// it.
		ItemStack fakeItemStack = new ItemStack(placed.getType(), 64);

		BlockPlaceEvent event = new BlockPlaceEvent(placed, oldState, block, fakeItemStack, player, true);
		Main.that.getServer().getPluginManager().callEvent(event);

		// Without force, a cancelled event or one that denies building puts the old type back.
		if(!force && (event.isCancelled() || !event.canBuild())) CustomItemBlockHandler.place(block, oldType, face, true);
	}

	// Potion effects

	private void addEffects(Entity entity) {
		// Entities that are not living are ignored.
		if(!(entity instanceof LivingEntity)) return;

		for(PotionEffect effect : potionEffects) ((LivingEntity) entity).addPotionEffect(effect);
	}

	private void clearEffects(Entity entity) {
		if(!(entity instanceof LivingEntity)) return;

		// Removes every active effect by its type, not only the configured ones.
		for(PotionEffect effect : ((LivingEntity) entity).getActivePotionEffects()) ((LivingEntity) entity).removePotionEffect(effect.getType());
	}

	private void removeEffects(Entity entity) {
		// Only the types listed by name in the config are removed.
		if(!(entity instanceof LivingEntity) || this.potionEffectTypes == null) return;

		for(PotionEffectType type : this.potionEffectTypes) ((LivingEntity) entity).removePotionEffect(type);
	}

	private void teleport(Entity entity, Player player, Cancellable event, Block clickedBlock, Entity entity1, ItemStack usedItem) {
		if(entity == null) return;

		String worldName = formatString(locationWorld, player, clickedBlock, entity1, usedItem);
		String sX = formatString(locationX, player, clickedBlock, entity1, usedItem);
		String sY = formatString(locationY, player, clickedBlock, entity1, usedItem);
		String sZ = formatString(locationZ, player, clickedBlock, entity1, usedItem);

		Location location = null;
		try {
			World world = Util.matchWorld(worldName);
			// A missing or unparsable coordinate throws, the trace is printed and no teleport
			// happens.
			double x = Double.valueOf(sX);
			double y = Double.valueOf(sY);
			double z = Double.valueOf(sZ);

			location = new Location(world, x, y, z);
		} catch(Exception e) {
			e.printStackTrace();
		}

		if(location != null) {
			// In add mode the parsed values are offsets from the entity's current location, so 0,
			// 5, 0 moves it 5 blocks up.
			Location location1 = addLocation ? entity.getLocation().add(location) : location;

			if(this.teleportToHighestBlock) location1 = Util.getHighestBlock(location1);

			entity.teleport(location1);
		}
	}

	/**
	 * Removes up to amount matching items slot by slot; a negative amount removes all of them.
	 * With amount 5, a slot of 3 is cleared (2 left), then a slot of 10 drops to 8 and the loop
	 * stops.
	 */
	private void removeItem(Entity entity) {
		if(!(entity instanceof InventoryHolder)) return;

		InventoryHolder holder = (InventoryHolder) entity;

		int amountLeft = amount < 0 ? Integer.MAX_VALUE : amount;

		for(int slot = 0; slot < holder.getInventory().getSize(); slot++) {
			ItemStack stack = holder.getInventory().getItem(slot);
			if(stack == null) continue;

			int originalAmount = stack.getAmount();

			if(itemType.isItemStackIgnoreAmount(stack)) {
				if(originalAmount - amountLeft > 0) {
					stack.setAmount(originalAmount - amountLeft);
					holder.getInventory().setItem(slot, stack);

					break;
				} else {
					holder.getInventory().setItem(slot, null);
					amountLeft -= originalAmount;
					if(amountLeft <= 0) return;
				}
			}
		}
	}

	/**
	 * Hash and equality follow actionId, so each constructed action is its own key in sets and
	 * maps.
	 */
	@Override
	public int hashCode() {
		return this.actionId;
	}

	@Override
	public boolean equals(Object object) {
		return this == object || object instanceof GenericItemAction && this.actionId == ((GenericItemAction) object).actionId;
	}

}
