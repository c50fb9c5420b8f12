/*
 * Lists the kinds of action an item can run, each pairing a material shown in the inventory with
 * the names that configuration may use for it. get() turns a configured name into a type by
 * trying, in declaration order, every name of every constant, ignoring case and also accepting the
 * name with an "s" appended. An empty, null or unknown name gives NONE. The first name of each
 * constant is what getYAMLName returns, and getFriendlyName builds a label from the constant's own
 * identifier.
 */
package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.version.SafeMaterial;

import static com.mirebex.customitems.version.SafeMaterial.*;

/**
 * The types of actions that an item can run
 *
 */
public enum GenericItemActionType {
    /**
     * NONE has a null material, so getInventoryMaterial returns null for it, and get() also falls
     * back to it for names that match nothing.
     */
    NONE(null, "none", "doNothing"),
    
    /**
     * A name listed here as its own plural, such as "sendMessages", is also reached through the
     * "s" rule in get(), so both spellings resolve to this constant.
     */
    SEND_MESSAGE(STRING, "sendMessage", "sendMessages"),
    PLAYER_RUN_COMMAND(COMMAND_BLOCK, "playerRunCommand", "playerRunCommands"),
    CONSOLE_RUN_COMMAND(CHAIN_COMMAND_BLOCK, "consoleRunCommand", "consoleRunCommands"),
    
    DESTROY_ITEM_USED(DAMAGED_ANVIL, "destroyItemUsed", "removeItemUsed"),
    DAMAGE_ITEM_USED(CHIPPED_ANVIL, "damageItem", "damageItemUsed"),
    REPAIR_ITEM_USED(ANVIL, "repairItem", "repairItemUsed"),
    
    SET_BLOCK_TYPE(WHITE_STAINED_GLASS, "setBlock", "setBlockType"),
    SET_THROUGH_BLOCK_TYPE(WATER_BUCKET, "setThroughBlock", "setThroughBlockType"),
    PLACE_BLOCK(GRASS, "placeBlock"),
    
    SET_ITEM_NAME(NAME_TAG, "setItemName", "setItemDisplayName"),
    SET_ITEM_LORE(NAME_TAG, "setItemLore", "setLore"),
    SET_ITEM_TEXTURE_ID(PAINTING, "setItemTextureID", "setTextureID"),
    
    SET_VARIABLE(NAME_TAG, "setVariable"),
    DELETE_VARIABLE(NAME_TAG, "deleteVariable", "removeVariable"),
    ADD_TO_VARIABLE(NAME_TAG, "addToVariable"),
    SUBTRACT_FROM_VARIABLE(NAME_TAG, "subtractFromVariable"),

    SET_GLOBAL(NAME_TAG, "setGlobal", "setGlobalVariable"),
    ADD_TO_GLOBAL(NAME_TAG, "addToGlobal", "addToGlobalVariable"),
    SUBTRACT_FROM_GLOBAL(NAME_TAG, "subtractFromGlobal", "subtractFromGlobalVariable"),
    
    /**
     * Only "playerAddEXP" is returned by getYAMLName; the other names here are accepted by get()
     * but never written back.
     */
    ADD_EXP(EXPERIENCE_BOTTLE, "playerAddEXP", "addEXP", "giveEXP", "playerGiveEXP", "playerAddExperience"),
    REMOVE_EXP(EXPERIENCE_BOTTLE, "playerRemoveEXP", "removeEXP", "playerRemoveExperience"),
    SET_EXP(EXPERIENCE_BOTTLE, "playerSetEXP", "setEXP", "playerSetExperience"),
    ADD_LEVEL(EXPERIENCE_BOTTLE, "playerAddLevel", "addLevel", "playerAddLevels", "addLevels"),
    REMOVE_LEVEL(EXPERIENCE_BOTTLE, "playerRemoveLevel", "removeLevel", "playerRemoveLevels", "removeLevels"),
    SET_LEVEL(EXPERIENCE_BOTTLE, "playerSetLevel", "setLevel", "playerSetLevels", "setLevels"),
    TARGET_ADD_EXP(EXPERIENCE_BOTTLE, "targetAddEXP", "targetGiveEXP"),
    TARGET_REMOVE_EXP(EXPERIENCE_BOTTLE, "targetRemoveEXP"),
    TARGET_SET_EXP(EXPERIENCE_BOTTLE, "targetSetEXP"),
    TARGET_ADD_LEVEL(EXPERIENCE_BOTTLE, "targetAddLevel", "targetAddLevels"),
    TARGET_REMOVE_LEVEL(EXPERIENCE_BOTTLE, "targetRemoveLevel", "targetRemoveLevels"),
    TARGET_SET_LEVEL(EXPERIENCE_BOTTLE, "targetSetLevel", "targetSetLevels"),

    SET_DROPS(GHAST_TEAR, "setDrops", "setDrop"),

    GIVE_PLAYER_ITEM(DIAMOND, "givePlayerItem", "playerGiveItem"),
    PLAYER_REMOVE_ITEM(FLINT, "playerRemoveItem", "removePlayerItem"),
    TARGET_GIVE_ITEM(DIAMOND, "giveTargetItem", "targetGiveItem"),
    TARGET_REMOVE_ITEM(GLASS_BOTTLE, "targetRemoveItem", "removeTargetItem"),
    
    ADD_FOOD(APPLE, "addFood"),
    SET_FOOD(GOLDEN_APPLE, "setFood"),
    ADD_SATURATION(BEEF, "addSaturation"),
    SET_SATURATION(COOKED_BEEF, "setSaturation"),
    ADD_HEALTH(REDSTONE, "addHealth"),
    SET_HEALTH(REDSTONE_BLOCK, "setHealth"),
    DAMAGE_PLAYER(RED_DYE, "damagePlayer"),
    ADD_FIRE_TICKS(FIRE_CHARGE, "addFireTicks"),
    /**
     * Same material as SET_THROUGH_BLOCK_TYPE and EXTINGUISH_TARGET, so the material alone does
     * not identify a type.
     */
    EXTINGUISH_PLAYER(WATER_BUCKET, "extinguish", "extinguishPlayer"),
    TELEPORT_PLAYER(ENDER_PEARL, "teleportPlayer", "teleport"),
    PLAYER_PLAY_SOUND(JUKEBOX, "playSound", "playerPlaySound"),

    TARGET_PLAY_SOUND(JUKEBOX, "targetPlaySound"),

    PLAYER_SPAWN_PARTICLE(NETHER_PORTAL, "playerSpawnParticle", "showParticle", "spawnParticle"),
    TARGET_SPAWN_PARTICLE(NETHER_PORTAL, "targetSpawnParticle", "targetShowParticle"),
    
    PLAYER_ADD_EFFECTS(POTION, "addEffectsToPlayer", "playerAddEffects", "playerAddEffect"),
    PLAYER_CLEAR_EFFECTS(GLASS_BOTTLE, "clearPlayerEffects", "playerClearEffects"),
    PLAYER_REMOVE_EFFECTS(LINGERING_POTION, "removePlayerEffects", "playerRemoveEffects", "playerRemoveEffect"),
    
    TARGET_ADD_FOOD(APPLE, "targetAddFood"),
    TARGET_SET_FOOD(GOLDEN_APPLE, "targetSetFood"),
    TARGET_ADD_SATURATION(BEEF, "targetAddSaturation"),
    TARGET_SET_SATURATION(COOKED_BEEF, "targetSetSaturation"),
    TARGET_ADD_HEALTH(REDSTONE, "addTargetHealth", "targetAddHealth"),
    TARGET_SET_HEALTH(REDSTONE_BLOCK, "setTargetHealth", "targetSetHealth"),
    DAMAGE_TARGET(RED_DYE, "damageTarget"),
    KILL_TARGET(RED_WOOL, "killTarget"),
    DESPAWN_TARGET(BLACK_WOOL, "despawnTarget", "removeTarget"),
    TARGET_ADD_FIRE_TICKS(FIRE_CHARGE, "targetAddFireTicks"),
    EXTINGUISH_TARGET(WATER_BUCKET, "extinguishTarget"),
    TELEPORT_TARGET(ENDER_PEARL, "teleportTarget"),
    
    TARGET_ADD_EFFECTS(POTION, "addEffectsToTarget", "targetAddEffects", "targetAddEffect"),
    TARGET_CLEAR_EFFECTS(GLASS_BOTTLE, "clearTargetEffects", "targetClearEffects"),
    TARGET_REMOVE_EFFECTS(LINGERING_POTION, "removeTargetEffects", "targetRemoveEffects", "targetRemoveEffect"),
    
    CANCEL(BARRIER, "cancel"),
    UNCANCEL(LIME_STAINED_GLASS_PANE, "unCancel"),
    
    /**
     * With the "s" rule, "skript" and "skripts" are both accepted twice over, through the names
     * listed and through the appended "s".
     */
    RUN_SKRIPT(SafeMaterial.BIRCH_SIGN, "runSkript", "runSkripts", "skript", "skripts"), // Run Skripts
    
    RUN_DRUPI(SafeMaterial.JUNGLE_SIGN,
    		  "runDrupi", "runDrupiScripts", "runDrupiScript", "callDrupiEvent", "callDrupiEvents"), // Call Drupi Events
    
    RUN_ACTIONS(SafeMaterial.OAK_SIGN, "runActions", "runAction"),
    
    /**
     * Last constant, so a name shared with an earlier constant would never reach it, because get()
     * returns on the first match.
     */
    CONSOLE_PRINT(SafeMaterial.PAPER, "printToConsole", "println");
    
    
    private SafeMaterial inventoryMaterial;
    /**
     * Kept in declared order, because index 0 is treated as the name used in configuration.
     */
    private String[] names;
    
    GenericItemActionType(SafeMaterial inventoryMaterial, String... names) {
        this.inventoryMaterial = inventoryMaterial;
        this.names = names;
    }
    
    public SafeMaterial getInventoryMaterial() {
        return inventoryMaterial;
    }
    
    /**
     * Returns the backing array itself, so changing its contents changes what get() accepts.
     */
    public String[] getNames() {
        return names;
    }
    
    /**
     * For example, SET_ITEM_TEXTURE_ID passes "SET ITEM TEXTURE ID" to Util.capitalizeWithSpaces.
     */
    public String getFriendlyName() {
        return Util.capitalizeWithSpaces(name().replaceAll("_", " "));
    }
    
    /**
     * Reordering a constant's names changes the key this returns.
     */
    public String getYAMLName() {
        return getNames()[0];
    }
    
    public static GenericItemActionType get(String name) {
        if (name == null || name.isEmpty()) return NONE;
        
        for (GenericItemActionType type : values()) {
            // A name such as "targetAddEXPs" matches TARGET_ADD_EXP through the appended "s", even
            // though that plural is not listed.
            for (String typeName : type.names) if (name.equalsIgnoreCase(typeName) || name.equalsIgnoreCase(typeName + "s")) return type;
        }
        
        return NONE;
    }
}
