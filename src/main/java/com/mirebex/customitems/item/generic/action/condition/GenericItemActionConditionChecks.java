/*
 * Evaluates configured item-action conditions against the context of an action call. setup scans
 * this class's annotated static check methods by reflection and fills a shared lookup table keyed
 * by lower-cased condition names, so it must run before any evaluation or every key is treated as
 * unknown. runAll walks a condition map, recursing into nested "if"/"condition" groups, hands each
 * leaf key to run, and combines the Boolean answers with and, or or xor logic plus optional
 * inversion. run converts the raw configured value to the check's last parameter type, applies the
 * placeholder replace function, fills the other parameters from the caller parameters by class and
 * invokes the check. A null answer anywhere means "not applicable" and is skipped rather than
 * counted as false.
 */
package com.mirebex.customitems.item.generic.action.condition;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.armor.CustomArmorCategory;
import com.mirebex.customitems.item.custom.armor.CustomArmorCategoryHandler;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemDamageHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.GenericItemHandler;
import com.mirebex.customitems.item.generic.action.logic.OperatorType;
import com.mirebex.customitems.item.generic.action.logic.SimpleIfStatement;
import com.mirebex.customitems.item.generic.variable.GenericItemGlobalVariableHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemVariableHandler;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.GenericMapUtils;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.util.dependency.worldguard.WorldGuardHandler;
import com.mirebex.customitems.version.SafeEquipmentSlot;
import com.mirebex.customitems.version.SafeVersion;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("ALL")
public class GenericItemActionConditionChecks {
	
	/**
	 * Lookup table from lower-cased condition alias to the check's parameter types, the check
	 * method, and whether the check's answer is used as is (true) or flipped (false) for negated
	 * aliases; it is static and shared by every evaluation.
	 */
	private static Map<String, TripleTuple<Class<?>[], Method, Boolean>> map = new HashMap<>(); //classes, method, true == expected result / false == inverted result
	/**
	 * Rebuilds the table from scratch; clearing first means a second call does not leave stale
	 * aliases behind.
	 */
	public static void setup(){
		map.clear();
		try {
			for (Method m : GenericItemActionConditionChecks.class.getDeclaredMethods()) {
				GenericItemActionConditionInfo info = m.getAnnotation(GenericItemActionConditionInfo.class);
				if (info != null) {
					// Parameter types are stored so run can tell which arguments come from the
					// caller parameters (all but the last) and what type the configured value must
					// become (the last).
					Class<?>[] classes = m.getParameterTypes();

					//NOT INVERTED
					TripleTuple<Class<?>[], Method, Boolean> data = new TripleTuple<>(classes, m, true);
					// Each alias is registered four ways: for "sneaking" the keys are "sneaking",
					// "sneakings", "ifsneaking" and "ifsneakings". An alias already present is
					// overwritten, and getDeclaredMethods returns methods in no fixed order, so an
					// alias shared by two methods has no defined winner.
					for (String s : info.value()) {
						map.put(s.toLowerCase(), data);
						map.put(s.toLowerCase() + "s", data);
						map.put("if" + s.toLowerCase(), data);
						map.put("if" + s.toLowerCase() + "s", data);
					}


					// Negated aliases share the same method and parameter types but carry false,
					// so run flips the check's answer.
					data = new TripleTuple<>(classes, m, false);
					for (String s : info.negated()) {
						map.put(s.toLowerCase(), data);
						map.put(s.toLowerCase() + "s", data);
						map.put("if" + s.toLowerCase(), data);
						map.put("if" + s.toLowerCase() + "s", data);
					}
				}
			}
		} catch (Throwable t) {
			// A failure here only prints the stack trace; aliases registered before it stay in the
			// table.
			t.printStackTrace();
		}
	}
	
	
	
	/**
	 * Entry point for a top-level condition map; depth 0 makes the stricter top-level key rules
	 * apply.
	 */
	public static Boolean runAll(Map<?, ?> map, GenericItemActionCallerParameters data, Function<String, String> replaceFunction){
		return runAll(map, data, replaceFunction, 0);
	}
	
	/**
	 * At depth 0 only these longer names are read for inversion, while nested groups also accept
	 * plain "invert" and "inverted".
	 */
	private static final String[] INVERT_KEYS = new String[]{"invertIfResult", "invertIfStatementResult", "negateIfResult", "negateIfStatementResult"};
	private static final String[] INVERT_KEYS_NESTED = new String[]{"invert", "inverted", "invertIfResult", "invertIfStatementResult", "negateIfResult", "negateIfStatementResult"};
	
	/**
	 * Same split for the combine mode: nested groups additionally accept the short key "combine".
	 */
	private static final String[] COMBINE_KEYS = new String[]{"ifStatementCombine", "combineIfStatements", "ifCombineFunction"};
	private static final String[] COMBINE_KEYS_NESTED = new String[]{"combine", "ifStatementCombine", "combineIfStatements", "ifCombineFunction"};
	
	@SuppressWarnings("rawtypes")
	public static Boolean runAll(Map<?, ?> map, GenericItemActionCallerParameters data, Function<String, String> replaceFunction, int depth){
		
		// Inversion also turns the early-exit results around: with inverted true, a failing
		// and-condition returns true instead of false.
		boolean inverted = GenericMapUtils.getFromMap(map, Boolean.class, false, depth == 0 ? INVERT_KEYS : INVERT_KEYS_NESTED);
		boolean falseResult = inverted, trueResult = !inverted;
		String[] combineKeys = depth == 0 ? COMBINE_KEYS : COMBINE_KEYS_NESTED;
		// Any combine value other than "or" or "xor" (ignoring case), including the default "and",
		// selects and-mode; "XOR" lower-cases to "xor", so it counts as not-and here and as xor on
		// the next line.
		boolean isAnd = !GenericMapUtils.getFromMap(map, String.class, "and", combineKeys).toLowerCase().matches("^x?or$"); //match or/xor
		boolean xorMode = GenericMapUtils.getFromMap(map, String.class, "and", combineKeys).equalsIgnoreCase("xor");
		
		// Stays true until some condition gives a non-null answer, so a map whose conditions are
		// all unknown or unparsable passes.
		boolean allUnknown = true;
		int trueCount = 0;
		
		for (Object keyObj : map.keySet()){
			String key = String.valueOf(keyObj).toLowerCase();
			Object o = map.get(keyObj);
			Boolean result = null;
			// Keys such as "if", "if2" or "condition1" hold groups; a map value is evaluated
			// recursively one level deeper with its own combine and invert settings, and its
			// result then counts as one condition here.
			if(key.matches("^(if|condition)[0-9]*$")){
				if(o instanceof Map){
					result = runAll((Map<?, ?>) o, data, replaceFunction, depth+1);
				}else if(o instanceof List || o instanceof String){
					List<?> raw = o instanceof List ? (List<?>) o : Collections.singletonList(o);
					List<String> statements = new ArrayList<>();
					for(Object obj : raw){
						statements.add(Objects.toString(obj));
					}
				}
			}else{
				// At the top level the map also holds settings that are not conditions, so only
				// keys starting with "if" are looked up; in nested groups every key goes to run,
				// where unknown names just yield null.
				if((depth == 0) && !key.startsWith("if")){
					continue;
				}
				
				result = run(key, data, o, replaceFunction);
			}
			
			// Null means the condition did not apply, so it neither counts as true nor breaks an
			// and-chain.
			if(result == null) continue;
			
			if(result) trueCount++;
			allUnknown = false;
			
			// And-mode stops at the first false answer; plain or-mode stops at the first true one.
			if(isAnd){
				if(!result){
					return falseResult;
				}
			}else{
				if(result){
					// Xor cannot stop at the first true answer, since a later true must still fail
					// it; it stops once a second true is seen. Example: answers true, false, true
					// raise trueCount to 1 and then 2, returning the false result at the third
					// key.
					if(xorMode){
						//prevent early termination
						if(trueCount > 1){
							return falseResult;
						}
					}else{
						return trueResult;
					}
				}
			}
		}
		
		// The ^ binds tighter than ||, so this reads allUnknown || (combined ^ inverted), and an
		// all-unknown map returns true even when inverted. Reaching here in and-mode means nothing
		// failed; in or-mode nothing was true, giving false before inversion; in xor-mode the
		// result is true only for exactly one true answer.
		return allUnknown || (isAnd || (xorMode && trueCount == 1)) ^ inverted;
	}
	
	/**
	 * Reports whether the map has any key runAll would treat as a group or a top-level condition,
	 * comparing keys lower-cased like runAll does.
	 */
	public static boolean conditionsExist(Map<?, ?> map){
		for(Object keyObj : map.keySet()){
			String key = String.valueOf(keyObj).toLowerCase();
			if(key.matches("^(if|condition)[0-9]*$") || key.startsWith("if")){
				return true;
			}
		}
		return false;
	}
	
	private static final Pattern NUMBER_END_PATTERN = Pattern.compile("^(.+?)[0-9]*$");
	
	/**
	 * Evaluates one condition key with its raw configured value; returns null for a null key or
	 * value, an unknown key, an unparsable statement, a non-Boolean answer or a failed invocation,
	 * all of which runAll skips.
	 */
	public static Boolean run(String key, GenericItemActionCallerParameters data, Object o, Function<String, String> replaceFunction){
		if(o == null || key == null) return null;
		TripleTuple<Class<?>[], Method, Boolean> tuple = map.get(key.toLowerCase());
		if(tuple == null){
			
			// Only keys that look like conditions are logged, and the combine setting is excluded
			// because at the top level it starts with "if" yet is not a check; other unknown keys
			// return null silently.
			if(key.startsWith("if") && !key.equalsIgnoreCase("ifstatementcombine")){
				Main.that.getLogger().log(Level.WARNING, "Unknown condition '" + key + "'... Ignoring it...");
			}
			return null;
		}
		Method m = tuple.val2();
		Class<?>[] args = tuple.val1();
		// The configured value always fills the last parameter of a check, so that parameter's
		// type decides the conversion below.
		Class<?> clazz = args[args.length-1];
		
		boolean expected = tuple.val3();
		
		Object toRun = o;
		// Set by branches that already replaced placeholders in the part meant to be replaced, so
		// the general pass below leaves their result alone.
		boolean formatted = false;
		
		// Conversion happens only when the raw value is not already of the wanted type;
		// Class.isInstance is false for the primitive boolean class, so boolean checks always take
		// the string route, where only "true" in any case gives true.
		if(!clazz.isInstance(o)){
			if(clazz == String.class){
				toRun = String.valueOf(o);
			}else if(clazz == boolean.class){
				toRun = Boolean.valueOf(String.valueOf(o));
			}else if(clazz == SimpleIfStatement.class){
				// The statement string is parsed here and only its right-hand side gets
				// placeholders replaced; the check supplies the left side later through withLeft.
				SimpleIfStatement statement = new SimpleIfStatement(String.valueOf(o));
				if(!statement.isValid()) return null;
				
				toRun = statement.withRightFormatted(replaceFunction); //replace right %tags% in function
				formatted = true;
			}else if(clazz == List.class){

				// A single scalar value is wrapped into a one-element list, so list checks treat
				// one name and many names alike.
				List<String> list = new ArrayList<>();
				if(o instanceof List){
					for(Object obj : (List<?>) o){
						list.add(replaceFunction.apply(String.valueOf(obj)));
					}
				}else{
					list.add(replaceFunction.apply(String.valueOf(o)));
				}
				toRun = list;
				
			}else if(clazz == Map.class){
				// Checks whose annotation gives a map default accept a plain list or value: for
				// hasItem, ["DIAMOND", "GOLD_INGOT"] becomes {"DIAMOND": ">= 1", "GOLD_INGOT": ">=
				// 1"}. Keys get placeholders replaced, the default value does not.
				GenericItemActionConditionInfo info = m.getAnnotation(GenericItemActionConditionInfo.class);
				if(!info.mapDefaultValue().isEmpty()){
					Map<String, String> map = new HashMap<>();
					if(o instanceof List){
						for(Object obj : (List<?>) o){
							map.put(replaceFunction.apply(String.valueOf(obj)), info.mapDefaultValue());
						}
					}else{
						map.put(replaceFunction.apply(String.valueOf(o)), info.mapDefaultValue());
					}
					toRun = map;

					formatted = true;
				}
			}
		}
		
		// Values not handled above get placeholders replaced: a string directly, each list element
		// as a string, and both keys and values of a map, so map checks receive Map<String,
		// String>.
		if(!formatted){
			
			if(toRun instanceof String){
				toRun = replaceFunction.apply((String) toRun);
			}else if(toRun instanceof List){
				List<String> list = new ArrayList<>();
				for(Object obj : (List<?>) toRun){
					list.add(replaceFunction.apply(String.valueOf(obj)));
				}
				toRun = list;
			}else if(toRun instanceof Map){
				Map<String, String> map = new HashMap<>();
				Map<?, ?> oldMap = (Map<?, ?>) toRun;
				for(Object obj : oldMap.keySet()){
					Object objValue = oldMap.get(obj);
					map.put(replaceFunction.apply(String.valueOf(obj)), replaceFunction.apply(String.valueOf(objValue)));
				}
				toRun = map;
			}
			
		}
		
		
		try {
			// All parameters but the last are taken from the caller parameters by declared class,
			// such as Player, Entity, Block or ItemStack; a failure inside the check lands in the
			// catch below and yields null.
			Object[] vals = new Object[args.length];
			for(int i = 0; i < args.length-1; i++){
				vals[i] = data.getByClass(args[i]);
			}
			vals[args.length-1] = toRun;
			
			// Checks are static, so they are invoked without a receiver.
			Object result = m.invoke(null, vals);
			if(!(result instanceof Boolean)) return null;
			// Comparing with expected flips the answer for negated aliases, so "targetIsNot" turns
			// a true check into false.
			return (Boolean) result == expected;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/* checks */
	
	@GenericItemActionConditionInfo({"type", "blockType"})
	static Boolean checkBlock(GenericItemActionCallerParameters data, List<String> strings){
		// Matches the caller block against item names, a custom item placed at the block's
		// location taking precedence over the block's material; no block or no names gives null.
		Block block = data.getBlock();
		if(block == null || strings.isEmpty()) return null;
		
		List<GenericItem> items = new ArrayList<>();
		for(String s : strings){
			items.add(GenericItem.get(s, 1));
		}
		
		CustomItem found = CustomItemBlockHandler.get(block.getLocation());
		if(found != null){
			return GenericItemHandler.contains(items, found);
		}else{
			return GenericItemHandler.contains(items, block.getType());
		}
	}
	
	/**
	 * Compares the block's growth as a fraction of its maximum age, from 0 to 1: age 3 of maximum
	 * 7 gives about 0.43, so "> 0.5" fails. A block that is not ageable gives false rather than
	 * null.
	 */
	@GenericItemActionConditionInfo({"cropGrowth", "cropAge"})
	static Boolean checkCropGrowth(GenericItemActionCallerParameters data, SimpleIfStatement statement){
		Block b = data.getBlock();
		if(!SafeVersion.CURRENT.isAgeable(b)) return false;
		return statement.withLeft((double) SafeVersion.CURRENT.getAge(b) / (double) SafeVersion.CURRENT.getMaximumAge(b)).execute(); //0 - 1
	}
	
	/**
	 * The left side is the maximum durability minus what tryGetDurability returns: maximum 250 and
	 * 40 returned compares 210. No used item gives false, while a null from tryGetDurability gives
	 * null.
	 */
	@GenericItemActionConditionInfo({"durability", "durabilityLeft", "itemDurability"})
	static Boolean checkDurability(GenericItemActionCallerParameters data, SimpleIfStatement statement){
		ItemStack used = data.getUsed();
		if(used == null) return false;
		Integer durability = CustomItemDamageHandler.tryGetDurability(used);
		if(durability == null) return null;
		return statement.withLeft(CustomItemDamageHandler.getMaxDurability(used) - durability).execute();
	}
	
	/**
	 * Compares the target's entity type enum name case-sensitively, so entries must read like
	 * "ZOMBIE"; the negated aliases flip the answer in run.
	 */
	@GenericItemActionConditionInfo(value = {"targetIs", "targetType"}, negated = {"targetIsNot", "notTargetType"})
	static Boolean checkEntity(Entity entity, List<String> types) {
		if(entity == null || types == null || types.isEmpty()) return null;
		return types.contains(entity.getType().name());
	}
	
	/**
	 * The configured boolean is the wanted state, so "sneaking: false" passes only when the player
	 * is not sneaking; the flying, gliding and swimming checks follow the same rule.
	 */
	@GenericItemActionConditionInfo("sneaking")
	private static Boolean checkSneaking(Player player, boolean result) {
		return player.isSneaking() == result;
	}
	
	@GenericItemActionConditionInfo("flying")
	private static Boolean checkFlying(Player player, boolean result) {
		return player.isFlying() == result;
	}
	
	@GenericItemActionConditionInfo("gliding")
	private static Boolean checkGliding(Player player, boolean result) {
		return player.isGliding() == result;
	}
	
	@GenericItemActionConditionInfo("swimming")
	private static Boolean checkSwimming(Player player, boolean result) {
		return player.isSwimming() == result;
	}
	
	/**
	 * Walks the blocks in the player's line of sight up to 8 blocks away, passing null so only air
	 * counts as see-through; the first non-air block alone decides, a custom item placed there
	 * taking precedence over its material. Only air in reach gives false.
	 */
	@GenericItemActionConditionInfo({"throughType", "throughBlock", "throughBlockType"})
	private static Boolean checkThroughType(Player player, List<String> types) {
		if(types.isEmpty()) return null;

		List<GenericItem> items = new ArrayList<>();
		for(String s : types){
			items.add(GenericItem.get(s, 1));
		}
		
		List<Block> blocks = player.getLineOfSight(null, 8);
		for(Block b : blocks){
			if(Util.isAir(b.getType())) continue;

			CustomItem found = CustomItemBlockHandler.get(b.getLocation());
			if(found != null){
				return GenericItemHandler.contains(items, found);
			}else{
				return GenericItemHandler.contains(items, b.getType());
			}
		}
		return false;
	}
	
	/**
	 * Position checks pass the coordinate as a double left side; block checks read the caller
	 * block's location and target checks the caller entity's.
	 */
	@GenericItemActionConditionInfo({"x", "playerX"})
	private static Boolean checkPlayerX(Player player, SimpleIfStatement statement) {
		return statement.withLeft(player.getLocation().getX()).execute();
	}
	
	@GenericItemActionConditionInfo({"y", "playerY"})
	private static Boolean checkPlayerY(Player player, SimpleIfStatement statement) {
		return statement.withLeft(player.getLocation().getY()).execute();
	}
	
	@GenericItemActionConditionInfo({"z", "playerZ"})
	private static Boolean checkPlayerZ(Player player, SimpleIfStatement statement) {
		return statement.withLeft(player.getLocation().getZ()).execute();
	}
	
	@GenericItemActionConditionInfo({"blockX"})
	private static Boolean checkBlockX(Block block, SimpleIfStatement statement) {
		return statement.withLeft(block.getLocation().getX()).execute();
	}
	
	@GenericItemActionConditionInfo({"blockY"})
	private static Boolean checkBlockY(Block block, SimpleIfStatement statement) {
		return statement.withLeft(block.getLocation().getY()).execute();
	}
	
	@GenericItemActionConditionInfo({"blockZ"})
	private static Boolean checkBlockZ(Block block, SimpleIfStatement statement) {
		return statement.withLeft(block.getLocation().getZ()).execute();
	}
	
	@GenericItemActionConditionInfo({"pitch", "playerPitch"})
	private static Boolean checkPlayerPitch(Player player, SimpleIfStatement statement) {
		return statement.withLeft(player.getLocation().getPitch()).execute();
	}
	
	/**
	 * Negative yaw is shifted up by whole turns: -90 needs ceil(0.25) = 1 turn and becomes 270,
	 * -450 needs 2 turns and also becomes 270. Non-negative yaw is used unchanged.
	 */
	@GenericItemActionConditionInfo({"yaw", "playerYaw"})
	private static Boolean checkPlayerYaw(Player player, SimpleIfStatement statement) {
		double yaw = player.getLocation().getYaw();
		return statement.withLeft(yaw + (360*(int)(yaw < 0 ? Math.ceil(-yaw/360) : 0))).execute();
	}
	
	@GenericItemActionConditionInfo({"targetX"})
	private static Boolean checkTargetX(Entity entity, SimpleIfStatement statement) {
		return statement.withLeft(entity.getLocation().getX()).execute();
	}
	
	@GenericItemActionConditionInfo({"targetY"})
	private static Boolean checkTargetY(Entity entity, SimpleIfStatement statement) {
		return statement.withLeft(entity.getLocation().getY()).execute();
	}
	
	@GenericItemActionConditionInfo({"targetZ"})
	private static Boolean checkTargetZ(Entity entity, SimpleIfStatement statement) {
		return statement.withLeft(entity.getLocation().getZ()).execute();
	}
	
	@GenericItemActionConditionInfo({"targetPitch"})
	private static Boolean checkTargetPitch(Entity entity, SimpleIfStatement statement) {
		return statement.withLeft(entity.getLocation().getPitch()).execute();
	}
	
	/**
	 * Same normalisation as the player yaw check, applied to the target entity.
	 */
	@GenericItemActionConditionInfo({"targetYaw"})
	private static Boolean checkTargetYaw(Entity entity, SimpleIfStatement statement) {
		double yaw = entity.getLocation().getYaw();
		return statement.withLeft(yaw + (360*(int)(yaw < 0 ? Math.ceil(-yaw/360) : 0))).execute();
	}
	
	/**
	 * Matches the equipment slot of the call by enum name, ignoring case; no names give null.
	 */
	@GenericItemActionConditionInfo({"slot", "slotUsed"})
	private static Boolean checkSlot(SafeEquipmentSlot slot, List<String> slotNames) {
		if(slotNames == null || slotNames.isEmpty()) return null;
		for(String s : slotNames){
			if(s.equalsIgnoreCase(slot.name())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Passes when the player wears a complete set of an armor category whose key equals one of the
	 * names, ignoring case; no full set, or an empty list, gives false.
	 */
	@GenericItemActionConditionInfo({"wearingFullSet", "fullSet", "armorIsFullSet", "wearingFullArmorSet", "wearingFullArmorSetOf"})
	private static Boolean checkFullArmorSet(Player player, List<String> shouldHave) {
		CustomArmorCategory category = CustomArmorCategoryHandler.getArmorCategoryFullSet(player);
		if(category == null) return false;
		
		for(String s : shouldHave) {
			if(s.equalsIgnoreCase(category.getKey())) return true;
		}
		
		return false;
	}
	
	/**
	 * Armor slot checks delegate to checkItem, so "nothing" matches an empty slot.
	 */
	@GenericItemActionConditionInfo({"headIs", "playerHeadIs"})
	private static Boolean checkPlayerArmorH(Player player, List<String> type){
		return checkItem(player.getInventory().getHelmet(), type);
	}
	
	@GenericItemActionConditionInfo({"chestIs", "playerChestIs"})
	private static Boolean checkPlayerArmorC(Player player, List<String> type){
		return checkItem(player.getInventory().getChestplate(), type);
	}
	
	@GenericItemActionConditionInfo({"legIs", "legsAre", "playerLegIs", "playerLegsAre"})
	private static Boolean checkPlayerArmorL(Player player, List<String> type){
		return checkItem(player.getInventory().getLeggings(), type);
	}
	
	@GenericItemActionConditionInfo({"footIs", "feetAre", "feetIs", "playerFootIs", "playerFeetAre", "playerFeetIs"})
	private static Boolean checkPlayerArmorF(Player player, List<String> type){
		return checkItem(player.getInventory().getBoots(), type);
	}
	
	/**
	 * A non-living target gives null so the condition is skipped, while a living non-player target
	 * gives false because only player inventories are read.
	 */
	@GenericItemActionConditionInfo({"targetHeadIs"})
	private static Boolean checkEntityArmorH(Entity entity, List<String> type){
		if(!(entity instanceof LivingEntity)) return null;
		if(!(entity instanceof Player)) return false;
		return checkItem(((Player) entity).getInventory().getHelmet(), type);
	}
	
	@GenericItemActionConditionInfo({"targetChestIs"})
	private static Boolean checkEntityArmorC(Entity entity, List<String> type){
		if(!(entity instanceof LivingEntity)) return null;
		if(!(entity instanceof Player)) return false;
		return checkItem(((Player) entity).getInventory().getChestplate(), type);
	}
	
	@GenericItemActionConditionInfo({"targetLegIs", "targetLegsAre"})
	private static Boolean checkEntityArmorL(Entity entity, List<String> type){
		if(!(entity instanceof LivingEntity)) return null;
		if(!(entity instanceof Player)) return false;
		return checkItem(((Player) entity).getInventory().getLeggings(), type);
	}
	
	@GenericItemActionConditionInfo({"targetFootIs", "targetFeetAre", "targetFeetIs"})
	private static Boolean checkEntityArmorF(Entity entity, List<String> type){
		if(!(entity instanceof LivingEntity)) return null;
		if(!(entity instanceof Player)) return false;
		return checkItem(((Player) entity).getInventory().getBoots(), type);
	}

	/**
	 * Needs both the caller player and the target entity, and a missing target gives false.
	 * Location.distance throws when the two are in different worlds; run catches that and returns
	 * null.
	 */
	@GenericItemActionConditionInfo({"targetDistance"})
	private static Boolean checkTargetDistance(Player player, Entity entity, SimpleIfStatement statement){
		if(entity == null) return false;
		
		return statement.withLeft(player.getLocation().distance(entity.getLocation())).execute();
	}
	
	/**
	 * Compares the game mode's enum name, such as SURVIVAL, ignoring case; any listed mode
	 * suffices.
	 */
	@GenericItemActionConditionInfo({"gamemode"})
	private static Boolean checkGamemode(Player player, List<String> gamemodes){
		String gamemode = player.getGameMode().toString();
		for(String s : gamemodes){
			if(s.equalsIgnoreCase(gamemode)) return true;
		}
		return false;
	}
	
	/**
	 * A player is an entity, so the target world check is reused on the caller player.
	 */
	@GenericItemActionConditionInfo(value = {"world", "inWorld", "playerWorld"})
	private static Boolean checkPlayerWorld(Player player, List<String> worlds){
		return checkTargetWorld(player, worlds);
	}
	
	@GenericItemActionConditionInfo(value = {"targetWorld", "targetInWorld"})
	private static Boolean checkTargetWorld(Entity entity, List<String> worlds){
		for(String s : worlds){
			if(entity.getWorld().getName().equalsIgnoreCase(s)) return true;
		}
		return false;
	}
	
	/**
	 * "clear", "none" or "nothing" match only with neither storm nor thunder; "thunder" or
	 * "lightning" need thundering, "rain" or "storm" need a storm. Any matching entry suffices, so
	 * ["rain", "thunder"] passes during plain rain.
	 */
	@GenericItemActionConditionInfo({"weather"})
	private static Boolean checkWeather(Player player, List<String> weather){
		boolean raining = player.getWorld().hasStorm();
		boolean thunder = player.getWorld().isThundering();
		for(String s : weather){
			if(!raining && !thunder && s.toLowerCase().matches("clear|none|nothing")) return true;
			if(thunder && s.toLowerCase().matches("thunder|lightning")) return true;
			if(raining && s.toLowerCase().matches("rain|storm")) return true;
		}
		return false;
	}
	
	@GenericItemActionConditionInfo({"worldTime", "time"})
	private static Boolean checkWorldTime(Player player, SimpleIfStatement statement){
		// The left side is the world's time in ticks as returned by getTime.
		return statement.withLeft(player.getWorld().getTime()).execute();
	}
	
	/**
	 * Matches one stack against names; a null or empty list gives null. An entry "nothing" or
	 * "null" passes at once for a null or AIR stack, an "any" item passes for a null stack, and
	 * names GenericItem.get cannot resolve are dropped; then a custom item is matched before its
	 * material.
	 */
	private static Boolean checkItem(ItemStack stack, List<String> itemNames){
		if(itemNames != null && !itemNames.isEmpty()){

			CustomItem customItem = CustomItemHandler.getCustomItem(stack);
			
			List<GenericItem> items = new ArrayList<>();
			for(String type : itemNames){
				// "nothing" matches an empty slot right away
				boolean wantsNothing = type == null || type.equalsIgnoreCase("nothing") || type.equalsIgnoreCase("null");
				if(wantsNothing && (stack == null || stack.getType() == Material.AIR)) return true;
				GenericItem item = GenericItem.get(type, 1);
				if(item == null) continue;
				if(item.isAny() && stack == null){
					return true;
				}
				items.add(item);

			}
			// Reached with a null stack only when no entry accepted an empty slot, so the check
			// fails.
			if(stack == null) return false;
			
			if(customItem != null){
				return GenericItemHandler.contains(items, customItem);
			}else{
				return GenericItemHandler.contains(items, stack.getType());
			}
		}
		return null;
	}
	
	@GenericItemActionConditionInfo({"typeInHand", "typesInHand", "itemType", "itemInHand", "itemsInHand", "typeInMainHand", "typesInMainHand"})
	private static Boolean checkMainHand(Player player, List<String> type){
		// Main-hand access goes through SafeVersion, and the stack is then checked like an armor
		// slot.
		return checkItem(SafeVersion.CURRENT.getItemInMainHand(player), type);
	}

	/**
	 * Each entry maps an enchantment name to a level statement; every entry with digits must hold,
	 * entries without digits are skipped, so an empty map passes. An enchantment the item lacks
	 * counts as level 0 through getEnchantmentLevel.
	 */
	@SuppressWarnings("deprecation")
	@GenericItemActionConditionInfo({"itemEnchant", "itemEnchantment", "enchant", "enchantment"})
	private static Boolean checkMainHandEnchantments(Player player, Map<String, String> toCheck) {
		ItemStack hand = SafeVersion.CURRENT.getItemInMainHand(player);
		for(String key : toCheck.keySet()) {
			Enchantment enchant = Util.matchEnchantment(key);
			String levelStatement = toCheck.get(key);
			// The operator is everything before the trailing digits, with spaces in between
			// dropped, and the level is the first run of digits: "<= 10" gives "<=" and 10.
			String operatorStatement = levelStatement.replaceAll("^(.+?) *[0-9]+$", "$1");
			String numberStatement = levelStatement.replaceAll("^.*?([0-9]+).*?$", "$1");
			if(!numberStatement.matches("^[0-9]+$")) continue;
			
			OperatorType operator = OperatorType.get(operatorStatement);
			// When OperatorType.get returns null for the operator text, the level must match
			// exactly.
			if(operator == null) operator = OperatorType.EQUALS;
			int level = Integer.valueOf(numberStatement);
			
			if(!operator.applyBoolean(hand.getEnchantmentLevel(enchant), level)) return false;

		}
		
		return true;
	}
	
	@GenericItemActionConditionInfo({"typeInOffHand", "typesInOffHand", "itemInOffHand", "itemsInOffHand"})
	private static Boolean checkOffHand(Player player, List<String> type){
		return checkItem(SafeVersion.CURRENT.getItemInOffHand(player), type);
	}
	
	/**
	 * With the generic flag each name is checked under the "customitems.action." prefix, so "fly"
	 * needs "customitems.action.fly"; without it names are checked as given. Any one granted
	 * permission suffices.
	 */
	private static Boolean checkPermission(CommandSender target, List<String> permissions, boolean genericItemActionPermission){
		for(String s : permissions){
			if(genericItemActionPermission && target.hasPermission("customitems.action." + s)) return true;
			if(!genericItemActionPermission && target.hasPermission(s)) return true;
		}
		return false;
	}
	
	@GenericItemActionConditionInfo(value = "hasPermission", negated = "notHasPermission")
	private static Boolean checkPermission(Player player, List<String> permissions){
		return checkPermission(player, permissions, true);
	}
	
	/**
	 * Entity is a CommandSender in Bukkit, so targets are checked directly.
	 */
	@GenericItemActionConditionInfo(value = "targetHasPermission", negated = "targetNotHasPermission")
	private static Boolean checkTargetPermission(Entity target, List<String> permissions){
		return checkPermission(target, permissions, true);
	}
	
	@GenericItemActionConditionInfo(value = "hasPermissionRaw", negated = "notHasPermissionRaw")
	private static Boolean checkPermissionRaw(Player player, List<String> permissions){
		return checkPermission(player, permissions, false);
	}
	
	@GenericItemActionConditionInfo(value = "targetHasPermissionRaw", negated = "targetNotHasPermissionRaw")
	private static Boolean checkTargetPermissionRaw(Entity target, List<String> permissions){
		return checkPermission(target, permissions, false);
	}
	
	/**
	 * Uses the caller block's location when there is one and the player's otherwise; without
	 * WorldGuard, or on any exception, it returns null so the condition is skipped.
	 */
	@GenericItemActionConditionInfo(value = "inRegion", negated = "notInRegion")
	private static Boolean checkWGRegion(Player callerEntity, Block callerBlock, List<String> regions){
		try {
			if (!Main.hasWorldGuard) return null;
			return WorldGuardHandler.inWorldGuardRegion(callerBlock == null ? callerEntity.getLocation() : callerBlock.getLocation(), regions);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Compares whether the location lies in a region where the player is a member with the
	 * configured boolean; a null from the handler or an exception gives null.
	 */
	@GenericItemActionConditionInfo({"worldGuardRegionMember", "memberOfRegion", "memberInRegion", "regionMember"})
	private static Boolean checkWGMember(Player callerEntity, Block callerBlock, boolean isMemberOfRegion){
		try {
			Boolean inRegion = WorldGuardHandler.inWorldGuardRegionWhereMember(callerBlock == null ? callerEntity.getLocation() : callerBlock.getLocation(),
					callerEntity
			);
			if (inRegion == null) return null;
			return inRegion == isMemberOfRegion;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Same as the member check, but for region ownership.
	 */
	@GenericItemActionConditionInfo({"worldGuardRegionOwner", "ownerOfRegion", "ownerInRegion", "regionOwner"})
	private static Boolean checkWGOwner(Player callerEntity, Block callerBlock, boolean isOwner){
		try {
			Boolean inRegion = WorldGuardHandler.inWorldGuardRegionWhereOwner(callerBlock == null ? callerEntity.getLocation() : callerBlock.getLocation(),
					callerEntity
			);
			if (inRegion == null) return null;
			return inRegion == isOwner;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * The map default ">= 1" lets a bare list of item names mean "has at least one of each".
	 */
	@GenericItemActionConditionInfo(value = {"hasItem", "playerHasItem"}, mapDefaultValue = ">= 1")
	private static Boolean checkItemInPlayerInventory(Player player, Map<String, String> matchers){
		if(player == null || matchers == null || matchers.isEmpty()) return null;
		
		return checkItem(player.getInventory().getContents(), matchers);
	}
	
	@GenericItemActionConditionInfo(value = "targetHasItem", mapDefaultValue = ">= 1")
	private static Boolean checkItemInTargetInventory(Entity target, Map<String, String> matchers){
		if(target == null || matchers == null || matchers.isEmpty()) return null;
		if(!(target instanceof InventoryHolder)) return false;
		
		// A null result from the shared check becomes false here, whereas the player variant
		// passes null through.
		return checkItem(((InventoryHolder) target).getInventory().getContents(), matchers) == Boolean.TRUE;
	}
	
	/**
	 * Each entry maps an item name to an amount statement, greater-or-equal when no operator is
	 * given; unknown items and non-numeric amounts are dropped, and if none remain the result is
	 * null. Counts sum over all stacks, so 32 and 16 diamonds give 48 and pass ">= 40"; every
	 * entry must hold.
	 */
	private static Boolean checkItem(ItemStack[] contents, Map<String, String> matchers){
		if(contents == null || matchers == null || matchers.isEmpty()) return null;

		List<TripleTuple<GenericItem, OperatorType, Integer>> shouldBe = new ArrayList<>();
		
		for (Map.Entry<String, String> e : matchers.entrySet()){
			GenericItem item = GenericItem.get(e.getKey(), 1);
			if(item == null) continue;
			
			DoubleTuple<OperatorType, Object> tuple = OperatorType.getStatementInfo(e.getValue(), OperatorType.GREATER_THAN_EQUAL);
			if(tuple.val2() instanceof Number){
				shouldBe.add(new TripleTuple<>(item, tuple.val1(), ((Number) tuple.val2()).intValue()));
			}
		}
		
		if(shouldBe.isEmpty()) return null;
		
		Map<GenericItem, Integer> amounts = new HashMap<>();
		
		for(TripleTuple<GenericItem, OperatorType, Integer> t : shouldBe){
			for(ItemStack stack : contents){
				if(stack == null) continue;
				
				// Matching ignores amount so stacks of any size count, and a stack matching
				// several entries counts towards each of them.
				if(t.val1().isItemStackIgnoreAmount(stack)){
					int amount = amounts.getOrDefault(t.val1(), 0);
					amounts.put(t.val1(), amount + stack.getAmount());
				}
			}
		}
		
		// An item found nowhere counts as 0, so "== 0" or "< 1" requires its absence.
		for(TripleTuple<GenericItem, OperatorType, Integer> t : shouldBe){
			int amount = amounts.getOrDefault(t.val1(), 0);
			if(!t.val2().applyBoolean(amount, t.val3())) return false;
		}

		return true;
	}
	
	@GenericItemActionConditionInfo({"health", "playerHealth"})
	private static Boolean checkHealth(Player player, SimpleIfStatement statement) {
		return statement.withLeft(player.getHealth()).execute();
	}
	
	@GenericItemActionConditionInfo({"targetHealth"})
	private static Boolean checkHealth(Entity player, SimpleIfStatement statement) {
		// Target health needs a Damageable entity; other targets give null.
		if (!(player instanceof Damageable)) return null;
		return statement.withLeft(((Damageable) player).getHealth()).execute();
	}
	
	@GenericItemActionConditionInfo({"foodLevel", "playerFoodLevel"})
	private static Boolean checkHunger(Player player, SimpleIfStatement statement) {
		return statement.withLeft(player.getFoodLevel()).execute();
	}
	
	@GenericItemActionConditionInfo({"targetFoodLevel"})
	private static Boolean checkTargetHunger(Entity entity, SimpleIfStatement statement) {
		// Food, experience and level checks on a target apply only to players, give null
		// otherwise, and reuse the player versions.
		if(!(entity instanceof Player)) return null;
		return checkHunger((Player) entity, statement);
	}
	
	@GenericItemActionConditionInfo({"playerExp", "playerExperience", "playerTotalExp"})
	private static Boolean checkPlayerEXP(Player player, SimpleIfStatement statement) {
		// Uses total experience points, whereas the level checks below use getLevel.
		return statement.withLeft(player.getTotalExperience()).execute();
	}
	
	@GenericItemActionConditionInfo({"targetExp", "targetExperience", "targetTotalExp"})
	private static Boolean checkTargetEXP(Entity entity, SimpleIfStatement statement) {
		if(!(entity instanceof Player)) return null;
		return checkPlayerEXP((Player) entity, statement);
	}
	
	@GenericItemActionConditionInfo({"playerLevel", "playerExperienceLevel"})
	private static Boolean checkPlayerLevel(Player player, SimpleIfStatement statement) {
		return statement.withLeft(player.getLevel()).execute();
	}
	
	@GenericItemActionConditionInfo({"targetLevel", "targetExperienceLevel"})
	private static Boolean checkTargetLevel(Entity entity, SimpleIfStatement statement) {
		if(!(entity instanceof Player)) return null;
		return checkPlayerLevel((Player) entity, statement);
	}

	/**
	 * Each entry maps a variable name on the used item to a statement such as "> 3", the
	 * variable's integer value filling the left side. Statements giving null are ignored, the rest
	 * must all be true, and if none gave an answer the result is null.
	 */
	@GenericItemActionConditionInfo({"variable", "itemVariable", "variableIs", "variablesAre"})
	private static Boolean checkVariables(Player player, ItemStack item, Map<String, String> conditions) {
		if(conditions.isEmpty()) return null;
		
		boolean isOk = true;
		boolean found = false;
		
		for(Map.Entry<String, String> entry : conditions.entrySet()) {
			//> 3; == 4

			Integer value = GenericItemVariableHandler.getVariableInt(item, entry.getKey());
			Boolean result = new SimpleIfStatement(entry.getValue()).withLeft(value).execute();
			if(result != null) found = true;
			if(result == null) continue;
			
			isOk = isOk && result;
		}
		
		return found ? isOk : null;
	}

	/**
	 * Same rules as the item variable check, but reads global variables, so it takes nothing from
	 * the caller parameters.
	 */
	@GenericItemActionConditionInfo({"global", "globalIs", "globalsAre"})
	private static Boolean checkGlobals(Map<String, String> conditions) {
		if(conditions.isEmpty()) return null;
		
		boolean isOk = true;
		boolean found = false;
		
		for(Map.Entry<String, String> entry : conditions.entrySet()) {
			//> 3; == 4

			Integer value = GenericItemGlobalVariableHandler.getVariableInt(entry.getKey());
			Boolean result = new SimpleIfStatement(entry.getValue()).withLeft(value).execute();
			if(result != null) found = true;
			if(result == null) continue;
			
			isOk = isOk && result;
		}
		
		return found ? isOk : null;
	}

}
