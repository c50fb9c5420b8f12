/*
 * Supplies Chinese text for the plugin's chat, console and menu messages by overriding message
 * methods of LangEN. Code that holds a LangEN reference receives these strings through ordinary
 * dynamic dispatch, and any message not overridden here falls back to the base class. Each method
 * keeps no state and builds its result by joining fixed Chinese text with its arguments at fixed
 * places. A null argument becomes the text "null" under Java string concatenation. A few methods
 * return regular expressions rather than display text, and some embed ChatColor codes in the
 * message.
 */
package com.mirebex.customitems.util.lang;

import org.bukkit.ChatColor;

/**
 * Holds no fields, so one instance can serve every caller; changing a message means editing only
 * the returned literal, while each override must keep the parameter list declared in LangEN.
 */
public class LangCN extends LangEN {
	@Override public String COULD_NOT_FIND_ITEM(String id) {
		// The id sits between the two literal halves with no spaces, so an id of "sword" yields
		// 找不到ID为sword的物品.
		return "找不到ID为" + id + "的物品";
	}

	@Override public String GIVING_YOU_ITEM(String amount, String item) {
		// Amount comes before item, as in the signature: amount "5" and item "Apple" give
		// 给你5个Apple.
		return "给你" + amount + "个" + item;
	}

	@Override public String GIVING_ITEM(String player, String amount, String item) {
		// Only a single space separates the player name from the amount: player "p1", amount "3"
		// and item "Apple" give 给予玩家p1 3个Apple.
		return "给予玩家" + player + " " + amount + "个" + item;
	}

	@Override public String PLAYER_NOT_ONLINE(String player) {
		return "玩家" + player + "不在线";
	}

	@Override public String NO_PERMISSION_GET_INFO() {
		return "您没有获取此物品信息的权限！";
	}

	@Override public String INVALID_ITEM(String item) {
		return "物品" + item + "无效";
	}
	@Override public String NOT_INSPECTABLE_ITEM(String item) {
		// The leading empty literal starts a string concatenation, so with item "x" the result
		// begins directly with x.
		return "" + item + "不是可检查物品";
	}

	@Override public String GENERIC_INVALID_ITEM() {
		return "这不是一个有效的物品";
	}
	@Override public String GENERIC_NOT_INSPECTABLE_ITEM() {
		return "这不是可检查的物品";
	}

	@Override public String ONLY_PLAYER_COMMAND() {
		return "只有玩家才能运行此命令";
	}
	@Override public String ONLY_CONSOLE_COMMAND() {
		return "只有控制台才能运行此命令";
	}

	@Override public String NO_PERMISISON_INSPECT() {
		return "您没有检查此物品的权限！";
	}

	@Override public String CURRENTLY_USING_DATABASE(String format) {
		return "您当前使用的存储格式为" + format;
	}

	@Override public String INVALID_BLOCK_STORAGE_FORMAT(String format) {
		// The result begins with a space before the format name, and the list of valid formats in
		// the text is fixed wording, not built from any setting.
		return " " + format + "不是有效的数据存储格式，有效的数据存储格式是 MySQL 和 YAML";
	}

	@Override public String MYSQL_DATABASE() {
		return "MySQL数据库";
	}
	@Override public String YAML_DATABASE() {
		return "blocks.yml文件";
	}

	@Override public String MIGRATION_INVALID_STATE(String current, String target) {
		// target appears three times, so current "YAML" and target "MySQL" give a message naming
		// MySQL as the migration goal, as the storage to switch to, and as the value to put in
		// blockStorageFormat.
		return "您当前正在使用" + current + "数据存储格式。为了将数据迁移为" + target + "格式存储, 您必须将配置修改为" + target + "存储。在config.yml中将blockStorageFormat设置为" + target + "并且重启您的服务器";
	}

	@Override public String MIGRATION_CONFIRM_QUESTION(String from, String to) {
		return "是否确定将所有自定义项目数据从" + from + "迁移至" + to + "？这可能会需要很长时间并且在迁移完成前会大大降低服务器的响应速度。确保您为服务器分配了足够的内存！";
	}

	@Override public String MIGRATION_DATA_OVERWRITE(String source, String target) {
		return "当前" + source + "中的所有数据都将被" + target + "覆盖。开始迁移将不可取消！";
	}

	@Override public String MIGRATION_CONFIRM_PROMPT(String target, String confirmText) {
		// The text the player must type follows 请输入 and is followed by a space; the 30 second
		// figure is only wording here, as no timing is done in this method.
		return "若要确认迁移到" + target + "，请输入" + confirmText + " 此确认将在30秒后超时";
	}

	@Override public String MIGRATION_START(String from, String to) {
		return "开始从" + from + "迁移数据至" + to + "。这可能需要很长时间，并且会大大降低服务器的响应速度。请耐心等待...";
	}

	@Override public String NO_PERMISSION_COMMAND() {
		return "您没有运行此命令的权限！";
	}

	@Override public String CUSTOM_ITEMS_VERSION(String version) {
		return "当前运行CustomItems版本" + version + "作者ExampleDev";
	}

	@Override public String COMMAND_CORRECT_USAGE(String usage) {
		return "正确用法:" + usage;
	}

	@Override public String INVALID_ITEM_USAGE(String item) {
		return item + "不能在这里使用！";
	}

	@Override public String INVALID_CRAFTING_ITEM() {
		return "使用的物品之一不正确";
	}

	@Override public String MIGRATION_ERROR_ABORT() {
		return "尝试迁移物品存储格式出错。迁移中止...";
	}

	@Override public String PLUGIN_DISABLE() {
		return "自定义物品已禁用";
	}

	@Override public String PLUGIN_SKRIPT_SUCCESS() {
		return "成功连接到Skript";
	}

	@Override public String PLUGIN_ENABLE() {
		return "自定义物品已启用";
	}

	@Override public String NATIVE_ITEM_ACTION_PARSE_ERROR(String item, String error) {
		// The item name follows the literal directly and the error follows a colon and space; the
		// same layout is used by the handler and custom item parse errors below.
		return "在操作Minecraft自定义物品时遇到错误" + item + ": " + error + "。检查您的item's YML. 此物品已忽略...";
	}

	@Override public String NATIVE_ITEM_HANDLER_PARSE_ERROR(String item, String error) {
		return "在处理Minecraft自定义物品时遇到错误" + item + ": " + error + "。检查您的item's YML. 此物品已忽略...";
	}

	@Override public String CUSTOM_ITEM_PARSE_ERROR(String item, String error) {
		return "尝试添加" + item + "时遇到错误: " + error + "。检查您的item's YML. 此物品已忽略...";
	}

	@Override public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String item) {
		return "尝试添加" + item + "时遇到错误。检查您的item's YML. 此物品已忽略...";
	}
	public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String item, String error) {
		return "尝试添加" + item + "时遇到错误: " + error + "。检查您的item's YML. 此物品已忽略...";
	}
	@Override public String ITEM_PARSE_WARNING_ENCHANTMENT(String item, String enchantment) {
		return "在创建Minecraft自定义物品" + item + "时出现警告: 附魔" + enchantment + "无效，此附魔将被忽略...";
	}

	@Override public String INVALID_ITEM_CRASH_MESSAGE_1() {
		return "在item's YML文件中出现无效物品";
	}

	@Override public String INVALID_ITEM_CRASH_MESSAGE_2() {
		// The key name forceCrashOnInvalidItem is written in English inside the Chinese text, so
		// renaming that config key means changing this literal and the one in the next method too.
		return "在config.yml中forceCrashOnInvalidItem设置为true，所以服务器现在将奔溃";
	}

	@Override public String INVALID_ITEM_CRASH_MESSAGE_3() {
		return "在config.yml中将forceCrashOnInvalidItem设置为false以避免在item's YML中出现无效物品时服务器奔溃";
	}

	@Override public String FORCING_CRASH() {
		return "强制奔溃...";
	}

	@Override public String MYSQL_CONNECT_CONFIG_ERROR() {
		return "尝试连接config.yml中的MySQL服务时出错";
	}

	@Override public String MYSQL_CONNECT_ERROR() {
		return "无法连接至config.yml中配置的MySQL服务";
	}

	@Override public String INVALID_MYSQL_CRASH_MESSAGE_1() {
		return "无法连接至config.yml中配置的MySQL服务，如果config.yml中的forceCrashOnInvalidMySQL设置为true，那么服务器现在将奔溃";
	}

	@Override public String INVALID_MYSQL_CRASH_MESSAGE_2() {
		return "在config.yml中设置forceCrashOnInvalidMySQL为false以避免在无效的MySQL配置上奔溃";
	}

	@Override public String MYSQL_ERROR_DEFAULT_TO_SQLITE() {
		// The text names YAML storage as the fallback, whatever the method name says.
		return "无法为自定义物品启用MySQL。默认为YAML存储";
	}

	@Override public String ITEM_INGREDIENT_KEY_ERROR(String key, String item) {
		return "在" + item + "的合成中找不到合成项" + key + "，此合成项将忽略...";
	}

	@Override public String NO_ITEM_FILES() {
		return "在您的items文件夹中没有任何文件，这是一个错误吗？";
	}

	@Override public String IGNORING_ITEM_FILE_UNDERSCORE(String fileName) {
		// No check of the file name is made here; the method only places the given name inside
		// quotes in a fixed reason.
		return "忽略物品文件'" + fileName + "'，因为它以两个下划线开头";
	}

	@Override public String IGNORING_ITEM_FILE_PERIOD(String fileName) {
		return "忽略物品文件'" + fileName + "'，因为它以句号开头";
	}

	@Override public String CONFIG_FILE_GENERATION_FAIL(String fileName) {
		return "无法创建配置文件" + fileName;
	}

	@Override public String CONFIG_FILE_GENERATION_ERROR(String fileName) {
		return "尝试创建配置文件" + fileName + "时遇到错误";
	}

	@Override public String CONFIG_FILE_SAVE_ERROR(String fileName) {
		return "尝试保存配置文件" + fileName + "时遇到错误";
	}

	@Override public String MYSQL_CONNECT_ERROR_USERNAME(String username, String url) {
		// url appears before username in the text, though the parameters are declared the other
		// way round.
		return "无法使用URL" + url + "处的用户名" + username + "连接到MySQL数据库";
	}

	@Override public String MYSQL_CONNECT_ERROR_FULL(String database, String host, String port, String username, String error) {
		// Arguments appear in a different order than declared: database "db", host "h", port
		// "3306", username "u" and error "e" give 无法使用用户名u连接到服务器h:3306上的MySQL数据库db。错误: e.
		return "无法使用用户名" + username + "连接到服务器" + host + ":" + port + "上的MySQL数据库" + database + "。错误: " + error;
	}

	@Override public String RAW_RESULT() {
		return "结果";
	}
	@Override public String RELATED_ITEMS() {
		return "相关物品";
	}
	@Override public String GO_BACK() {
		return "返回";
	}
	@Override public String NEXT_RECIPE() {
		return "下一个合成";
	}
	@Override public String PREVIOUS_RECIPE() {
		return "上一个合成";
	}

	@Override public String RAW_INFO() {
		return "信息";
	}
	@Override public String RAW_NOTHING() {
		return "空";
	}
	@Override public String RAW_CRAFTING() {
		return "合成";
	}
	@Override public String RAW_CREATING() {
		return "创建";
	}
	@Override public String RAW_OBTAINING() {
		return "获得";
	}
	@Override public String RAW_USAGE() {
		return "用法";
	}
	@Override public String RAW_CRAFTING_INGREDIENTS() {
		return "成分";
	}

	@Override public String CRAFTING_IN_ANY_SHAPE() {
		return "任何形状";
	}

	@Override public String CRAFTING_IN_THIS_SHAPE() {
		return "这种形状";
	}

	@Override public String CLICK_FOR_MORE_INFO() {
		return "单击获得更多信息";
	}
	@Override public String INFO_NO_PERMISSION() {
		return "不允许";
	}

	@Override public String INFO_NOT_CRAFTABLE() {
		return "不可操作";
	}

	@Override public String A() {
		// A and AN return the same word, since the Chinese text has no article form that depends
		// on the next word.
		return "一个";
	}
	@Override public String AN() {
		return "一个";
	}

	@Override public String INFO_CRAFTING_SHAPED(String item, String recipe) {
		// A newline separates the heading from the recipe, so item "Bread" and recipe "XX" give
		// two lines, the second being XX.
		return "按照以下形状合成获得" + item + "\n" + recipe;
	}

	@Override public String INFO_CRAFTING_SHAPELESS(String item, String recipe) {
		return "将这些物品组合在一起获得" + item + "\n" + recipe;
	}

	@Override public String CREATE_ITEM_MATERIAL_QUERY() {
		return "输入您希望此物品看起来像Minecraft材料的名称";
	}

	@Override public String CREATE_ITEM_FRIENDLY_NAME_QUERY() {
		return "输入要调用自定义项的内容";
	}

	@Override public String CREATE_ITEM_DISPLAYNAME_QUERY() {
		// Concatenating ChatColor.DARK_AQUA inserts Minecraft's colour code, so the example &3 and
		// the rest of this message after it show in dark aqua in chat.
		return "输入您希望此物品显示的名称。您可以使用诸如" + ChatColor.DARK_AQUA + "&3这类的颜色代码";
	}

	@Override public String CREATE_ITEM_LORE_ADD_QUERY() {
		return "输入您想要添加的信息行。您可以使用诸如" + ChatColor.DARK_AQUA + "&3这类的颜色代码";
	}

	@Override public String CREATE_ITEM_LORE_EDIT_QUERY() {
		return "为您的物品输入新的信息行。您可以使用诸如" + ChatColor.DARK_AQUA + "&3这类的颜色代码";
	}

	@Override public String CREATE_ITEM_LORE_REMOVE_QUERY() {
		return "您确定要删除这一行信息吗？输入'delete'或'1'确认";
	}

	@Override public String CREATE_ITEM_REGISTER_QUERY() {
		return "确认您要添加此物品，输入'confirm'或'1'否则输入'cancel'";
	}

	@Override public String CREATE_ITEM_LORE_ADD_INFO() {
		return "单击下面某一行在上面添加一条信息，或者点击 \"Add a new line\"在结尾添加一行新信息";
	}

	@Override public String CREATE_ITEM_LORE_EDIT_INFO() {
		return "通过点击下面的一行信息来编辑它";
	}

	@Override public String CREATE_ITEM_LORE_REMOVE_INFO() {
		return "通过点击下面的一行信息来删除它";
	}

	@Override public String RAW_LINE(String number) {
		// Prepends the line word to the number, so "3" gives 行3; the no-argument RAW_LINE overload
		// returns the word alone.
		return "行" + number;
	}

	@Override public String ADD_NEW_LINE() {
		return "添加新行";
	}

	@Override public String CREATE_CUSTOM_ITEM_TITLE() {
		return "创建自定义物品";
	}

	@Override public String RAW_ITEM_ID() {
		return "物品ID";
	}

	@Override public String RAW_ITEM_NAME() {
		return "物品名称";
	}

	@Override
	public String RAW_ITEM_STACK() {
		return "物品堆积数量";
	}
	@Override public String RAW_MATERIAL() {
		return "材料";
	}

	@Override public String RAW_DISPLAY_NAME() {
		return "显示名称";
	}

	@Override public String RAW_LORE() {
		return "信息";
	}

	@Override public String CREATE_ITEM_NEXT_QUERY() {
		return "下一步您想做什么？";
	}

	@Override public String CREATE_ITEM_SET_FRIENDLY_NAME() {
		return "设置内部名称";
	}

	@Override public String CREATE_ITEM_SET_MATERIAL() {
		return "设置物品材料";
	}

	@Override public String CREATE_ITEM_SET_DISPLAY_NAME() {
		return "设置物品显示名称";
	}

	@Override public String CREATE_ITEM_ADD_LORE_LINE() {
		return "添加信息行";
	}

	@Override public String CREATE_ITEM_EDIT_LORE_LINE() {
		return "编辑信息行";
	}

	@Override public String CREATE_ITEM_REMOVE_LORE_LINE() {
		return "删除信息行";
	}

	@Override public String CREATE_ITEM_REGISTER() {
		return "完成编辑并创建物品";
	}

	@Override public String REGEX_EXIT() {
		// Returns a regular expression rather than display text; its alternatives stay in English,
		// the same words the Chinese prompts ask players to type.
		return "exit|cancel";
	}

	@Override public String REGEX_DELETE_CONFIRM() {
		// Holds four alternatives, while the remove-line prompts mention only delete and 1; yes
		// and true are also in the pattern.
		return "delete|yes|true|1";
	}

	@Override public String REGEX_CONFIRM() {
		// Holds three alternatives, confirm, yes and 1; the cancel answer offered by the register
		// prompts appears in REGEX_EXIT instead.
		return "confirm|yes|1";
	}

	@Override public String CREATE_ITEM_INVALID_MATERIAL(String material) {
		return "对不起！看来我们找不到Minecraft材料'" + material + "'确保材料拼写正确并使用了正确的名称，要退出请在聊天中输入\"exit\" ";
	}

	@Override public String CREATE_ITEM_GENERIC_ERROR(String id) {
		return "创建自定义物品时遇到错误，ID为" + id + "的物品是否已存在？";
	}

	@Override public String CREATE_ITEM_SUCCESS(String id) {
		// The text points the player to /cui edit for changes after creation.
		return "已成功创建ID为" + id + "的自定义物品！你可以输入/cui edit来编辑物品";
	}

	@Override public String CREATE_ITEM_ID_ALREADY_EXISTS(String id) {
		return "ID为" + id + "的物品已存在！如果要编辑物品，请使用/cui edit";
	}

	@Override public String MATERIAL_INVALID_NAME(String item) {
		return "你必须为" + item + "设置一个名称";
	}

	@Override public String MATERIAL_NOT_VALID(String material) {
		return "材料名称" + material + "不是有效的Minecraft材料";
	}

	@Override public String ITEM_NO_MATERIAL_NO_TEXTURE(String key) {
		return "如果你不提供材料，你必须在" + key + "下提供大于0的纹理ID";
	}

	@Override public String ITEM_INVALID_COLOR(String item, String color) {
		// item appears twice, at the start and in the closing sentence; the six-character hex
		// examples are fixed text, and no colour is checked here.
		return "创建Minecraft物品" + item + "时出错:颜色" + color + "无效，颜色应该是十六进制的六字符颜色代码(例如 00AAFF或BA0191)，此颜色已忽略，但正在创建物品... 当前物品" + item + "将不着色";
	}

	@Override public String CREATE_EDIT_MATERIAL() {
		// Returns the same text as CREATE_ITEM_MATERIAL_QUERY; the two are separate methods, so a
		// wording change has to be made in both, and likewise for the following CREATE_EDIT and
		// lore methods that repeat earlier texts.
		return "输入您希望此物品看起来像Minecraft材料的名称";
	}

	@Override public String CREATE_EDIT_FRIENDLY_NAME() {
		return "输入要调用自定义项的内容";
	}

	@Override public String CREATE_EDIT_ITEM_DISPLAY_NAME() {
		return "输入您希望此物品显示的名称。您可以使用诸如" + ChatColor.DARK_AQUA + "&3这类的颜色代码";
	}

	@Override public String CREATE_ADD_LORE() {
		return "输入您想要添加的信息行。您可以使用诸如" + ChatColor.DARK_AQUA + "&3这类的颜色代码";
	}

	@Override public String CREATE_EDIT_LORE() {
		return "为您的物品输入新的信息行。您可以使用诸如" + ChatColor.DARK_AQUA + "&3这类的颜色代码";
	}

	@Override public String CREATE_REMOVE_LORE() {
		return "您确定要删除这一行信息吗？输入'delete'或'1'确认";
	}

	@Override public String CREATE_ERROR_NOT_ENOUGH_INFO() {
		return "在创建物品之前，需要设置其Minecraft 材质、物品ID和物品名称";
	}

	@Override public String CREATE_CONFIRM() {
		return "若要确认添加此物品请输入'confirm'或'1'，否则输入'cancel'";
	}

	@Override public String CREATE_EXIT_CONFIRM() {
		return "确定退出吗？您将失去创建此物品的所有进度！若要确认请在聊天中输入'exit'";
	}

	@Override public String CREATE_ADD_LORE_CHOOSE_LINE() {
		return "点击下面的某一行，在上面添加一条信息，或者单击\"Add a new line\"在结尾添加一行新信息";
	}

	@Override public String CREATE_EDIT_LORE_CHOOSE_LINE() {
		return "通过点击下面的一行信息来编辑它";
	}

	@Override public String CREATE_REMOVE_LORE_CHOOSE_LINE() {
		return "通过点击生成下面的一行信息";
	}

	/**
	 * Returns the line word alone; compare RAW_LINE(String), which adds the number.
	 */
	@Override public String RAW_LINE() {
		return "行";
	}

	@Override public String RAW_ADD_A_NEW_LINE() {
		return "添加新行";
	}

	@Override public String CRATE_NEXT_NUDGE() {
		return "下一步您想做什么？";
	}

	@Override public String RAW_EXIT() {
		return "退出";
	}

	@Override public String ITEM_ID_INVALID_CHARACTERS() {
		return "物品ID只能包含字母、数字、破折号、下划线";
	}

	@Override public String ITEM_ID_ALREADY_EXISTS(String id) {
		return "ID为'" + id + "'的物品已存在，物品ID必须唯一";
	}

	@Override public String CREATE_MATERIAL_NOT_FOUND(String material) {
		return "对不起！看来我们找不到Minecraft材料'" + material + "'确保材料拼写正确并使用了正确的名称，要退出请在聊天中输入\"exit\" ";
	}

	@Override public String COMMAND_COMING_SOON() {
		return "这么命令马上就要实现...";
	}

	public String CREATE_ITEM_ID_QUERY() {
		return "输入物品的新唯一ID";
	}

	public String RAW_CLICK_TO_EDIT() {
		return "点击编辑";
	}

	public String CREATE_ITEM_CLICK_TO_ADD_LORE_LINE() {
		return "单击以添加行";
	}

	public String CREATE_ITEM_LORE_ACTION_QUERY() {
		return "若要编辑此信息行，在其上方添加一行，还是删除它？输入'add', 'edit',或'remove'";
	}

	public String CREATE_ITEM_AGAIN(String id) {
		// The id follows "/cui create " including its space, so id "ruby" gives a command ending
		// in /cui create ruby.
		return "若要再次创建此物品请输入/cui create " + id;
	}

	@Override public String PLUGIN_RELOADED() {
		return "CustomItems已重新加载，您应该重新启动服务器，而不是重新加载插件";
	}

	public String RAW_ONE_OF_THE_ITEMS() {
		return "其中一个物品";
	}

	public String NATIVE_ITEM_PARSE_ERROR(String item) {
		// item is used twice, once naming the item and once stating it is not a valid Minecraft
		// item; 'native' refers to the setting in the item YML.
		return "尝试分析本地物品" + item + "时遇到错误: " + item + "不是有效的Minecraft物品，但您将'native'设置为true，检查您的item's YML，此物品已忽略...";
	}

	public String CUSTOM_ITEM_ACTION_PARSE_ERROR(String item, String error) {
		return "尝试添加物品" + item + "的操作时遇到错误，因此未添加此物品。错误: " + error + "检查您的item's YML，此物品已忽略...";
	}

	public String CUSTOM_ITEM_HANDLER_PARSE_ERROR(String item, String error) {
		return "尝试添加物品" + item + "的处理程序时遇到错误，因此未添加此物品。错误: " + error + "检查您的item's YML，此物品已忽略...";
	}

	@Override public String PLUGIN_TRANSLATION_ACKNOWLEDGE() {
		return "此汉化由ExampleTranslator提供";
	}

	@Override public String GENERIC_CANNOT_USE_ITEM(String item) {
		return item + "不能在这里使用！";
	}

	@Override public String EDIT_ITEM_REGISTER() {
		return "完成编辑并保持物品";
	}

	@Override public String EDIT_ITEM_ID_NOT_FOUND(String id) {
		// The text directs players to /cui create when the id is not found.
		return "找不到ID为" + id + "的物品，如果要创建新的物品，请使用/cui create";
	}

	public String RAW_DURABILITY() {
		return "耐久";
	}

	@Override public String EDIT_CUSTOM_ITEM_TITLE() {
		return "编辑自定义物品";
	}
}
