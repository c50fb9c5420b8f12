/*
 * Reads one condition section of an item action's configuration into typed fields, then tests
 * those fields against a player, a block, a target entity, an item and an equipment slot. The
 * constructor reads many alias keys through GenericMapUtils and resolves item, entity, game mode
 * and enchantment names. Number comparisons are kept as SimpleIfStatement objects that receive
 * their left-hand value only when a check runs. The private check methods return a Boolean, where
 * null means "not configured or not applicable", and combineChecks folds such results with and, or
 * or xor plus an optional inversion. The public check hands the raw map to
 * GenericItemActionConditionChecks.runAll and passes unless that returns false.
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
import com.mirebex.customitems.item.generic.action.GenericItemAction;
import com.mirebex.customitems.item.generic.action.logic.IfStatement;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class GenericItemActionCondition {
    /**
     * Block types the clicked block must match; names that GenericItemHandler cannot resolve are
     * dropped while parsing, so an empty list means the check is off.
     */
    private final List<GenericItem> ifBlockType;
    /**
     * Types for the first non-air block in the player's line of sight, tested by checkThroughType.
     */
    private final List<GenericItem> ifThroughType;
    private final List<GenericItem> ifItemMainHandType;
    private final List<GenericItem> ifItemOffHandType;
    /**
     * Armor categories, any one of which satisfies a full-set check; filled from category names in
     * the order they were configured.
     */
    private final List<CustomArmorCategory> ifFullSetCategories;
    /**
     * Enchantment mapped to its raw requirement text, such as ">= 3", which is parsed into
     * operator and level each time checkMainHandEnchantments runs.
     */
    private final Map<Enchantment, String> ifItemMainHandEnchantment;
    /**
     * Operator and value for comparing the item's damage; both stay null when no ifItemDamage key
     * gives a number, which turns checkItemDamage off.
     */
    private final OperatorType ifItemDamageOperator;
    private final Integer ifItemDamage;
    /**
     * Slot names compared case-insensitively with SafeEquipmentSlot names after placeholder
     * formatting; null when no slot key is present.
     */
    private final List<String> ifSlot;
    private final String permission;
    /**
     * True when the permission came from a "has" key, false when it came from a "not has" key;
     * checkPermission passes when the player's result equals this.
     */
    private final boolean permissionValue;
    private final List<String> targetPermission;
    private final boolean targetPermissionValue;
    /**
     * True when the positive ifTargetIs list was configured, false when the ifTargetIsNot list
     * filled ifTargetIs, so the same list serves both meanings.
     */
    private final boolean ifTargetIsValue;
    private final List<EntityType> ifTargetIs;
    private final OperatorType ifTargetDistanceOperator;
    /**
     * Target distance in blocks; a negative value makes checkTargetDistance pass for any present
     * target.
     */
    private final Double ifTargetDistance;
    private final SimpleIfStatement ifPlayerHealth;
    private final SimpleIfStatement ifPlayerFoodLevel;
    private final SimpleIfStatement ifTargetHealth;
    private final SimpleIfStatement ifTargetFoodLevel;
    private final SimpleIfStatement ifPlayerEXP;
    private final SimpleIfStatement ifTargetEXP;
    private final SimpleIfStatement ifPlayerEXPLevel;
    private final SimpleIfStatement ifTargetEXPLevel;
    private final SimpleIfStatement ifCropGrowth;
    private final SimpleIfStatement ifDurability;
    private final List<String> ifWorlds;
    /**
     * Five player location statements indexed 0 = X, 1 = Y, 2 = Z, 3 = pitch, 4 = yaw, read by
     * checkFromArray.
     */
    private final SimpleIfStatement[] ifPlayerLocation;
    private final List<String> ifTargetWorlds;
    private final SimpleIfStatement[] ifTargetLocation;
    /**
     * Boolean wrappers rather than primitives so that null can mean "key absent, do not test this
     * state".
     */
    private final Boolean ifSneaking;
    private final Boolean ifGliding;
    private final Boolean ifFlying;
    private final Boolean ifSwimming;
    private final Boolean ifCrawling;
    private final List<GameMode> ifGamemode;
    private final SimpleIfStatement ifWorldTime;
    private final List<String> ifWeather;
    private final List<String> ifWorldGuardRegion;
    /**
     * True when the region list came from ifInRegion, false when it came from ifNotInRegion;
     * compared with the WorldGuard lookup result.
     */
    private final boolean worldGuardRegionValue;
    private final Boolean ifWorldGuardRegionMember;
    private final Boolean ifWorldGuardRegionOwner;
    /**
     * Item, comparison operator and amount triples; the list form defaults to ">= 1" and the map
     * form lets each item carry its own comparison.
     */
    private final List<TripleTuple<GenericItem, OperatorType, Integer>> ifPlayerHasItem;
    private final List<TripleTuple<GenericItem, OperatorType, Integer>> ifTargetHasItem;
    /**
     * Four slot lists in Bukkit armor-contents order (feet, legs, chest, head); a list holding
     * only GenericItem.ANY places no constraint on that slot.
     */
    private final List<List<GenericItem>> ifPlayerArmorContents;
    private final List<List<GenericItem>> ifTargetArmorContents;
    /**
     * Variable name mapped to the if-statement text that its integer value must satisfy; values
     * are stored as strings even when configured as numbers.
     */
    private final Map<String, String> ifVariables;
    private final Map<String, String> ifGlobals;
    private final List<String> ifHasFlag;
    /**
     * True when flags came from ifItemHasFlag, false when they came from ifNotItemHasFlag.
     */
    private final boolean flagValue;
    /**
     * True unless the flag combine setting is "and"; "or" is the default.
     */
    private final boolean orFlags;
    /**
     * True only for the combine setting "xor", in which case andIfStatements is false as well.
     */
    private final boolean xorIfStatements;
    /**
     * False for the combine settings "or" and "xor" and true otherwise, including the default
     * "and".
     */
    private final boolean andIfStatements;
    /**
     * When set, combineChecks flips its verdict, though a result with no non-null sub-check still
     * yields true.
     */
    private final boolean invertIfResult;
    /**
     * Zero for a top-level condition; a nested condition built by makeInnerForKey is one level
     * deeper than its parent.
     */
    private final int innerDepth;
    private final boolean isInner;
    /**
     * Nested conditions whose results combineChecks appends after the direct sub-check results.
     */
    private final List<GenericItemActionCondition> inner = new ArrayList<>();
    /**
     * Raw configuration map kept so that check can pass it to
     * GenericItemActionConditionChecks.runAll.
     */
    private final Map<?, ?> map;

    /**
     * Adds a nested condition for every non-empty map found in the lists stored under the given keys.
     */

    private void makeInnerForKey(Map<?, ?> map, String path, String... keys) {
        // Missing keys and non-list values are ignored, and only map entries of a list become
        // nested conditions.
        for (String key : keys) {
            Object data = map.get(key);
            if (data instanceof List) {
                List<?> list = (List<?>) data;
                for (Object entry : list) {
                    if (entry instanceof Map) {
                        if (((Map<?, ?>) entry).isEmpty()) continue;
                        // The child path is the parent path plus "." and the key, for example
                        // "actions.if" with key "or" becomes "actions.if.or".
                        GenericItemActionCondition innerCondition = new GenericItemActionCondition((Map<?, ?>) entry,
                                path + "." + key, innerDepth + 1);
                        inner.add(innerCondition);
                    }
                }
            }
        }
    }

    public GenericItemActionCondition(Map<?, ?> configurationSection, String path) {
        // Public entry point for top-level conditions, which always start at depth 0.
        this(configurationSection, path, 0);
    }

    /**
     * Creates an if statement.
     *
     * @param map            the condition settings
     * @param path           configuration path of this condition
     * @param innerDepth     nesting depth of this condition
     */

    private GenericItemActionCondition(Map<?, ?> map, String path, int innerDepth) {
        this.map = map;
        this.innerDepth = innerDepth;
        this.isInner = innerDepth > 0;

        // Several alias keys are accepted for the same setting; GenericMapUtils returns null when
        // none of them is present.
        List<String> blockTypes =
                GenericMapUtils.getStringListFromMap(map, new String[]{"ifType", "ifTypes", "ifBlockType", "ifBlockTypes"});
        ifBlockType = new ArrayList<>();
        if (blockTypes != null) {
            for (String typeString : blockTypes) {
                GenericItem type = GenericItemHandler.get(typeString);
                // Unknown type names are skipped, so a typo leaves the block list shorter instead
                // of failing the load.
                if (type != null) ifBlockType.add(type);
            }
        }

        List<String> throughTypes =
                GenericMapUtils.getStringListFromMap(map, new String[]{"ifThroughType", "ifThroughTypes", "ifThroughBlock", "ifThroughBlockType"});
        ifThroughType = new ArrayList<>();
        if (throughTypes != null) {
            for (String typeString : throughTypes) {
                GenericItem type = GenericItemHandler.get(typeString);
                if (type != null) ifThroughType.add(type);
            }
        }

        List<String> itemTypes =
                GenericMapUtils.getStringListFromMap(map, new String[]{"ifTypeInHand", "ifTypesInHand", "ifItemType", "ifItemTypes", "ifItemInHand", "ifItemsInHand", "ifTypeInMainHand", "ifTypesInMainHand"});
        ifItemMainHandType = new ArrayList<>();
        if (itemTypes != null) {
            for (String typeString : itemTypes) {
                ifItemMainHandType.add(GenericItemHandler.get(typeString));
            }
        }

        List<String> offHandTypes =
                GenericMapUtils.getStringListFromMap(map, new String[]{"ifTypeInOffHand", "ifTypesInOffHand", "ifItemInOffHand", "ifItemsInOffHand"});
        ifItemOffHandType = new ArrayList<>();
        if (offHandTypes != null) {
            for (String typeString : offHandTypes) {
                ifItemOffHandType.add(GenericItemHandler.get(typeString));
            }
        }

        // Full-set categories are resolved by name through CustomArmorCategory.get.
        List<String> set =
                GenericMapUtils.getStringListFromMap(map, new String[]{"ifWearingFullArmorSet",
                        "ifWearingFullArmorSetOf", "ifArmorIsFullSet", "ifWearingFullSet"});

        ifFullSetCategories = new ArrayList<>();
        if (set != null) {
            for (String categoryString : set) {
                ifFullSetCategories.add(CustomArmorCategory.get(categoryString));
            }
        }

        ifSlot = GenericMapUtils.getStringListFromMap(map, new String[]{"ifSlot", "ifItemSlot", "ifSlotUsed"});

        // The damage text may carry an operator prefix; without one the comparison defaults to
        // EQUALS.
        DoubleTuple<OperatorType, Number> ifDamageCheck =
                IfStatement.getSingleNumberOperator(GenericMapUtils.getStringFromMap(map, null,
                        "ifItemDamage", "ifPlayerItemDamage"), OperatorType.EQUALS);
        ifItemDamage = ifDamageCheck.val2() == null ? null : ifDamageCheck.val2().intValue();
        ifItemDamageOperator = ifDamageCheck.val1();

        // Maps an armor slot entry to an item: a missing value or "any" becomes GenericItem.ANY,
        // "null" or "nothing" become null (an empty slot), and any other text resolves to a
        // one-count item.
        Function<String, GenericItem> getItem = s -> {
            if (s == null || s.equalsIgnoreCase("any")) {
                return GenericItem.ANY;
            } else if (s.toLowerCase().matches("^null|nothing$")) {
                return null;
            }
            return GenericItem.get(s, 1);
        };

        // Slots are added in the order feet, legs, chest, head, so that checkArmor can index them
        // in parallel with getArmorContents.
        ifPlayerArmorContents = new ArrayList<>(4);
        ifPlayerArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifPlayerFeetIs", "ifFeetIs", "ifPlayerFeetAre", "ifFeetAre", "ifFootIs",
                "ifPlayerFootIs"));
        ifPlayerArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifPlayerLegIs", "ifLegIs", "ifPlayerLegsAre", "ifLegsAre"));
        ifPlayerArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifPlayerChestIs", "ifChestIs"));
        ifPlayerArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifPlayerHeadIs", "ifHeadIs"));
        ifTargetArmorContents = new ArrayList<>(4);
        ifTargetArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifTargetFeetIs", "ifTargetFeetAre", "ifTargetFootIs"));
        ifTargetArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifTargetLegIs", "ifTargetLegsAre"));
        ifTargetArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifTargetChestIs"));
        ifTargetArmorContents.add(GenericMapUtils.getTypeListFromMap(map, getItem,
                GenericItem.ANY, "ifTargetHeadIs"));
        // Only entries with a String key and a String or Integer value are kept, and enchantment
        // names that cannot be matched are dropped.
        Map<?, ?> enchantments = GenericMapUtils.getFromMapMultiple(map, Map.class,
                "ifItemEnchantments", "ifEnchantments", "ifEnchants", "ifItemEnchants", "ifMainHandEnchantments", "ifMainHandEnchants");
        ifItemMainHandEnchantment = new HashMap<>();
        if (enchantments != null) {
            for (Object keya : enchantments.keySet()) {
                Object val = enchantments.get(keya);
                if (keya instanceof String && (val instanceof String || val instanceof Integer)) {
                    Enchantment enchantment = Util.matchEnchantment((String) keya);
                    if (enchantment != null) ifItemMainHandEnchantment.put(enchantment, String.valueOf(val));
                }
            }
        }

        // The list form wins; the map form under the same keys is read only when no string list
        // was found.
        List<String> itemInventoryTypes =
                GenericMapUtils.getStringListFromMap(map, new String[]{"ifPlayerHasItem", "ifHasItem", "ifPlayerHasItems", "ifHasItems"});
        ifPlayerHasItem = new ArrayList<>();
        if (itemInventoryTypes != null) {
            for (String typeString : itemInventoryTypes) {
                GenericItem type = GenericItemHandler.get(typeString);
                if (type != null) {
                    ifPlayerHasItem.add(new TripleTuple<>(type, OperatorType.GREATER_THAN_EQUAL, 1));
                }
            }
        } else {
            Map<?, ?> valueMap = GenericMapUtils.getFromMap(map, Map.class,
                    null, "ifPlayerHasItem", "ifHasItem", "ifPlayerHasItems", "ifHasItems");
            if (valueMap != null) {
                for (Map.Entry<?, ?> entry : valueMap.entrySet()) {
                    if (entry.getValue() == null || !(entry.getKey() instanceof String)) {
                        continue;
                    }
                    // Each map value is parsed as operator plus number with ">=" as the default,
                    // so "DIAMOND: 5" means at least five diamonds.
                    DoubleTuple<OperatorType, Number> tuple =
                            OperatorType.getStatementInfo(Objects.toString(entry.getValue()), OperatorType.GREATER_THAN_EQUAL);
                    GenericItem type = GenericItemHandler.get((String) entry.getKey());
                    // Entries whose value yields no number, or whose key names an unknown item,
                    // are skipped.
                    if (!(tuple.val2() instanceof Number) || type == null) {
                        continue;
                    }
                    TripleTuple<GenericItem, OperatorType, Integer> item = new TripleTuple<>(type, tuple.val1(), tuple.val2().intValue());
                    ifPlayerHasItem.add(item);
                }
            }
        }

        // Same two-form parsing as for the player's inventory, applied to the target's inventory
        // keys.
        List<String> itemTargetInventoryTypes =
                GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetHasItem", "ifTargetHasItems"});
        ifTargetHasItem = new ArrayList<>();
        if (itemTargetInventoryTypes != null) {
            for (String typeString : itemTargetInventoryTypes) {
                GenericItem type = GenericItemHandler.get(typeString);
                if (type != null) {
                    ifTargetHasItem.add(new TripleTuple<>(type, OperatorType.GREATER_THAN_EQUAL, 1));
                }
            }
        } else {
            Map<?, ?> valueMap = GenericMapUtils.getFromMap(map, Map.class,
                    null, "ifTargetHasItem", "ifTargetHasItems");
            if (valueMap != null) {
                for (Map.Entry<?, ?> entry : valueMap.entrySet()) {
                    if (entry.getValue() == null || !(entry.getKey() instanceof String)) {
                        continue;
                    }
                    DoubleTuple<OperatorType, Number> tuple =
                            OperatorType.getStatementInfo(Objects.toString(entry.getValue()), OperatorType.GREATER_THAN_EQUAL);
                    GenericItem type = GenericItemHandler.get((String) entry.getKey());
                    if (!(tuple.val2() instanceof Number) || type == null) {
                        continue;
                    }
                    TripleTuple<GenericItem, OperatorType, Integer> item = new TripleTuple<>(type, tuple.val1(), tuple.val2().intValue());
                    ifTargetHasItem.add(item);
                }
            }
        }

        // Four mutually exclusive permission keys; the non-raw ones are prefixed with
        // "customitems.action." and the raw ones are used verbatim.
        String noManualPerm = GenericMapUtils.getFromMap(map, "ifHasPermission", String.class);
        String managedPerm = GenericMapUtils.getFromMap(map, "ifNotHasPermission", String.class);
        String manualPerm = GenericMapUtils.getFromMap(map, "ifHasPermissionRaw", String.class);
        String manualPermMissing = GenericMapUtils.getFromMap(map, "ifNotHasPermissionRaw", String.class);

        String permissionParent = (noManualPerm == null && managedPerm == null) ? "" : "customitems.action.";
        // Priority is ifHasPermission, then ifNotHasPermission, then ifHasPermissionRaw, then
        // ifNotHasPermissionRaw; only the first one present is used.
        String permissionSpecific = noManualPerm != null ? noManualPerm :
                (managedPerm != null ? managedPerm : (manualPerm != null ? manualPerm : manualPermMissing));
        // Example: ifNotHasPermission "fly" gives permission "customitems.action.fly" with
        // permissionValue false, so the check passes only when the player lacks it.
        permission = permissionSpecific == null ? null :
                permissionParent + permissionSpecific;

        permissionValue = noManualPerm != null || manualPerm != null;

        List<String> targetNoManualPerm = GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetHasPermission"});
        List<String> targetManagedPerm = GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetNotHasPermission"});
        List<String> targetManualPerm = GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetHasPermissionRaw"});
        List<String> targetManualPermMissing = GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetNotHasPermissionRaw"});

        List<String> targetPermissionSpecific = targetNoManualPerm != null ? targetNoManualPerm :
                (targetManagedPerm != null ? targetManagedPerm : (targetManualPermMissing != null ? targetManualPermMissing : targetManualPerm));

        List<String> targetPermissionSpecific2 = targetPermissionSpecific;
        if (noManualPerm == null && managedPerm == null && targetPermissionSpecific2 != null) {
            targetPermissionSpecific2 = new ArrayList<>();
            for (String str : targetPermissionSpecific) {
                targetPermissionSpecific2.add("customitems.action." + str);
            }
        }

        targetPermission = targetPermissionSpecific2;
        targetPermissionValue = noManualPerm != null || manualPerm != null;


        // The positive list takes precedence; the negated list is consulted only when no positive
        // list is configured.
        List<String> entityTypes = GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetIs", "ifTargetType", "ifTargetTypes"});

        List<String> entityNotTypes = GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetIsNot",
                "ifNotTargetType", "ifNotTargetTypes"});

        ifTargetIsValue = entityTypes != null;
        ifTargetIs = new ArrayList<>();
        entityTypes = entityTypes != null ? entityTypes : entityNotTypes;
        if (entityTypes != null) {
            for (String typeString : entityTypes) {
                // Entity names that Util.matchEntityType does not recognise are dropped.
                EntityType etype = Util.matchEntityType(typeString);
                if (etype == null) {
                    continue;
                }
                ifTargetIs.add(etype);
            }
        }

        ifSneaking = GenericMapUtils.getFromMap(map, "ifSneaking", Boolean.class);
        ifGliding = GenericMapUtils.getFromMap(map, "ifGliding", Boolean.class);
        ifFlying = GenericMapUtils.getFromMap(map, "ifFlying", Boolean.class);
        ifSwimming = GenericMapUtils.getFromMap(map, "ifSwimming", Boolean.class);
        ifCrawling = GenericMapUtils.getFromMap(map, "ifCrawling", Boolean.class);

        // Location statements are built even when their keys are absent, so later checks rely on
        // SimpleIfStatement handling a null expression.
        ifPlayerLocation = new SimpleIfStatement[5];
        // World names are lowercased here, and checkPlayerWorld then compares them
        // case-insensitively with the formatted name.
        ifWorlds = Util.lowercase(GenericMapUtils.getStringListFromMap(map, new String[]{"ifWorld", "ifWorlds", "ifInWorld", "ifInWorlds", "ifPlayerWorld", "ifPlayerWorlds"}));
        ifPlayerLocation[0] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifX", "ifPlayerX"));
        ifPlayerLocation[1] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifY", "ifPlayerY"));
        ifPlayerLocation[2] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifZ", "ifPlayerZ"));
        ifPlayerLocation[3] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifPitch", "ifPlayerPitch"));
        ifPlayerLocation[4] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifYaw", "ifPlayerYaw"));

        ifTargetLocation = new SimpleIfStatement[5];
        ifTargetWorlds = Util.lowercase(GenericMapUtils.getStringListFromMap(map, new String[]{"ifTargetInWorld", "ifTargetInWorlds", "ifTargetWorld", "ifTargetWorlds"}));
        ifTargetLocation[0] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifTargetX"));
        ifTargetLocation[1] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifTargetY"));
        ifTargetLocation[2] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifTargetZ"));
        ifTargetLocation[3] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifTargetPitch"));
        ifTargetLocation[4] = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifTargetYaw"));

        // A single operator and number, for example "< 10", with EQUALS as the default when no
        // operator is written.
        DoubleTuple<OperatorType, Number> distance = IfStatement.getSingleNumberOperator(GenericMapUtils.getStringFromMap(map, null, "ifTargetDistance"), OperatorType.EQUALS);

        ifTargetDistanceOperator = distance.val1();
        ifTargetDistance = distance.val2() == null ? null : distance.val2().doubleValue();

        ifPlayerHealth = new SimpleIfStatement(GenericMapUtils.getFromMap(map, "ifPlayerHealth", String.class, null));
        ifPlayerFoodLevel = new SimpleIfStatement(GenericMapUtils.getFromMap(map, "ifPlayerFoodLevel", String.class, null));
        ifTargetHealth = new SimpleIfStatement(GenericMapUtils.getFromMap(map, "ifTargetHealth", String.class, null));
        ifTargetFoodLevel = new SimpleIfStatement(GenericMapUtils.getFromMap(map, "ifTargetFoodLevel", String.class, null));
        ifPlayerEXP =
                new SimpleIfStatement(GenericMapUtils.getFromMap(map, String.class, null, "ifPlayerEXP", "ifPlayerExperience", "ifPlayerTotalEXP"));
        ifTargetEXP =
                new SimpleIfStatement(GenericMapUtils.getFromMap(map, String.class, null, "ifTargetEXP", "ifTargetExperience", "ifTargetTotalEXP"));
        ifPlayerEXPLevel =
                new SimpleIfStatement(GenericMapUtils.getFromMap(map, String.class, null, "ifPlayerLevel", "ifPlayerExperienceLevel"));
        ifTargetEXPLevel =
                new SimpleIfStatement(GenericMapUtils.getFromMap(map, String.class, null, "ifTargetLevel", "ifTargetExperienceLevel"));

        // The crop statement is compared against the age as a fraction of the maximum age, so
        // thresholds lie between 0 and 1.
        ifCropGrowth = new SimpleIfStatement(
                GenericMapUtils.getFromMap(map, String.class, null, "ifCropGrowth", "ifCropGrownProportion", "ifCropGrowthLevel", "ifCropAge"));

        ifDurability = new SimpleIfStatement(
                GenericMapUtils.getFromMap(map, String.class, null, "ifItemDurability", "ifDurability", "ifItemDurabilityLeft", "ifDurabilityLeft"));

        // The NotNull variant is iterated directly, and unrecognised game mode names are skipped.
        List<String> gamemodeStr = GenericMapUtils.getStringListFromMapNotNull(map, "ifGamemode", "ifGamemodes", "ifGameMode", "ifGameModes");
        ifGamemode = new ArrayList<>();
        for (String str : gamemodeStr) {
            GameMode gamemode = Util.matchGameMode(str);
            if (gamemode == null) continue;
            ifGamemode.add(gamemode);
        }

        ifWorldTime = new SimpleIfStatement(GenericMapUtils.getStringFromMap(map, null, "ifWorldTime", "ifTime"));
        ifWeather = GenericMapUtils.getStringListFromMap(map, new String[]{"ifWeather"});

        List<String> regions = GenericMapUtils.getStringListFromMap(map, new String[]{"ifInRegion", "ifInRegions"});
        List<String> notRegions = GenericMapUtils.getStringListFromMap(map, new String[]{"ifNotInRegion", "ifNotInRegions"});
        worldGuardRegionValue = regions != null;
        // One list serves both meanings, and worldGuardRegionValue records which key filled it.
        ifWorldGuardRegion = regions != null ? regions : notRegions;

        ifWorldGuardRegionMember =
                GenericMapUtils.getFromMap(map, Boolean.class, null, "ifWorldGuardRegionMember", "ifMemberOfRegion", "ifMemberInRegion", "ifRegionMember");
        ifWorldGuardRegionOwner =
                GenericMapUtils.getFromMap(map, Boolean.class, null, "ifWorldGuardRegionOwner", "ifOwnerOfRegion", "ifOwnerInRegion", "ifRegionOwner");

        Map<?, ?> variables = GenericMapUtils.getFromMapMultiple(map, Map.class,
                "ifVariable", "ifVariables", "ifItemVariable", "ifItemVariables", "ifVariableIs", "ifVariablesAre");
        ifVariables = new HashMap<>();
        if (variables != null) {
            for (Object keyx : variables.keySet()) {
                Object val = variables.get(keyx);
                if (keyx instanceof String && (val instanceof String || val instanceof Integer)) {
                    ifVariables.put((String) keyx, Objects.toString(val));
                }
            }
        }

        // Global conditions follow the same filtering as item variables: String keys with String
        // or Integer values only.
        Map<?, ?> globals = GenericMapUtils.getFromMapMultiple(map, Map.class,
                "ifGlobal", "ifGlobals", "ifGlobalVariable", "ifGlobalVariables");
        ifGlobals = new HashMap<>();
        if (globals != null) {
            for (Object keyx : globals.keySet()) {
                Object val = globals.get(keyx);
                if (keyx instanceof String && (val instanceof String || val instanceof Integer)) {
                    ifGlobals.put((String) keyx, Objects.toString(val));
                }
            }
        }

        List<String> itemFlags = GenericMapUtils.getStringListFromMap(map, new String[]{"ifItemHasFlag", "ifItemHasFlags"});
        List<String> itemNotFlags = GenericMapUtils.getStringListFromMap(map, new String[]{"ifNotItemHasFlag", "ifNotItemHasFlags"});
        // The default "or" keeps orFlags true; only an explicit "and" (ignoring case) turns it
        // off.
        orFlags = !GenericMapUtils.getFromMap(map, String.class, "or",
                "flagCombine", "combineFlags", "flagCombineFunction").equalsIgnoreCase("and");
        flagValue = itemFlags != null;
        ifHasFlag = itemFlags != null ? itemFlags : itemNotFlags;
        // The regex "^x?or$" matches "or" and "xor", so both disable the and-combination; any
        // other text keeps "and".
        andIfStatements = !GenericMapUtils.getFromMap(map, String.class, "and",
                "ifStatementCombine", "combineIfStatements", "ifCombineFunction").toLowerCase().matches("^x?or$");
        xorIfStatements = GenericMapUtils.getFromMap(map, String.class, "and",
                "ifStatementCombine", "combineIfStatements", "ifCombineFunction").equalsIgnoreCase("xor");
        invertIfResult = GenericMapUtils.getFromMap(map, Boolean.class, false,
                "invertIfResult", "invertIfStatementResult", "negnegateateIfResult", "negateIfStatementResult");
    }

    /**
     * Returns null when no damage rule exists and false when there is a rule but no item;
     * otherwise it compares the version-specific damage value with the configured number.
     */
    private Boolean checkItemDamage(ItemStack item) {
        if (ifItemDamage == null || ifItemDamageOperator == null) {
            return null;
        }
        if (item == null) {
            return false;
        }
        double damage = SafeVersion.CURRENT.getDamage(item);
        return ifItemDamageOperator.applyBoolean(damage, ifItemDamage);
    }

    /**
     * A registered custom block at the block's location is matched as that custom item; otherwise
     * the block's plain material is compared.
     */
    public Boolean checkBlock(Block blockHandler) {
        if (!(blockHandler != null && ifBlockType != null && !ifBlockType.isEmpty())) {
            return null;
        }
        CustomItem cItem = CustomItemBlockHandler.get(blockHandler.getLocation());
        if (cItem != null) {
            return GenericItemHandler.contains(ifBlockType, cItem);
        }
        return GenericItemHandler.contains(ifBlockType, blockHandler.getType());
    }

    /**
     * Null when no block is given or the statement is not valid; a block that cannot age fails the
     * check.
     */
    private Boolean checkCropGrowth(Block blockHandler) {
        if (!(blockHandler != null && ifCropGrowth != null && ifCropGrowth.isValid())) {
            return null;
        }
        if (!SafeVersion.CURRENT.isAgeable(blockHandler)) {
            return false;
        }
        double age = SafeVersion.CURRENT.getAge(blockHandler);
        double maxAge = SafeVersion.CURRENT.getMaximumAge(blockHandler);
        // Example: age 3 of maximum 7 compares about 0.43 against the configured threshold.
        return ifCropGrowth.withLeft(age / maxAge).execute();
    }

    /**
     * Null also when the item has no tracked durability, so items without durability give no
     * verdict.
     */
    private Boolean checkDurability(ItemStack item) {
        if (!(item != null && ifDurability != null && ifDurability.isValid())) {
            return null;
        }
        Integer damage = CustomItemDamageHandler.tryGetDurability(item);
        if (damage == null) {
            return null;
        }
        int maxDurability = CustomItemDamageHandler.getMaxDurability(item);
        // Remaining durability is maximum minus damage, for example 250 - 40 = 210 uses left.
        return ifDurability.withLeft(maxDurability - damage).execute();
    }

    private Boolean checkEntity(Entity targetEntity) {
        if (targetEntity == null || ifTargetIs == null || ifTargetIs.isEmpty()) {
            return null;
        }
        // With a negated list the membership result is inverted: a zombie target against
        // ifTargetIsNot [ZOMBIE] gives false.
        return ifTargetIs.contains(targetEntity.getType()) == ifTargetIsValue;
    }

    /**
     * Each movement-state check passes when the player's live flag equals the configured Boolean.
     */
    private Boolean checkSneaking(Player player) {
        return ifSneaking == null ? null : player.isSneaking() == ifSneaking;
    }

    private Boolean checkFlying(Player player) {
        return ifFlying == null ? null : player.isFlying() == ifFlying;
    }

    private Boolean checkGliding(Player player) {
        return ifGliding == null ? null : player.isGliding() == ifGliding;
    }

    private Boolean checkSwimming(Player player) {
        return ifSwimming == null ? null : player.isSwimming() == ifSwimming;
    }

    /**
     * Walks the line of sight up to 8 blocks, skips air, and lets the first solid block decide;
     * false when only air was found.
     */
    private Boolean checkThroughType(Player player) {
        if (ifThroughType.isEmpty()) {
            return null;
        }
        // A null transparent set makes Bukkit treat only air as see-through while building the
        // sight line.
        for (Block block : player.getLineOfSight(null, 8)) {
            if (Util.isAir(block.getType())) continue;
            CustomItem cItem = CustomItemBlockHandler.get(block.getLocation());
            if (cItem != null) {
                return GenericItemHandler.contains(ifThroughType, cItem);
            }
            return GenericItemHandler.contains(ifThroughType, block.getType());
        }
        return false;
    }

    /**
     * The coordinate checks differ only in the array index and the location component passed to
     * checkFromArray.
     */
    private Boolean checkPlayerX(Player player, Function<String, String> format) {
        return checkFromArray(ifPlayerLocation, 0, player.getLocation().getX(), format);
    }

    private Boolean checkPlayerY(Player player, Function<String, String> format) {
        return checkFromArray(ifPlayerLocation, 1, player.getLocation().getY(), format);
    }

    private Boolean checkPlayerZ(Player player, Function<String, String> format) {
        return checkFromArray(ifPlayerLocation, 2, player.getLocation().getZ(), format);
    }

    private Boolean checkPlayerPitch(Player player, Function<String, String> format) {
        return checkFromArray(ifPlayerLocation, 3, player.getLocation().getPitch(), format);
    }

    /**
     * Yaw is shifted into the 0–360 range before comparing, so configured yaw values never need to
     * be negative.
     */
    private Boolean checkPlayerYaw(Player player, Function<String, String> format) {
        double yaw = player.getLocation().getYaw();
        double ytoAdd = 0;
        if (yaw < 0) {
            double ydiff = -yaw;
            // Adds as many full turns as needed: -90 becomes 270, -720 becomes 0 and -360.5
            // becomes 359.5.
            int turnsNeeded = (int) Math.ceil(ydiff / 360);
            ytoAdd = 360 * turnsNeeded;
        }
        return checkFromArray(ifPlayerLocation, 4, yaw + ytoAdd, format);
    }

    /**
     * Target checks give null when there is no target entity, which marks them as not applicable.
     */
    private Boolean checkTargetX(Entity player, Function<String, String> format) {
        return player == null ? null : checkFromArray(ifTargetLocation, 0, player.getLocation().getX(), format);
    }

    private Boolean checkTargetY(Entity player, Function<String, String> format) {
        return player == null ? null : checkFromArray(ifTargetLocation, 1, player.getLocation().getY(), format);
    }

    private Boolean checkTargetZ(Entity player, Function<String, String> format) {
        return player == null ? null : checkFromArray(ifTargetLocation, 2, player.getLocation().getZ(), format);
    }

    private Boolean checkTargetPitch(Entity player, Function<String, String> format) {
        return player == null ? null : checkFromArray(ifTargetLocation, 3, player.getLocation().getPitch(), format);
    }

    /**
     * Uses the same yaw normalisation as checkPlayerYaw, applied to the target's location.
     */
    private Boolean checkTargetYaw(Entity player, Function<String, String> format) {
        if (player == null) {
            return null;
        }
        double yaw = player.getLocation().getYaw();
        double ytoAdd = 0;
        if (yaw < 0) {
            double ydiff = -yaw;
            int turnsNeeded = (int) Math.ceil(ydiff / 360);
            ytoAdd = 360 * turnsNeeded;
        }
        return player == null ? null : checkFromArray(ifTargetLocation, 4, yaw + ytoAdd, format);
    }

    /**
     * Null for a missing array, an index past its end or an empty slot; otherwise the right side
     * is placeholder-formatted before the comparison runs.
     */
    private Boolean checkFromArray(SimpleIfStatement[] arr, int index, Object left, Function<String, String> format) {
        return arr == null || arr.length <= index || arr[index] == null ? null : arr[index].withLeft(left).withRightFormatted(format).execute();
    }

    /**
     * Passes when any configured slot name, after placeholder formatting, equals the slot's name
     * ignoring case.
     */
    private Boolean checkSlot(SafeEquipmentSlot slot, Function<String, String> format) {
        if (ifSlot == null || ifSlot.isEmpty()) {
            return null;
        }
        for (String str : ifSlot) {
            if (format.apply(str).equalsIgnoreCase(slot.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails when the player wears no complete set, and passes only when the set's category is one
     * of those configured.
     */
    private Boolean checkFullArmorSet(Player player) {
        if (ifFullSetCategories == null || ifFullSetCategories.isEmpty()) {
            return null;
        }
        CustomArmorCategory set = CustomArmorCategoryHandler.getArmorCategoryFullSet(player);
        if (set == null) {
            return false;
        }
        return ifFullSetCategories.contains(set);
    }

    /**
     * Skipped with null when every slot list holds only ANY entries.
     */
    private Boolean checkPlayerArmor(Player player) {
        if (isAny(ifPlayerArmorContents)) {
            return null;
        }
        return checkArmor(player.getInventory().getArmorContents(), ifPlayerArmorContents);
    }

    /**
     * Non-living targets give null, while living targets that are not players fail the armor test.
     */
    private Boolean checkTargetArmor(Entity entity) {
        if (isAny(ifTargetArmorContents)) {
            return null;
        }
        if (!(entity instanceof LivingEntity)) {
            return null;
        }
        if (!(entity instanceof Player)) {
            return false;
        }
        return checkArmor(((Player) entity).getInventory().getArmorContents(), ifTargetArmorContents);
    }

    /**
     * Returns false as soon as one slot list contains a concrete item other than ANY.
     */
    private boolean isAny(List<List<GenericItem>> arr) {
        if (arr == null || arr.isEmpty() || Util.isDeepEmpty(ifTargetArmorContents)) {
            return true;
        }
        for (List<GenericItem> more : arr) {
            if (more == null) {
                continue;
            }
            for (GenericItem item : more) {
                if (item != null && !item.isAny()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Tests the four armor pieces against the slot lists using the same and/or/xor setting as the
     * whole condition; the count of matching slots is kept in nulls.
     */
    private Boolean checkArmor(ItemStack[] armor, List<List<GenericItem>> comparing) {
        boolean xor = xorIfStatements;
        boolean and = andIfStatements;
        boolean or = !and && !xor;
        int nulls = 0;
        if (comparing == null || comparing.isEmpty() || Util.isDeepEmpty(comparing)) {
            return null;
        }
        for (int i = 0; i < armor.length; i++) {
            List<GenericItem> any = comparing.get(i);
            // A null slot list means the slot must be empty: air or no item counts as a match
            // there.
            if (any == null) {
                if (armor[i] == null || armor[i].getType() == Material.AIR) {
                    if (or) {
                        return true;
                    }
                    nulls++;
                    continue;
                }
                if (and) {
                    return false;
                }
                continue;
            }
            // Example in and mode: boots match, leggings do not, so the method returns false at
            // index 1.
            if (GenericItemHandler.contains(any, armor[i])) {
                if (or) {
                    return true;
                }
                nulls++;
            } else if (and) {
                return false;
            }
        }
        if (or) {
            return false;
        }
        // In xor mode exactly one matching slot passes; in and mode all four slots must have
        // matched.
        if (xor) {
            return nulls == 1;
        } else {
            return nulls == 4;
        }
    }

    /**
     * No distance rule gives null, and a missing target gives false.
     */
    private Boolean checkTargetDistance(Player player, Entity targetEntity) {
        if (ifTargetDistance == null || ifTargetDistanceOperator == null) {
            return null;
        }
        if (targetEntity == null) {
            return false;
        }
        if (ifTargetDistance < 0) {
            return true;
        }
        // Compares the straight-line distance between the two locations with the configured value
        // using the parsed operator.
        return ifTargetDistanceOperator.applyBoolean(player.getLocation().distance(targetEntity.getLocation()), ifTargetDistance);
    }

    /**
     * Passes when the player's current game mode is one of the configured modes.
     */
    private Boolean checkGamemode(Player player) {
        return ifGamemode == null || ifGamemode.isEmpty() ? null : ifGamemode.contains(player.getGameMode());
    }

    /**
     * Each configured name is placeholder-formatted first, so world names may contain
     * placeholders.
     */
    private Boolean checkPlayerWorld(Player player, Function<String, String> format) {
        if (ifWorlds == null || ifWorlds.isEmpty()) {
            return null;
        }
        for (String string : ifWorlds) {
            if (player.getWorld().getName().equalsIgnoreCase(format.apply(string))) {
                return true;
            }
        }
        return false;
    }

    private Boolean checkTargetWorld(Entity player, Function<String, String> format) {
        if (ifTargetWorlds == null || ifTargetWorlds.isEmpty()) {
            return null;
        }
        for (String string : ifTargetWorlds) {
            if (player.getWorld().getName().equalsIgnoreCase(format.apply(string))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clear weather means neither storm nor thunder, and a storm satisfies "rain" or "storm"; the
     * loop passes on the first configured word that fits.
     */
    private Boolean checkWeather(Player player) {
        if (ifWeather == null || ifWeather.isEmpty()) {
            return null;
        }
        boolean rain = player.getWorld().hasStorm();
        boolean thunder = player.getWorld().isThundering();
        for (String str : ifWeather) {
            if (!rain && !thunder && str.toLowerCase().matches("clear|none|nothing")) {
                return true;
            }
            if (thunder && str.toLowerCase().matches("thunder|ligtning")) {
                return true;
            }
            if (rain && str.toLowerCase().matches("rain|storm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the world's tick time, 0 to 23999 in Bukkit, with the formatted statement.
     */
    private Boolean checkWorldTime(Player player, Function<String, String> format) {
        if (ifWorldTime == null) {
            return null;
        }
        return ifWorldTime.withLeft(player.getWorld().getTime()).withRightFormatted(format).execute();
    }

    /**
     * A custom item is compared by its custom identity, and any other item by its material; null
     * when no item or no types are given.
     */
    private Boolean checkItem(ItemStack item, List<GenericItem> types) {
        if (types == null || item == null || types.isEmpty()) {
            return null;
        }
        CustomItem cItem = CustomItemHandler.getCustomItem(item);
        return cItem != null ? GenericItemHandler.contains(types, cItem) : GenericItemHandler.contains(types, item.getType());
    }

    private Boolean checkMainHand(Player player) {
        return checkItem(SafeVersion.CURRENT.getItemInMainHand(player), ifItemMainHandType);
    }

    /**
     * The operator is the text before the trailing digits and the level is the first run of
     * digits; for ">= 3" this gives ">=" and 3.
     */
    private Boolean checkMainHandEnchantments(Player player) {
        if (ifItemMainHandEnchantment.isEmpty()) {
            return null;
        }
        ItemStack item = SafeVersion.CURRENT.getItemInMainHand(player);
        for (Enchantment enchantment : ifItemMainHandEnchantment.keySet()) {
            String value = ifItemMainHandEnchantment.get(enchantment);
            String operatorToMatch = value.replaceAll("^(.+?) *[0-9]+$", "$1");
            String numberToMatch = value.replaceAll("^.*?([0-9]+).*?$", "$1");
            // Values with no digits, such as "abc", leave numberToMatch unchanged and are skipped
            // instead of failing.
            if (!numberToMatch.matches("^[0-9]+$")) continue;
            OperatorType type = OperatorType.get(operatorToMatch);
            // An unrecognised operator falls back to EQUALS.
            type = type == null ? OperatorType.EQUALS : type;
            int level = Integer.valueOf(numberToMatch);
            // Every configured enchantment must pass; the first failing one ends the check with
            // false.
            if (!type.applyBoolean(item.getEnchantmentLevel(enchantment), level)) {
                return false;
            }
        }
        return true;
    }

    private Boolean checkOffHand(Player player) {
        return checkItem(SafeVersion.CURRENT.getItemInOffHand(player), ifItemOffHandType);
    }

    /**
     * Null when no permission key was configured, so that absence does not affect the result.
     */
    private Boolean checkPermission(Player player) {
        if (permission == null) {
            return null;
        }
        return player.hasPermission(permission) == permissionValue;
    }

    /**
     * The target must hold every listed permission for val to remain true.
     */
    private Boolean checkTargetPermission(Entity player) {
        if (targetPermission == null || targetPermission.isEmpty() || player == null) {
            return null;
        }
        boolean val = true;
        for (String s : targetPermission) {
            val &= player.hasPermission(s);
        }
        return val == permissionValue;
    }

    /**
     * Returns null when WorldGuard is absent, when the lookup itself gives null or when it throws,
     * so region problems never fail a condition.
     */
    private Boolean checkWGRegion(Player player, Block block) {
        try {
            if (!Main.hasWorldGuard) {
                return null;
            }
            // The clicked block's location is used when there is one; otherwise the player's own
            // location.
            Boolean val = WorldGuardHandler.inWorldGuardRegion(block == null ? player.getLocation() : block.getLocation(), ifWorldGuardRegion);
            return val == null ? null : val == worldGuardRegionValue;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Tests whether the player is a member of a region at the location and compares the answer
     * with the configured Boolean.
     */
    private Boolean checkWGMember(Player player, Block block) {
        try {
            if (ifWorldGuardRegionMember == null) {
                return null;
            }
            Boolean val = WorldGuardHandler.inWorldGuardRegionWhereMember(block == null ? player.getLocation() : block.getLocation(), player);
            return val == null ? null : val == ifWorldGuardRegionMember;
        } catch (Exception ex) {
            return null;
        }
    }

    private Boolean checkWGOwner(Player player, Block block) {
        try {
            if (ifWorldGuardRegionMember == null) {
                return null;
            }
            Boolean val = WorldGuardHandler.inWorldGuardRegionWhereOwner(block == null ? player.getLocation() : block.getLocation(), player);
            return val == null ? null : val == ifWorldGuardRegionOwner;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Null unless at least one inventory rule exists.
     */
    private Boolean checkItemInPlayerInventory(Player player) {
        if (player == null || ifPlayerHasItem == null || ifPlayerHasItem.isEmpty()) {
            return null;
        }
        return checkItem(player.getInventory().getContents(), ifPlayerHasItem);
    }

    private Boolean checkItemInTargetInventory(Entity player) {
        if (player == null || ifTargetHasItem == null || ifTargetHasItem.isEmpty()) {
            return null;
        }
        if (!(player instanceof InventoryHolder)) {
            return false;
        }
        // Comparing with Boolean.TRUE turns a null result into false for target inventories.
        return checkItem(((InventoryHolder) player).getInventory().getContents(), ifTargetHasItem) == Boolean.TRUE;
    }

    /**
     * Sums the stack amounts per configured item across the whole inventory, then applies each
     * rule to that total; all rules must pass.
     */
    private Boolean checkItem(ItemStack[] items, List<TripleTuple<GenericItem, OperatorType, Integer>> types) {
        if (items == null || types == null || types.isEmpty()) {
            return null;
        }
        Map<GenericItem, Integer> typeCount = new HashMap<>();
        for (TripleTuple<GenericItem, OperatorType, Integer> type : types) {
            for (ItemStack item : items) {
                if (item == null) continue;
                // Matching ignores stack size so that stacks of 3 and 4 diamonds add up to 7 for a
                // rule such as ">= 5".
                if (!type.val1().isItemStackIgnoreAmount(item)) continue;
                int count = typeCount.getOrDefault(type.val1(), 0);
                typeCount.put(type.val1(), count + item.getAmount());
            }
        }
        for (TripleTuple<GenericItem, OperatorType, Integer> check : types) {
            if (!check.val2().applyBoolean(typeCount.getOrDefault(check.val1(), 0), check.val3())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The health, food, experience and level checks supply the live value as the left side and let
     * SimpleIfStatement decide.
     */
    private Boolean checkHealth(Player player) {
        return ifPlayerHealth.withLeft(player.getHealth()).execute();
    }

    private Boolean checkTargetHealth(Entity player) {
        // Targets that are not living entities give null for the health check.
        return player instanceof LivingEntity ? ifTargetHealth.withLeft(((LivingEntity) player).getHealth()).execute() : null;
    }

    private Boolean checkHunger(Player player) {
        return ifPlayerFoodLevel.withLeft(player.getFoodLevel()).execute();
    }

    private Boolean checkPlayerEXP(Player player) {
        return ifPlayerEXP.withLeft(player.getTotalExperience()).execute();
    }

    /**
     * Experience, level and food checks on a target apply only to players and give null for other
     * entities.
     */
    private Boolean checkTargetEXP(Entity player) {
        return player instanceof Player ? ifTargetEXP.withLeft(((Player) player).getTotalExperience()).execute() : null;
    }

    private Boolean checkPlayerLevel(Player player) {
        return ifPlayerEXPLevel.withLeft(player.getLevel()).execute();
    }

    private Boolean checkTargetLevel(Entity player) {
        return player instanceof Player ? ifTargetEXPLevel.withLeft(((Player) player).getLevel()).execute() : null;
    }

    private Boolean checkTargetFoodLevel(Entity player) {
        return player instanceof Player ? ifTargetFoodLevel.withLeft(((Player) player).getFoodLevel()).execute() : null;
    }

    /**
     * The variable key is used as written, and only the comparison text is placeholder-formatted.
     */
    private Boolean checkVariables(Player player, ItemStack item, Function<String, String> format) {
        if (ifVariables.isEmpty()) {
            return null;
        }
        // hasResult is set once any statement produces a result, true or false. If no statement
        // applies, the whole check is skipped with null.
        boolean value = true;
        boolean hasResult = false;
        for (Map.Entry<String, String> entry : ifVariables.entrySet()) {
            Integer actualVal = GenericItemVariableHandler.getVariableInt(item, entry.getKey());
            SimpleIfStatement statement = new SimpleIfStatement(entry.getValue());
            // The item's integer variable becomes the left side; the results of all statements
            // with a verdict are joined with and.
            Boolean b = statement.withRightFormatted(format).withLeft(actualVal).execute();
            if (b != null) {
                hasResult = true;
                value = value && b;
            }
        }
        return hasResult ? value : null;
    }

    /**
     * Unlike item variables, the global key is placeholder-formatted too, so one entry can name a
     * per-player global.
     */
    private Boolean checkGlobals(Function<String, String> format) {
        if (ifGlobals.isEmpty()) {
            return null;
        }
        boolean value = true;
        boolean hasResult = false;
        for (Map.Entry<String, String> entry : ifGlobals.entrySet()) {
            Integer actualVal = GenericItemGlobalVariableHandler.getVariableInt(format.apply(entry.getKey()));
            SimpleIfStatement statement = new SimpleIfStatement(entry.getValue());
            Boolean b = statement.withRightFormatted(format).withLeft(actualVal).execute();
            if (b != null) {
                hasResult = true;
                value = value && b;
            }
        }
        return hasResult ? value : null;
    }

    /**
     * Counts how many sub-results are true and stops early where the combine mode allows: the
     * first false in and mode, the first true in or mode, or a second true in xor mode.
     */
    private boolean combineChecks(Player player, Cancellable bukkitEvent,
                                  Block block, BlockFace clickedFace, Entity targetEntity, ItemStack item,
                                  SafeEquipmentSlot slot, GenericItemAction placeholders, Boolean... subResults) {
        // returnval is the failing verdict and initialReturnval the passing verdict, both already
        // adjusted for invertIfResult.
        boolean returnval = invertIfResult;
        boolean initialReturnval = !invertIfResult;
        boolean hasAny = false;
        int trues = 0;
        int toReach = 0;
        List<Boolean> results = Arrays.asList(subResults);
        for (GenericItemActionCondition condition : inner) {
            results.add(condition.check(player, bukkitEvent, block,
                    clickedFace, targetEntity, item, slot, placeholders));
        }
        for (Boolean l : results) {
            toReach++;
            // Null results are neither true nor false and do not count towards hasAny.
            if (l == null) continue;
            if (l) {
                trues++;
            }
            hasAny = true;
            if (andIfStatements && !l) {
                return returnval;
            } else if (!andIfStatements && l) {
                if (xorIfStatements) {
                    // Example in xor mode: results true, null, true stop at the second true and
                    // return the failing verdict.
                    if (trues > 1) {
                        return returnval;
                    }
                } else {
                    return initialReturnval;
                }
            }
        }
        // Since ^ binds tighter than ||, a list with no non-null result yields true no matter what
        // invertIfResult is; otherwise and mode passes, xor passes with exactly one true, and or
        // mode fails because no true was seen.
        return !hasAny || (andIfStatements || (xorIfStatements && trues == 1)) ^ invertIfResult;
    }

    public boolean check(Player player, Cancellable bukkitEvent, Block block, BlockFace clickedFace,
                         Entity targetEntity, ItemStack item, SafeEquipmentSlot slot, GenericItemAction placeholders) {
        // The formatter binds the current player, block, target, placeholders and item so that
        // configured text can use placeholders.
        Function<String, String> format = s -> GenericItemAction.formatString(s, player, block, targetEntity, placeholders, item);
        // Both true and null count as a pass; only an explicit false from runAll fails the
        // condition.
        return GenericItemActionConditionChecks.runAll(map,
                new GenericItemActionCallerParameters(player, bukkitEvent, block, clickedFace, targetEntity, item, slot, placeholders), format)
                != Boolean.FALSE;
    }
}
