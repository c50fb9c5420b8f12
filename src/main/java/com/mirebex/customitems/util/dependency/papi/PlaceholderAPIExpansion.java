package com.mirebex.customitems.util.dependency.papi;

import com.mirebex.customitems.Main;

import javax.annotation.Nonnull;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

/**
 * Handles PlaceholderAPI stuff
 */
public abstract class PlaceholderAPIExpansion extends PlaceholderExpansion {

	/**
	 * Registers the same expansion under two identifiers, so %cui_version% and
	 * %customitems_version% both resolve.
	 */
	public static void setup() {
		new PlaceholderAPIExpansionCUI().register();
		new PlaceholderAPIExpansionCustomItems().register();
	}

	public static class PlaceholderAPIExpansionCUI extends PlaceholderAPIExpansion {
		@NotNull
		@Override
		public String getIdentifier() {
			return "cui";
		}
	}

	public static class PlaceholderAPIExpansionCustomItems extends PlaceholderAPIExpansion {
		@NotNull
		@Override
		public String getIdentifier() {
			return "customitems";
		}
	}

	/**
	 * Always true, since setup only runs after PlaceholderAPIHandler has found the plugin.
	 */
	@Override
	public boolean canRegister() {
		return true;
	}

	/**
	 * @return The name of the author as a String.
	 */
	@NotNull
	@Override
	public String getAuthor() {
		return "mapleforge";
	}

	/**
	 * @return The version of the expansion as a String.
	 */
	@NotNull
	@Override
	public String getVersion() {
		return "1.0.0";
	}

	/**
	 * Called when a placeholder with our identifier is found and needs a value.
	 *
	 * @param player     A {@link org.bukkit.OfflinePlayer OfflinePlayer}.
	 * @param identifier A String containing the identifier/value.
	 * @return possibly-null String of the requested identifier.
	 */
	@Override
	public String onRequest(OfflinePlayer player, @Nonnull String identifier) {
		// %customitems_version%
		if(identifier.equals("version")){
			return Main.that.getDescription().getVersion();
		}

		// Null for every identifier except "version".
		return null;
	}
}
