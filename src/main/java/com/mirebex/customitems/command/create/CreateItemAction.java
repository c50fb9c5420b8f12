/*
 * Lists the named steps that CreateItemInfo stores as its current and pending action; the enum has
 * no behaviour of its own.
 */
package com.mirebex.customitems.command.create;

enum CreateItemAction {
	MENU,

	SET_ID,
	SET_NAME,

	SET_ITEM,
	SET_ITEM_DISPLAY_NAME,
	SET_ITEM_TEXTURE_ID,
	SET_ITEM_COLOR,
	EDIT_ITEM_LORE,
	CHOOSE_ITEM_LORE_LINE,
	ADD_ITEM_LORE_LINE,
	EDIT_ITEM_LORE_LINE,
	DELETE_ITEM_LORE_LINE,

	LIST_CRAFTING_RECIPES,
	EDIT_CRAFTING_RECIPE,

	LIST_TRIGGERS,
	EDIT_TRIGGER,

	SAVE,
	EXIT,


}
