/*
 * Lists each trigger a generic item can react to, pairing an icon material shown in inventories, a
 * flag for whether config may give it an interval, and one or more accepted names. Constants built
 * with the shorter constructor get the flag false, so only the four held, carried or worn triggers
 * accept an interval. Config text is resolved back to a constant by get, while getYAMLName
 * supplies the name written when saving.
 */
package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.version.SafeMaterial;

public enum GenericItemHandleType {
	/*
	 * The first string is the "official" name for the type and is used when saving it to the config.
	 * Any further strings are accepted aliases.
	 */

	RIGHT_CLICK_AIR(SafeMaterial.LIGHT_BLUE_STAINED_GLASS, "rightClickAir"),

	RIGHT_CLICK_BLOCK(SafeMaterial.COBBLESTONE, "rightClickBlock"),

	RIGHT_CLICK(SafeMaterial.DARK_OAK_BUTTON, "rightClick", "rightClicks"),


	LEFT_CLICK_AIR(SafeMaterial.BLUE_STAINED_GLASS, "leftClickAir"),

	LEFT_CLICK_BLOCK(SafeMaterial.STONE, "leftClickBlock"),

	LEFT_CLICK(SafeMaterial.GLASS, "leftClick", "leftClicks"),


	HIT_MOB(SafeMaterial.WOODEN_SWORD, "hitEntity", "hitMob", "hitLivingEntity"),

	HIT_PLAYER(SafeMaterial.IRON_SWORD, "hitPlayer", "leftClickPlayer"),

	SHEAR_MOB(SafeMaterial.SHEARS, "shearEntity", "sheerEntity", "shearMob", "sheerMob"),

	SLAY_MOB(SafeMaterial.GOLDEN_SWORD, "slayMob", "killMob", "slayEntity", "killEntity"),

	SLAY_PLAYER(SafeMaterial.DIAMOND_SWORD, "slayPlayer", "killPlayer"),


	RIGHT_CLICK_PLAYER(SafeMaterial.PLAYER_HEAD, "rightClickPlayer"),

	RIGHT_CLICK_ENTITY(SafeMaterial.ZOMBIE_HEAD, "rightClickEntity", "rightClickMob"),


	MINE(SafeMaterial.DIAMOND_PICKAXE, "mine"),

	BLOCK_BREAK(SafeMaterial.WOODEN_PICKAXE, "blockBreak", "breakBlock"),

	BLOCK_PLACE(SafeMaterial.DIAMOND_BLOCK, "blockPlace", "placeBlock"),

	BLOCK_HIT(SafeMaterial.REDSTONE_ORE, "blockHit", "hitBlock"),

	BLOCK_INTERACT(SafeMaterial.REPEATER, "blockInteract", "interactBlock", "interactWithBlock"),

	BLOCK_STEP(SafeMaterial.LIGHT_WEIGHTED_PRESSURE_PLATE, "blockStep", "stepOnBlock"),


	PROJECTILE_SHOOT(SafeMaterial.ARROW, "projectileShoot", "shoot"),

	BOW_SHOOT(SafeMaterial.BOW, "bowShoot", "shootBow"),


	PROJECTILE_HIT_MOB(SafeMaterial.SKELETON_SKULL, "projectileHitMob", "projectileHitLivingEntity"),

	PROJECTILE_HIT_PLAYER(SafeMaterial.PLAYER_HEAD, "projectileHitPlayer"),

	PROJECTILE_HIT_BLOCK(SafeMaterial.COBWEB, "projectileHitBlock"),


	ITEM_BREAK(SafeMaterial.WOODEN_SHOVEL, "itemBreak"),

	ITEM_DAMAGE(SafeMaterial.STONE_SHOVEL, "itemDamage"),


	CONSUME(SafeMaterial.BREAD, "consume", "eat", "consumed"),


	PICK_UP(SafeMaterial.LAPIS_LAZULI, "pickUp", "itemPickUp"),

	DROP(SafeMaterial.BOWL, "drop", "dropped"),


	CRAFT(SafeMaterial.CRAFTING_TABLE, "craft", "crafted"),


	IN_PLAYER_INVENTORY(SafeMaterial.CHEST, true, "inPlayerInventory", "inInventory"),

	IN_PLAYER_HAND(SafeMaterial.PLAYER_HEAD, true, "inPlayerHand", "inPlayerMainHand", "inMainHand", "inHand"),

	IN_PLAYER_OFF_HAND(SafeMaterial.PLAYER_HEAD, true, "inPlayerOffHand", "inOffHand"),

	WEARING(SafeMaterial.CHAINMAIL_CHESTPLATE, true, "playerWearing", "wearing");

	/**
	 * Icon for the inventory menu; several constants share one, such as PLAYER_HEAD, so it cannot
	 * identify a type on its own.
	 */
	private SafeMaterial material;
	private boolean allowInterval;
	/**
	 * First element is the "official" name used to save to config.
	 */
	private String[] names;

	/**
	 * Every constant passes at least one name, which getYAMLName relies on when it reads index 0.
	 */
	GenericItemHandleType(SafeMaterial material, boolean allowInterval, String... names) {
		this.material = material;
		this.allowInterval = allowInterval;
		this.names = names;
	}

	GenericItemHandleType(SafeMaterial material, String... names) {
		this(material, false, names);
	}

	/**
	 * @return if this type can have an interval in config
	 */
	public boolean allowInterval() {
		return allowInterval;
	}

	public SafeMaterial getInventoryMaterial() {
		return material;
	}

	/**
	 * Returns the backing array itself, so writing into it would change both the names get accepts
	 * and the name saved to config.
	 */
	public String[] getNames() {
		return names;
	}

	public String getYAMLName() {
		return getNames()[0];
	}

	/**
	 * Builds the label from the constant name rather than the config names: RIGHT_CLICK_AIR
	 * becomes "RIGHT CLICK AIR" before Util.capitalizeWithSpaces formats it.
	 */
	public String getFriendlyName() {
		return Util.capitalizeWithSpaces(name().replaceAll("_", " "));
	}


	/**
	 * Matches ignoring case against every name of each constant in declaration order and returns
	 * the first hit, so "SHOOT" gives PROJECTILE_SHOOT and a name listed under two constants would
	 * go to the earlier one. Null, empty or unknown input returns null, which callers must handle.
	 */
	public static GenericItemHandleType get(String s) {
		if(s == null || s.isEmpty()) return null;

		for(GenericItemHandleType type : GenericItemHandleType.values()) {

			for(String name : type.names) {
				if(s.equalsIgnoreCase(name)) {
					return type;
				}
			}

		}

		return null;
	}
}
