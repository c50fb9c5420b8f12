/*
 * Supplies the English wording for the plugin's chat, console, menu and item-creator messages by
 * overriding the accessors of Lang with methods that each return one string. Each method either
 * returns a fixed literal or joins its String arguments into a sentence with +, inserting them as
 * given, so a null argument appears as the text "null". Nothing is stored and nothing is called
 * between methods, so results depend only on the arguments and calls may come in any order.
 * Bukkit's ChatColor is the only outside type used, and only to colour example codes inside some
 * prompts. The three REGEX_ methods return answer patterns rather than readable text.
 */
package com.mirebex.customitems.util.lang;

import org.bukkit.ChatColor;

/**
 * Declares no fields or constructor of its own, so an instance carries no state and its methods
 * have no side effects.
 */
public class LangEN extends Lang {
	@Override
	public String COULD_NOT_FIND_ITEM(final String id) {
		return "Could not find an item with the id " + id;
	}

	@Override
	public String GIVING_YOU_ITEM(final String amount, final String itemName) {
		// The amount arrives already as text and is placed between single spaces with no plural
		// handling: ("5", "Ruby") gives "Giving you 5 Ruby", and ("1", "Ruby") gives "Giving you 1
		// Ruby".
		return "Giving you " + amount + " " + itemName;
	}

	@Override
	public String GIVING_ITEM(final String playerName, final String amount, final String itemName) {
		return "Giving " + playerName + " " + amount + " " + itemName;
	}

	@Override
	public String PLAYER_NOT_ONLINE(final String playerName) {
		return "The player " + playerName + " is not online";
	}

	@Override
	public String NO_PERMISSION_GET_INFO() {
		return "You don't have permission to get info about this item!";
	}

	@Override
	public String INVALID_ITEM(final String item) {
		// The leading empty literal changes nothing because item is already a String; with a null
		// item the result is "null is an invalid item".
		return "" + item + " is an invalid item";
	}

	@Override
	public String NOT_INSPECTABLE_ITEM(final String item) {
		return "" + item + " is not an inspectable item";
	}

	@Override
	public String GENERIC_INVALID_ITEM() {
		return "this is an invalid item!";
	}

	public String GENERIC_CANNOT_USE_ITEM(final String item) {
		return item + " can not be used here!";
	}
	
	@Override
	public String GENERIC_NOT_INSPECTABLE_ITEM() {
		return "this is not an inspectable item";
	}
	
	@Override
	public String ONLY_PLAYER_COMMAND() {
		return "Only players can run this command";
	}

	@Override
	public String ONLY_CONSOLE_COMMAND() {
		return "Only the console can run this command";
	}

	@Override
	public String NO_PERMISISON_INSPECT() {
		return "You don't have permission to inspect this item!";
	}

	@Override
	public String CURRENTLY_USING_DATABASE(final String database) {
		// Reads as a sentence with a phrase such as the one from YAML_DATABASE: passing
		// "blocks.yml file" gives "You are currently using blocks.yml file".
		return "You are currently using " + database;
	}

	@Override
	public String INVALID_BLOCK_STORAGE_FORMAT(final String format) {
		// The accepted format names are written into the literal, so this text has to be edited by
		// hand if that set of names changes.
		return "" + format + " is not a invalid block storage format. Valid block storage formats are MySQL, YAML, and SQLite";
	}
	
	@Override
	public String MYSQL_DATABASE() {
		return "MySQL database";
	}
	
	@Override
	public String YAML_DATABASE() {
		return "blocks.yml file";
	}
	
	@Override
	public String MIGRATION_INVALID_STATE(final String currentFormat, final String migrateFrom) {
		// migrateFrom is inserted three times: ("SQLite", "YAML") gives "...using SQLite for block
		// storage. In order to migrate from YAML, you must be using YAML for block storage. Set
		// blockStorageFormat to YAML in your config.yml...".
		return "You are currently using " + currentFormat + " for block storage. In order to migrate from " + migrateFrom + ", you must be using " + migrateFrom + " for block storage. Set blockStorageFormat to " + migrateFrom + " in your config.yml, and restart your server.";
	}

	@Override
	public String MIGRATION_CONFIRM_QUESTION(final String from, final String to) {
		return "Are you sure you want to migrate all of your CustomItems block data from " + from + " to " + to + "? This may take a LONG time and slow down your server A LOT. Make sure you've allocated enough ram to your server!";
	}

	@Override
	public String MIGRATION_DATA_OVERWRITE(final String from, final String to) {
		return "All data already currently in your " + to + " will be overwritten with the contents of your " + from + ". This can not be un-done.";
	}
	
	@Override
	public String MIGRATION_CONFIRM_PROMPT(final String target, final String confirmText) {
		// The 30-second limit is only wording and nothing here enforces it, so it has to be kept
		// in step with whatever waits for confirmText.
		return "To confirm that you want to MIGRATE TO a " + target + ", type " + confirmText + ". This confirmation will time-out in 30 seconds.";
	}
	
	@Override
	public String MIGRATION_START(final String from, final String to) {
		return "Starting Migration from " + from + " to " + to + ". This may take a LONG time and slow down your server A LOT. Please be patient...";
	}
	
	@Override
	public String NO_PERMISSION_COMMAND() {
		return "You don't have permission to run this command!";
	}
	
	@Override
	public String CUSTOM_ITEMS_VERSION(final String version) {
		return "Running CustomItems " + version + " by blockwright";
	}

	@Override
	public String COMMAND_CORRECT_USAGE(final String usage) {
		return "Correct usage: " + usage;
	}
	@Override
	public String INVALID_ITEM_USAGE(final String item) {
		return item + " can not be used here!";
	}

	@Override
	public String INVALID_CRAFTING_ITEM() {
		return "One of the items used was incorrect";
	}
	
	@Override
	public String MIGRATION_ERROR_ABORT() {
		return "An error occurred while attempting to migrate your block data. Aborting...";
	}

	@Override
	public String PLUGIN_DISABLE() {
		return "Custom Items by blockwright disabled";
	}
	@Override
	public String PLUGIN_SKRIPT_SUCCESS() {
		return "Successfully hooked in to Skript";
	}

	@Override
	public String PLUGIN_ENABLE() {
		return "Custom Items by blockwright enabled";
	}
	
	@Override
	public String NATIVE_ITEM_ACTION_PARSE_ERROR(final String item, final String error) {
		// The item and error are joined with ": " before the fixed advice, so ("DIAMOND", "bad
		// action") gives "...native Minecraft item DIAMOND: bad action. Check your item's .yml
		// file. Ignoring this item...".
		return "Encountered an error in an action for the native Minecraft item " + item + ": " + error + ". Check your item's .yml file. Ignoring this item...";
	}
	@Override
	public String NATIVE_ITEM_HANDLER_PARSE_ERROR(final String item, final String error) {
		// Built the same way as NATIVE_ITEM_ACTION_PARSE_ERROR, differing only in the words before
		// the item name.
		return "Encountered an error in a triggers for the native Minecraft item " + item + ": " + error + ". Check your item's .yml file. Ignoring this item...";
	}

	@Override
	public String CUSTOM_ITEM_PARSE_ERROR(final String item, final String error) {
		return "Encountered an error while trying to add the item " + item + ": " + error + ". Check your item's .yml file. Ignoring this item...";
	}
	
	@Override
	public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(final String item) {
		// Variant of CUSTOM_ITEM_PARSE_ERROR with no error detail, so the item name is followed
		// directly by the period and the advice.
		return "Encountered an error while trying to add the item " + item + ". Check your item's .yml file. Ignoring this item...";
	}

	@Override
	public String ITEM_PARSE_WARNING_ENCHANTMENT(final String item, final String enchantment) {
		return "Warning when creating the Minecraft item for " + item + ": The enchantment " + enchantment + " is invalid. This enchantment will be ignored.";
	}

	@Override
	public String INVALID_ITEM_CRASH_MESSAGE_1() {
		// The crash notice is split into three calls that return one sentence each; the key
		// forceCrashOnInvalidItem named in parts 2 and 3 is plain text, so renaming that key means
		// editing both literals.
		return "Encountered an invalid item in your item's .yml file";
	}
	@Override
	public String INVALID_ITEM_CRASH_MESSAGE_2() {
		return "forceCrashOnInvalidItem is set to true in your config.yml, so the server will now crash.";
	}
	@Override
	public String INVALID_ITEM_CRASH_MESSAGE_3() {
		return "set forceCrashOnInvalidItem to false in your config.yml to not crash on an invalid item's .yml file";
	}

	@Override
	public String FORCING_CRASH() {
		return "forcing a crash...";
	}
	
	@Override
	public String MYSQL_CONNECT_CONFIG_ERROR() {
		return "An error occurred while attempting to connect to the MySQL server in your config.yml";
	}

	@Override
	public String MYSQL_CONNECT_ERROR() {
		return "Could not connect to the MySQL server in your config.yml";
	}

	@Override
	public String INVALID_MYSQL_CRASH_MESSAGE_1() {
		// The + joins the two literals directly, with no separator between "config.yml" and
		// "forceCrashOnInvalidMySQL".
		return "Could not connect to the MySQL server in your config.yml" + "forceCrashOnInvalidMySQL is set to true in your config.yml, so the server will now crash";
	}
	@Override
	public String INVALID_MYSQL_CRASH_MESSAGE_2() {
		return "set forceCrashOnInvalidMySQL to false in your config.yml to not crash on an invalid MySQL configuration";
	}

	@Override
	public String MYSQL_ERROR_DEFAULT_TO_SQLITE() {
		// Only describes the fallback from MySQL to SQLite; nothing in this method changes the
		// storage.
		return "MySQL could not be enabled for custom block storage. Defaulting to SQLite storage.";
	}
	@Override
	public String SQLITE_ERROR_DEFAULT_TO_YAML() {
		// Describes the next fallback step, from SQLite to YAML, in the same fixed form.
		return "SQLite could not be enabled for custom block storage. Defaulting to YAML storage.";
	}

	@Override
	public String ITEM_INGREDIENT_KEY_ERROR(final String key, final String item) {
		// ("X", "ruby_sword") gives "The ingredient key X was not found in the recipe for
		// ruby_sword. Ignoring this ingredient...".
		return "The ingredient key " + key + " was not found in the recipe for " + item + ". Ignoring this ingredient...";
	}
	
	@Override
	public String NO_ITEM_FILES() {
		return "It looks like you don't have any files in your items folder. Is this a mistake?";
	}
	
	@Override
	public String IGNORING_ITEM_FILE_UNDERSCORE(String fileName) {
		// The file name is wrapped in single quotes; the check on the file name is not made in
		// this method, which only builds the report.
		return "Ignoring the item file '" + fileName + "', because it begins with two underscores.";
	}
	
	@Override
	public String IGNORING_ITEM_FILE_PERIOD(String fileName) {
		return "Ignoring the item file '" + fileName + "', because it begins with a period.";
	}

	@Override
	public String CONFIG_FILE_GENERATION_FAIL(final String fileName) {
		return "Could not create configuration file " + fileName;
	}

	@Override
	public String CONFIG_FILE_GENERATION_ERROR(final String fileName) {
		return "Encountered an error while trying to create the configuration file " + fileName;
	}

	@Override
	public String CONFIG_FILE_SAVE_ERROR(final String fileName) {
		return "Encountered an error while trying to save the configuration file " + fileName;
	}
	@Override
	public String MYSQL_CONNECT_ERROR_USERNAME(final String username, final String url) {
		return "Could not connect to the MySQL database with the username " + username + " at the URL " + url;
	}
	@Override
	public String MYSQL_CONNECT_ERROR_FULL(final String database, final String host, final String port, final String username, final String reason) {
		// Host and port are joined with a colon, so ("items", "localhost", "3306", "admin",
		// "timeout") gives "...the database items on MySQL the server at localhost:3306 with the
		// username admin. Reason: timeout".
		return "Could not connect to the database " + database + " on MySQL the server at " + host + ":" + port + " with the username " + username + ". Reason: " + reason;
	}

	
	@Override
	public String RAW_RESULT() {
		// This method and the RAW_ methods that follow return bare labels with no arguments,
		// colour codes or closing punctuation.
		return "Result";
	}
	
	@Override
	public String RELATED_ITEMS() {
		return "Related Items";
	}
	
	@Override
	public String GO_BACK() {
		return "Go Back";
	}
	
	@Override
	public String NEXT_RECIPE() {
		return "Next Recipe";
	}
	@Override
	public String PREVIOUS_RECIPE() {
		return "Previous Recipe";
	}
	@Override
	public String RAW_INFO() {
		return "Info";
	}
	@Override
	public String RAW_NOTHING() {
		return "nothing";
	}
	@Override
	public String RAW_CRAFTING() {
		return "Crafting";
	}
	
	@Override
	public String RAW_CREATING() {
		return "Creating";
	}
	
	@Override
	public String RAW_OBTAINING() {
		return "Obtaining";
	}
	
	@Override
	public String RAW_USAGE() {
		return "Usage";
	}

	@Override
	public String RAW_CRAFTING_INGREDIENTS() {
		return "Ingredients";
	}

	@Override
	public String CRAFTING_IN_ANY_SHAPE() {
		return "in any shape";
	}
	@Override
	public String CRAFTING_IN_THIS_SHAPE() {
		return "in this shape";
	}
	
	@Override
	public String CLICK_FOR_MORE_INFO() {
		return "Click for more info";
	}

	@Override
	public String INFO_NO_PERMISSION() {
		return "No Permission";
	}
	@Override
	public String INFO_NOT_CRAFTABLE() {
		return "Not Craftable";
	}

	@Override
	public String A() {
		// Returns only the lowercase article; choosing between this and AN is not done in this
		// class.
		return "a";
	}

	@Override
	public String AN() {
		return "an";
	}
	
	@Override
	public String INFO_CRAFTING_SHAPED(final String result, final String shape) {
		// The \n escapes split the text into separate lines, so result "a Ruby" and a three-row
		// shape give three fixed lines followed by the shape lines: "Craft these items", "in the
		// following", "shape to get a Ruby", then the shape.
		return "Craft these items\nin the following\nshape to get " + result + "\n" + shape;
	}
	
	@Override
	public String INFO_CRAFTING_SHAPELESS(final String result, final String ingredients) {
		// Same layout as INFO_CRAFTING_SHAPED but on two fixed lines, with the ingredients text
		// starting on the third.
		return "Craft these items\ntogether to get " + result + "\n" + ingredients;
	}


	@Override
	public String CREATE_ITEM_MATERIAL_QUERY() {
		return "Enter the name of the Minecraft material you would like this item to look like";
	}

	@Override
	public String CREATE_ITEM_FRIENDLY_NAME_QUERY() {
		return "Enter what you want your custom item to be called";
	}

	@Override
	public String CREATE_ITEM_DISPLAYNAME_QUERY() {
		// ChatColor.DARK_AQUA turns into Bukkit's colour code when concatenated, so the "&3" that
		// follows is shown in the very colour it stands for, and the text stays that colour up to
		// the end.
		return "Enter what you want this item's display name to be. You can use color codes like " + ChatColor.DARK_AQUA + "&3";
	}

	@Override
	public String CREATE_ITEM_LORE_ADD_QUERY() {
		return "Enter the line of lore you would like to add to your item. You can use color codes like " + ChatColor.DARK_AQUA + "&3";
	}

	@Override
	public String CREATE_ITEM_LORE_EDIT_QUERY() {
		return "Enter the new line of lore for your item. You can use color codes like " + ChatColor.DARK_AQUA + "&3";
	}

	@Override
	public String CREATE_ITEM_LORE_REMOVE_QUERY() {
		// The words the player is told to type are plain text here; whether they are accepted
		// depends on the pattern the caller tests the answer against.
		return "Are you sure you want to remove this line of lore? Type 'delete' or '1' to confirm.";
	}

	@Override
	public String CREATE_ITEM_REGISTER_QUERY() {
		return "To confirm that you would like to add this item, type 'confirm' or '1'. Otherwise, type 'cancel'";
	}

	@Override
	public String CREATE_ITEM_LORE_ADD_INFO() {
		return "Add a lore line above one of the lines below by clicking on it. Or, click \"Add a new line\" to add a line to the end of the lore";
	}

	@Override
	public String CREATE_ITEM_LORE_EDIT_INFO() {
		return "Edit one of the lore lines below by clicking on it";
	}

	@Override
	public String CREATE_ITEM_LORE_REMOVE_INFO() {
		return "Delete one of the lore lines below by clicking on it";
	}
	@Override
	public String RAW_LINE(String number) {
		return "Line " + number;
	}
	@Override
	public String ADD_NEW_LINE() {
		return "Add a new line";
	}

	

	@Override
	public String CREATE_CUSTOM_ITEM_TITLE() {
		return "Creating Custom Item";
	}

	@Override
	public String EDIT_CUSTOM_ITEM_TITLE() {
		return "Editing Custom Item";
	}

	@Override
	public String RAW_ITEM_ID() {
		return "Item ID";
	}

	@Override
	public String RAW_ITEM_NAME() {
		return "Item Name";
	}

	@Override
	public String RAW_ITEM_STACK() {
		return "Item Stack";
	}
	
	@Override
	public String RAW_MATERIAL() {
		return "Material";
	}
	
	@Override
	public String RAW_DISPLAY_NAME() {
		return "Display Name";
	}
	
	@Override
	public String RAW_LORE() {
		return "Lore";
	}

	@Override
	public String CREATE_ITEM_NEXT_QUERY() {
		return "What would you like to do next?";
	}

	@Override
	public String CREATE_ITEM_SET_FRIENDLY_NAME() {
		return "Set Internal Name";
	}

	@Override
	public String CREATE_ITEM_SET_MATERIAL() {
		return "Set Item Material";
	}

	@Override
	public String CREATE_ITEM_SET_DISPLAY_NAME() {
		return "Set Item Display Name";
	}

	@Override
	public String CREATE_ITEM_ADD_LORE_LINE() {
		return "Add a Lore Line";
	}
	
	@Override
	public String CREATE_ITEM_EDIT_LORE_LINE() {
		return "Edit a Lore Line";
	}

	@Override
	public String CREATE_ITEM_REMOVE_LORE_LINE() {
		return "Delete a Lore Line";
	}

	@Override
	public String CREATE_ITEM_REGISTER() {
		return "Finish editing and create the item";
	}

	@Override
	public String EDIT_ITEM_REGISTER() {
		return "Finish editing and save the item";
	}

	@Override
	public String REGEX_EXIT() {
		// As a Java regular expression, the | alternation accepts either word, so both "exit" and
		// "cancel" match; whether a longer input also matches depends on how the caller applies
		// the pattern.
		return "exit|cancel";
	}

	@Override
	public String REGEX_DELETE_CONFIRM() {
		// Four alternatives, so any of "delete", "yes", "true" or "1" matches this pattern.
		return "delete|yes|true|1";
	}

	/**
	 * Accepts "confirm", "yes" or "1"; "true" matches REGEX_DELETE_CONFIRM but not this pattern.
	 */
	@Override
	public String REGEX_CONFIRM() {
		return "confirm|yes|1";
	}

	@Override
	public String CREATE_ITEM_INVALID_MATERIAL(final String material) {
		// The material name appears inside single quotes and the exit word inside escaped double
		// quotes; CREATE_MATERIAL_NOT_FOUND returns the same text from its own literal.
		return "Sorry! It looks like we can't find the Minecraft material '" + material + "'. Make sure you spelled the material correctly and used the correct name. To exit, type \"exit\" in chat";
	}

	@Override
	public String CREATE_ITEM_GENERIC_ERROR(final String id) {
		// Only asks whether the id is already taken; the text states no cause of the failure.
		return "Encountered an error when creating your custom item. Does the item with the id " + id + " already exist?";
	}

	@Override
	public String CREATE_ITEM_SUCCESS(final String id) {
		// The literal ends with "edit " and a trailing space, with the id not repeated after it.
		return "Successfully created a new custom item with the id " + id + "! You can edit your item by typing /CustomItems edit ";
	}

	@Override
	public String CREATE_ITEM_ID_ALREADY_EXISTS(final String id) {
		return "The item with the ID " + id + " already exists! If you'd like to edit it, use /cui edit";
	}
	
	@Override
	public String EDIT_ITEM_ID_NOT_FOUND(final String id) {
		return "Could not find an item with the ID " + id + ". If you want to create an item, use /cui create";
	}

	@Override
	public String MATERIAL_INVALID_NAME(final String key) {
		return "The item must have a name under the key " + key;
	}

	@Override
	public String MATERIAL_NOT_VALID(final String materialName) {
		return "The material name " + materialName + " is an invalid Minecraft material";
	}

	@Override
	public String ITEM_NO_MATERIAL_NO_TEXTURE(final String key) {
		// The greater-than-0 rule is only described in the message; no value is checked here.
		return "If you don't provide a material, you have to provide a texture ID greater than 0 under " + key;
	}

	@Override
	public String ITEM_INVALID_COLOR(final String item, final String color) {
		// The item name is inserted twice, and the colour is quoted back as given, so ("ruby",
		// "GG00") gives "...The color GG00 is invalid..." and ends with "The item ruby will not be
		// colored".
		return "Error when creating the Minecraft item for " + item + ": The color " + color + " is invalid. Colors should be a six-character color code in hexidecimal (for example, 00AAFF or BA0191). Ignoring this color, but creating the item... The item " + item + " will not be colored";
	}

	@Override
	public String CREATE_EDIT_MATERIAL() {
		// Same text as CREATE_ITEM_MATERIAL_QUERY, and 585 repeats
		// CREATE_ITEM_FRIENDLY_NAME_QUERY; each is a separate literal, so keeping them alike means
		// editing both.
		return "Enter the name of the Minecraft material you would like this item to look like";
	}

	@Override
	public String CREATE_EDIT_FRIENDLY_NAME() {
		return "Enter what you want your custom item to be called";
	}

	@Override
	public String CREATE_EDIT_ITEM_DISPLAY_NAME() {
		// Returns the display-name prompt followed directly by the lore-add prompt, so the two
		// sentences are joined with no separator, the first ending in a DARK_AQUA "&3".
		return "Enter what you want this item's display name to be. You can use color codes like " + ChatColor.DARK_AQUA + "&3" + "Enter the line of lore you would like to add to your item. You can use color codes like " + ChatColor.DARK_AQUA + "&3";
	}

	@Override
	public String CREATE_ADD_LORE() {
		return "Enter the line of lore you would like to add to your item. You can use color codes like " + ChatColor.DARK_AQUA + "&3";
	}

	@Override
	public String CREATE_EDIT_LORE() {
		return "Enter the new line of lore for your item. You can use color codes like " + ChatColor.DARK_AQUA + "&3";
	}

	@Override
	public String CREATE_REMOVE_LORE() {
		return "Are you sure you want to remove this line of lore? Type 'delete' or '1' to confirm.";
	}

	@Override
	public String CREATE_ERROR_NOT_ENOUGH_INFO() {
		return "Before creating the item, you need to set its Minecraft material, item ID, and custom item name.";
	}

	@Override
	public String CREATE_CONFIRM() {
		return "To confirm that you would like to add this item, type 'confirm' or '1'. Otherwise, type 'cancel'";
	}

	@Override
	public String CREATE_EXIT_CONFIRM() {
		return "Are you sure that you want to exit? You will lose all of your progress creating this item! To confirm, type 'exit' in chat";
	}

	@Override
	public String CREATE_ADD_LORE_CHOOSE_LINE() {
		// Same text as CREATE_ITEM_LORE_ADD_INFO, held as its own literal.
		return "Add a lore line above one of the lines below by clicking on it. Or, click \"Add a new line\" to add a line to the end of the lore";
	}

	@Override
	public String CREATE_EDIT_LORE_CHOOSE_LINE() {
		return "Edit one of the lore lines below by clicking on it";
	}

	@Override
	public String CREATE_REMOVE_LORE_CHOOSE_LINE() {
		return "Delete one of the lore lines below by clicking on it";
	}

	@Override
	public String RAW_LINE() {
		return "Line";
	}

	@Override
	public String PLUGIN_RELOADED() {
		return "CustomItems has been reloaded. You should restart your server rather than reloading the plugin";
	}

	@Override
	public String RAW_ADD_A_NEW_LINE() {
		// Same text as ADD_NEW_LINE from a separate literal.
		return "Add a new line";
	}

	@Override
	public String CRATE_NEXT_NUDGE() {
		// Same text as CREATE_ITEM_NEXT_QUERY from a separate literal.
		return "What would you like to do next?";
	}

	@Override
	public String RAW_EXIT() {
		return "Exit";
	}

	@Override
	public String ITEM_ID_INVALID_CHARACTERS() {
		// Only states the ID rule; the allowed-character check is not performed in this method.
		return "Item IDs must only contain letters, numbers, dashes and underscores.";
	}

	@Override
	public String ITEM_ID_ALREADY_EXISTS(final String id) {
		return "It looks like the custom item with the ID '" + id + "' already exists. Item IDs must be unique.";
	}

	@Override
	public String CREATE_MATERIAL_NOT_FOUND(final String material) {
		return "Sorry! It looks like we can't find the Minecraft material '" + material + "'. Make sure you spelled the material correctly and used the correct name. To exit, type \"exit\" in chat";
	}

	@Override
	public String COMMAND_COMING_SOON() {
		return "This command is coming soon...";
	}

	@Override
	public String PLUGIN_TRANSLATION_ACKNOWLEDGE() {
		// Returns null instead of a message, so anyone calling it gets no English text from this
		// class.
		return null;
	}
}
