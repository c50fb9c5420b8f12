/*
 * Lists the supported block storage backends, each paired with a display name.
 */
package com.mirebex.customitems.item.custom.block.storage;

public enum BlockStorageType {
	YAML("YAML"),
	SQLITE("SQLite"),
	MYSQL("MySQL")

	;

	private String name;

	BlockStorageType(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Compares display names ignoring case, so "sqlite" gives SQLITE; any unknown name gives null.
	 */
	public static BlockStorageType fromName(String name){
		for(BlockStorageType type : values()){
			if(type.name.equalsIgnoreCase(name)){
				return type;
			}
		}

		return null;
	}
}
