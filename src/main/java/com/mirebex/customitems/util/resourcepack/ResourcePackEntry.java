/*
 * Holds the resource pack settings for one custom item: base material, texture file, model id,
 * item type and block id. The settings come either from a config section or from explicit values.
 * Ids missing from the config stay 0, and the chained withDefault methods can then fill them in.
 */
package com.mirebex.customitems.util.resourcepack;

import com.mirebex.customitems.item.texture.CustomTextureHandler;
import com.mirebex.customitems.version.SafeMaterial;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

public class ResourcePackEntry {
	private Material material;
	private String itemID;
	private String textureFile;
	private int textureID;
	private ResourcePackItemType itemType;
	private int blockID;
	private boolean sectionExists;
	
	public static Material getDefaultMaterial() {
		// The fallback material depends on the CustomTextureHandler.NEW_TEXTURE_FORMAT flag.
		return CustomTextureHandler.NEW_TEXTURE_FORMAT ? SafeMaterial.BRICK.parseMaterial() : SafeMaterial.DIAMOND_HOE.parseMaterial();
	}

	public ResourcePackEntry(String itemID, Material material, ConfigurationSection section) {
		this.material = material == null ? getDefaultMaterial() : material;
		this.itemID = itemID;
		// The texture file is always named after the item id, so "ruby" becomes "ruby.png".
		textureFile = itemID + ".png";
		// Without a section, the type is ITEM and both ids stay 0, open to the withDefault
		// methods.
		if (section == null) {
			sectionExists = false;
			itemType = ResourcePackItemType.ITEM;
			return;
		}
		sectionExists = true;
		// "item.id" is preferred, with "id" as the fallback and 0 if neither is set.
		textureID = section.getInt("item.id", section.getInt("id"));
		// The type string comes from "type" or "item.type". The second argument is BLOCK only when
		// "block.id" is present.
		itemType = ResourcePackItemType.get(section.getString("type", section.getString("item.type")),
				section.contains("block.id") ? ResourcePackItemType.BLOCK : ResourcePackItemType.ITEM);
		// "block.id" is preferred, with "block" as the fallback and 0 if neither is set.
		blockID = section.getInt("block.id", section.getInt("block"));
	}

	public ResourcePackEntry(Material material, String itemID, String textureFile, int textureID, ResourcePackItemType itemType, int blockID) {
		// This constructor leaves sectionExists false.
		this.material = material;
		this.itemID = itemID;
		this.textureFile = textureFile;
		this.textureID = textureID;
		this.itemType = itemType;
		this.blockID = blockID;
	}

	public ResourcePackEntry withDefaultItemModelID(Integer integer) {
		// Fills in only a missing id, so configured values win. A textureID of 0 with 1005 becomes
		// 1005, while 12 stays 12.
		if (textureID == 0 && integer != null) {
			textureID = integer;
		}
		return this;
	}

	public ResourcePackEntry withDefaultBlockID(Integer integer) {
		if (blockID == 0 && integer != null) {
			blockID = integer;
		}
		return this;
	}

	public boolean sectionExists() {
		return sectionExists;
	}

	public boolean isBlock() {
		// Depends only on the block id, not on itemType.
		return blockID > 0;
	}

	public ResourcePackItemType getItemType() {
		return itemType;
	}

	public int getBlockID() {
		return blockID;
	}

	public Material getMaterial() {
		return material;
	}

	public int getModelID() {
		return textureID;
	}

	public String getItemID() {
		return itemID;
	}

	public String getTextureFile() {
		return textureFile;
	}
}
