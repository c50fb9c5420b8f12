/*
 * Declares each user-facing text as an abstract method returning String, so each language subclass
 * supplies its own wording and callers reach it through whichever instance CurrentLang holds.
 * Methods with parameters receive the values to splice in, all as Strings, even amounts, ports and
 * line numbers, so callers must format numbers before passing them. Methods without parameters
 * return fixed text. Adding a method here forces every concrete subclass to implement it before
 * the code compiles.
 */
package com.mirebex.customitems.util.lang;

public abstract class Lang {

	public abstract String COULD_NOT_FIND_ITEM(String itemQuery);

	/**
	 * GIVING_YOU_ITEM lacks the leading name that GIVING_ITEM takes, so the two need separate
	 * wording. In both, the amount comes in as text and is declared before the friendly name.
	 */
	public abstract String GIVING_YOU_ITEM(String amount, String friendlyName);

	public abstract String GIVING_ITEM(String name, String amount, String friendlyName);

	public abstract String PLAYER_NOT_ONLINE(String player);

	public abstract String NO_PERMISSION_GET_INFO();

	/**
	 * INVALID_ITEM and NOT_INSPECTABLE_ITEM take a name to show, while the GENERIC_ forms below
	 * take none and serve callers that have no name.
	 */
	public abstract String INVALID_ITEM(String name);

	public abstract String NOT_INSPECTABLE_ITEM(String name);

	public abstract String GENERIC_INVALID_ITEM();

	public abstract String GENERIC_NOT_INSPECTABLE_ITEM();

	public abstract String ONLY_PLAYER_COMMAND();

	public abstract String ONLY_CONSOLE_COMMAND();

	public abstract String NO_PERMISISON_INSPECT();

	public abstract String CURRENTLY_USING_DATABASE(String preferred);

	public abstract String INVALID_BLOCK_STORAGE_FORMAT(String input);

	public abstract String MYSQL_DATABASE();

	public abstract String YAML_DATABASE();

	public abstract String MIGRATION_INVALID_STATE(String typeOne, String typeTwo);

	public abstract String MIGRATION_CONFIRM_QUESTION(String typeOne, String typeTwo);

	public abstract String MIGRATION_DATA_OVERWRITE(String typeOne, String typeTwo);

	/**
	 * MIGRATION_CONFIRM_PROMPT takes typeTwo before typeOne, the reverse of the other migration
	 * methods, so a translation copied from its neighbours must still place each value by this
	 * declared order.
	 */
	public abstract String MIGRATION_CONFIRM_PROMPT(String typeTwo, String typeOne);

	public abstract String MIGRATION_START(String typeOne, String typeTwo);

	public abstract String NO_PERMISSION_COMMAND();

	public abstract String CUSTOM_ITEMS_VERSION(String version);

	public abstract String COMMAND_CORRECT_USAGE(String usageQuery);

	public abstract String INVALID_ITEM_USAGE(String usage);

	public abstract String INVALID_CRAFTING_ITEM();

	public abstract String MIGRATION_ERROR_ABORT();

	public abstract String PLUGIN_DISABLE();

	public abstract String PLUGIN_SKRIPT_SUCCESS();

	public abstract String PLUGIN_ENABLE();

	/**
	 * Parse-error methods take the failing element's name first and the error message second;
	 * CUSTOM_ITEM_PARSE_ERROR_GENERIC keeps the name but drops the message.
	 */
	public abstract String NATIVE_ITEM_ACTION_PARSE_ERROR(String actionName, String message);

	public abstract String NATIVE_ITEM_HANDLER_PARSE_ERROR(String handlerName, String message);

	public abstract String CUSTOM_ITEM_PARSE_ERROR(String userFriendlyName, String message);

	public abstract String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String userFriendlyName);

	public abstract String ITEM_PARSE_WARNING_ENCHANTMENT(String name, String userFriendlyName);

	/**
	 * Each numbered part is its own method, so every translation must supply all three parts. The
	 * same holds for the two INVALID_MYSQL_CRASH_MESSAGE parts below.
	 */
	public abstract String INVALID_ITEM_CRASH_MESSAGE_1();

	public abstract String INVALID_ITEM_CRASH_MESSAGE_2();

	public abstract String INVALID_ITEM_CRASH_MESSAGE_3();

	public abstract String FORCING_CRASH();

	public abstract String MYSQL_CONNECT_CONFIG_ERROR();

	public abstract String MYSQL_CONNECT_ERROR();

	public abstract String INVALID_MYSQL_CRASH_MESSAGE_1();

	public abstract String INVALID_MYSQL_CRASH_MESSAGE_2();

	public abstract String MYSQL_ERROR_DEFAULT_TO_SQLITE();

	public abstract String SQLITE_ERROR_DEFAULT_TO_YAML();

	/**
	 * The item query comes first and the key second.
	 */
	public abstract String ITEM_INGREDIENT_KEY_ERROR(String itemQuery, String key);

	public abstract String NO_ITEM_FILES();

	/**
	 * Both ignoring messages take the file name as their only value.
	 */
	public abstract String IGNORING_ITEM_FILE_UNDERSCORE(String filename);

	public abstract String IGNORING_ITEM_FILE_PERIOD(String filename);

	public abstract String CONFIG_FILE_GENERATION_FAIL(String filename);
	public abstract String CONFIG_FILE_GENERATION_ERROR(String filename);
	public abstract String CONFIG_FILE_SAVE_ERROR(String filename);
	/**
	 * The username comes before the url here, unlike the five-part message below, where the
	 * username is the fourth value.
	 */
	public abstract String MYSQL_CONNECT_ERROR_USERNAME(String username, String url);
	/**
	 * The connection details come as separate strings in database, host, port, username, reason
	 * order. A translation must keep that order.
	 */
	public abstract String MYSQL_CONNECT_ERROR_FULL(String database, String host, String port, String username, String reason);
	public abstract String RAW_RESULT();
	public abstract String RELATED_ITEMS();
	public abstract String GO_BACK();
	public abstract String NEXT_RECIPE();
	public abstract String PREVIOUS_RECIPE();
	public abstract String RAW_INFO();
	public abstract String RAW_NOTHING();
	public abstract String RAW_CRAFTING();
	public abstract String RAW_CREATING();
	public abstract String RAW_OBTAINING();
	public abstract String RAW_USAGE();
	public abstract String RAW_CRAFTING_INGREDIENTS();
	public abstract String CRAFTING_IN_ANY_SHAPE();
	public abstract String CRAFTING_IN_THIS_SHAPE();
	public abstract String CLICK_FOR_MORE_INFO();
	public abstract String INFO_NO_PERMISSION();
	public abstract String INFO_NOT_CRAFTABLE();
	public abstract String A();
	public abstract String AN();
	/**
	 * The shaped and shapeless variants take the same two names in the same order, so translations
	 * can differ in wording alone.
	 */
	public abstract String INFO_CRAFTING_SHAPED(String itemName1, String itemName2);
	public abstract String INFO_CRAFTING_SHAPELESS(String itemName1, String itemName2);
	public abstract String CREATE_ITEM_MATERIAL_QUERY();
	public abstract String CREATE_ITEM_FRIENDLY_NAME_QUERY();
	public abstract String CREATE_ITEM_DISPLAYNAME_QUERY();
	public abstract String CREATE_ITEM_LORE_ADD_QUERY();
	public abstract String CREATE_ITEM_LORE_EDIT_QUERY();
	public abstract String CREATE_ITEM_LORE_REMOVE_QUERY();
	public abstract String CREATE_ITEM_REGISTER_QUERY();
	public abstract String CREATE_ITEM_LORE_ADD_INFO();
	public abstract String CREATE_ITEM_LORE_EDIT_INFO();
	public abstract String CREATE_ITEM_LORE_REMOVE_INFO();
	/**
	 * Overloaded by the parameterless RAW_LINE further down; Java picks this one only when a line
	 * number string is passed.
	 */
	public abstract String RAW_LINE(String lineNum);
	public abstract String ADD_NEW_LINE();
	public abstract String CREATE_CUSTOM_ITEM_TITLE();
	public abstract String EDIT_CUSTOM_ITEM_TITLE();
	public abstract String RAW_ITEM_ID();
	public abstract String RAW_ITEM_STACK();
	public abstract String RAW_MATERIAL();
	public abstract String RAW_DISPLAY_NAME();
	public abstract String RAW_LORE();
	public abstract String CREATE_ITEM_NEXT_QUERY();
	public abstract String CREATE_ITEM_SET_FRIENDLY_NAME();
	public abstract String CREATE_ITEM_SET_MATERIAL();
	public abstract String CREATE_ITEM_SET_DISPLAY_NAME();
	public abstract String CREATE_ITEM_ADD_LORE_LINE();
	public abstract String CREATE_ITEM_EDIT_LORE_LINE();
	public abstract String CREATE_ITEM_REMOVE_LORE_LINE();
	public abstract String CREATE_ITEM_REGISTER();
	public abstract String EDIT_ITEM_REGISTER();
	public abstract String REGEX_EXIT();
	public abstract String REGEX_DELETE_CONFIRM();
	public abstract String REGEX_CONFIRM();
	public abstract String CREATE_ITEM_INVALID_MATERIAL(String input);
	public abstract String CREATE_ITEM_SUCCESS(String itemID);
	/**
	 * This is a separate method from ITEM_ID_ALREADY_EXISTS further down. Both take an item ID,
	 * and each needs its own text.
	 */
	public abstract String CREATE_ITEM_ID_ALREADY_EXISTS(String itemID);
	public abstract String EDIT_ITEM_ID_NOT_FOUND(String itemID);
	public abstract String MATERIAL_INVALID_NAME(String input);
	public abstract String MATERIAL_NOT_VALID(String input);
	public abstract String ITEM_NO_MATERIAL_NO_TEXTURE(String itemID);
	/**
	 * The item ID comes first, then the rejected value.
	 */
	public abstract String ITEM_INVALID_COLOR(String itemID, String invalidValue);
	public abstract String RAW_ITEM_NAME();
	public abstract String CREATE_EDIT_MATERIAL();
	public abstract String CREATE_EDIT_FRIENDLY_NAME();
	public abstract String CREATE_EDIT_ITEM_DISPLAY_NAME();
	public abstract String CREATE_ADD_LORE();
	public abstract String CREATE_EDIT_LORE();
	public abstract String CREATE_REMOVE_LORE();
	public abstract String CREATE_ERROR_NOT_ENOUGH_INFO();
	public abstract String CREATE_CONFIRM();
	public abstract String CREATE_EXIT_CONFIRM();
	public abstract String CREATE_ADD_LORE_CHOOSE_LINE();
	public abstract String CREATE_EDIT_LORE_CHOOSE_LINE();
	public abstract String CREATE_REMOVE_LORE_CHOOSE_LINE();
	/**
	 * Parameterless overload of RAW_LINE(String); implementing one does not satisfy the other.
	 */
	public abstract String RAW_LINE();
	public abstract String RAW_ADD_A_NEW_LINE();
	public abstract String CRATE_NEXT_NUDGE();
	public abstract String RAW_EXIT();
	public abstract String PLUGIN_RELOADED();
	public abstract String ITEM_ID_INVALID_CHARACTERS();
	public abstract String ITEM_ID_ALREADY_EXISTS(String itemID);
	public abstract String CREATE_MATERIAL_NOT_FOUND(String query);
	public abstract String CREATE_ITEM_GENERIC_ERROR(String itemID);
	public abstract String COMMAND_COMING_SOON();
	public abstract String PLUGIN_TRANSLATION_ACKNOWLEDGE();
}
