package com.mirebex.customitems.util.resourcepack;

/**
 * What an item's texture is drawn as: a flat item, or a block on every face.
 */
public enum ResourcePackItemType {
	ITEM, BLOCK;

	/**
	 * Case is ignored, so "block" gives BLOCK. Null and unknown names give def.
	 */
	public static ResourcePackItemType get(String name, ResourcePackItemType def) {
		for (ResourcePackItemType type : values()) {
			// equalsIgnoreCase is false for null, so a null name always falls through to def.
			if (type.name().equalsIgnoreCase(name)) return type;
		}
		return def;
	}
}
