/*
 * Supplies Czech wording for the plugin's user-facing text by overriding LangEN's message methods
 * one by one. Each method holds no state and either returns a fixed string, splices its String
 * arguments into one, or adds a ChatColor. Because the class extends LangEN, any message method
 * not overridden here keeps the inherited text. The messages cover item commands, migration
 * between block-storage back-ends, parse and connection errors, the item info screens and the
 * chat-driven item creator. The creator's prompts pair with the REGEX_ methods, which define which
 * typed words count as exit, delete or confirm.
 */
package com.mirebex.customitems.util.lang;

import org.bukkit.ChatColor;

public class LangCZ extends LangEN {
	@Override
	public String COULD_NOT_FIND_ITEM(String item){
		// Arguments are joined by plain string concatenation here and in every other method of
		// this class, so a null argument prints as the word null instead of throwing.
		return "Nemohl jsem najít item s ID " + item;
	}

	@Override
	public String GIVING_YOU_ITEM(String amount, String item){
		// The amount arrives already as a String and is placed before the item with single spaces,
		// so amount "5" and item "ruby" give "Dávám ti 5 ruby"; no Czech plural agreement is
		// applied.
		return "Dávám ti " + amount + " " + item;
    }

	@Override
	public String GIVING_ITEM(String player, String amount, String item){
		// Same layout with the player name first: player "P1", amount "2" and item "ruby" give
		// "Dávám hráči P1 2 ruby".
		return "Dávám hráči " + player + " " + amount + " " + item;
    }

	@Override
	public String PLAYER_NOT_ONLINE(String player){
		return "Hráč " + player + " není online!";
    }

	@Override
	public String NO_PERMISSION_GET_INFO(){
		return "Nemáš povolení k získání informací o tomto itemu";
	}
	@Override
	public String INVALID_ITEM(String item){
		// The leading empty string does not change the result; the text reads the same as the item
		// followed by the fixed sentence.
		return "" + item + " není platný item";
    }

	@Override
	public String NOT_INSPECTABLE_ITEM(String item){
		return "" + item + " není prozkoumatelný item";
    }

	@Override
	public String GENERIC_CANNOT_USE_ITEM(String item){
		// GENERIC_CANNOT_USE_ITEM and INVALID_ITEM_USAGE carry the same sentence and differ only
		// in the past participle ending, použit versus použito.
		return item + " zde nemůže být použit!";
	}

	@Override
	public String GENERIC_NOT_INSPECTABLE_ITEM(){
		return "Toto není prozkoumatelný item";
	}


	@Override
	public String ONLY_PLAYER_COMMAND(){
		return "Pouze hraci mohou pouzit tento prikaz";
    }

	@Override
	public String ONLY_CONSOLE_COMMAND(){
		return "Pouze konzole může spustit tento příkaz";
    }

	@Override
	public String NO_PERMISISON_INSPECT(){
		return "Nemáš povolení k prozkoumání tohoto itemu!";
    }

	@Override
	public String CURRENTLY_USING_DATABASE(String database){
		return "Právě používáš " + database;
    }

	@Override
	public String INVALID_BLOCK_STORAGE_FORMAT(String format){
		// The two accepted formats are named inside the fixed sentence, so supporting another
		// storage format means editing this text as well.
		return format + " není správný formát blokového uložiště. Správné formáty jsou MySQL a YAML";
    }
	@Override
	public String MYSQL_DATABASE(){
		return "Databáze MySQL";
    }
	@Override
	public String YAML_DATABASE(){
		// Names the file blocks.yml rather than the format, so renaming that file also requires
		// updating this string.
		return "soubor blocks.yml";
    }

	@Override
	public String MIGRATION_INVALID_STATE(String currentStorage, String targetStorage){
		// The target name is spliced in three times; with current "YAML" and target "MySQL", it
		// appears after "migrovat databázi", after "musíš použít" and after "Nastav
		// blockStorageFormat na". The config key and config.yml are fixed text and must match the
		// real names.
		return "Právě používáš " + currentStorage + " pro blokové uložiště. Abys mohl migrovat databázi " + targetStorage + ", musíš použít " + targetStorage + " jako blokové úložiště. Nastav blockStorageFormat na " + targetStorage + " ve svém config.yml, a restartuj server.";
    }
	@Override
	public String MIGRATION_CONFIRM_QUESTION(String from, String to){
		return "Jsi si jistý, že chceš migrovat data všech svých CustomItemů z " + from + " do " + to + "? Toto může zabrat hóódně času a může to DOSTI zpomalit server. Ujisti se, že jsi alokoval dost RAM tvému serveru!";
    }

	@Override
	public String MIGRATION_DATA_OVERWRITE(String target, String source){
		return "Všechna data v databázi " + target + " budou přepsána obsahem databáze " + source + ". Toto nemůže být vráceno zpět!";
    }
	@Override
	public String MIGRATION_CONFIRM_PROMPT(String database, String command){
		// The 30-second timeout is literal text and reads no setting, so changing the real timeout
		// requires editing this sentence too.
		return "Pro potvrzení, že chceš MIGROVAT data do databáze " + database + ", napiš příkaz " + command + ". Toto potvrzení bude mít time-out 30 sekund.";
    }

	@Override
	public String MIGRATION_START(String from, String to){
		// Uses the same from/to order as MIGRATION_CONFIRM_QUESTION, so both sentences name the
		// databases in the same direction.
		return "Začínám migraci z databáze " + from + " do " + to + ". Toto může zabrat hóódně času a může to DOSTI zpomalit server. Prosím, buď trpělivý...";
    }

	// MISC.
	@Override
	public String NO_PERMISSION_COMMAND(){
		return "Nemáš oprávnění k použití tohoto příkazu!";
	}
	@Override
	public String CUSTOM_ITEMS_VERSION(String version){
		// The version string is inserted verbatim between the plugin name and the credit.
		return "Používáš CustomItems " + version + " od ExampleDev";
	}
	@Override
	public String COMMAND_CORRECT_USAGE(String usage){
		return "Správné použití: " + usage;
	}
	@Override
	public String INVALID_ITEM_USAGE(String item){
		return item + " zde nemůže být použito!";
	}

	// ERRORS
	@Override
	public String INVALID_CRAFTING_ITEM(){
		return "Jeden z použitých itemů byl nesprávný!";
	}
	@Override
	public String MIGRATION_ERROR_ABORT(){
		return "Při pokusu o migraci blokových dat nastala chyba! Ruším operaci...";
	}
	@Override
	public String PLUGIN_DISABLE() {
		return"Custom Items by ExampleDev vypnut";
	}
	@Override
	public String PLUGIN_SKRIPT_SUCCESS() {
		return"Úspěšně připojeno do skriptu";
	}
	@Override
	public String PLUGIN_ENABLE() {
		return"Custom Items by ExampleDev zapnut";
	}
	@Override
	public String NATIVE_ITEM_ACTION_PARSE_ERROR(String item,String error_message) {
		// The error text goes between the colon and the period; item "DIAMOND" with error "bad
		// key" gives "...item DIAMOND: bad key. Zkontroluj..." The two following parse messages
		// follow the same pattern.
		return"Narazil jsem na chybu při akci pro nativní Minecraft item " + item + ": " + error_message + ". Zkontroluj své item's YML. Ignoruji tento item...";
	}
	@Override
	public String NATIVE_ITEM_HANDLER_PARSE_ERROR(String item,String error_message) {
		return"Narazil jsem na chybu v handleru pro nativní minecraft item " + item + ": " + error_message + ". Zkontroluj své item's YML. Ignoruji tento item...";
	}

	@Override
	public String CUSTOM_ITEM_PARSE_ERROR(String item,String error_message) {
		return"Narazil jsem na chybu při přidávání itemu " + item + ": " + error_message  + ". Zkontroluj své item's YML. Ignoruji tento item...";
	}
	@Override
	public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String item) {
		// Generic variant of CUSTOM_ITEM_PARSE_ERROR with no reason, so the colon and the error
		// slot are dropped entirely.
		return"Narazil jsem na chybu při přidávání itemu " + item  + ". Zkontroluj své item's YML. Ignoruji tento item...";
	}
	@Override
	public String ITEM_PARSE_WARNING_ENCHANTMENT(String item, String enchant_name) {
		return"Pozor! Při vytváření Minecraft itemu pro " + item + ": Je enchant " + enchant_name + " neplatný. Tento enchant bude ignorován...";
	}
	@Override
	public String INVALID_ITEM_CRASH_MESSAGE_1() {
		return"Narazil jsem na neplatný item ve tvém item's YML";
	}
	@Override
	public String INVALID_ITEM_CRASH_MESSAGE_2() {
		// The key forceCrashOnInvalidItem appears as fixed text here and in the next message, so
		// renaming the config key means editing both.
		return"forceCrashOnInvalidItem je nastaven na true ve tvém config.yml, shazuji server.";
	}
	@Override
	public String INVALID_ITEM_CRASH_MESSAGE_3() {
		return"nastav forceCrashOnInvalidItem na false ve tvém config.yml abych neshodil server při neplatném item's YML";
	}
	@Override
	public String FORCING_CRASH() {
		return"Vynucuji pád serveru...";
	}
	@Override
	public String MYSQL_CONNECT_CONFIG_ERROR() {
		return"Nastala chyba při pokusu o připojení k MySQL serveru ve tvém config.yml";
	}
	@Override
	public String MYSQL_CONNECT_ERROR() {
		return"Nemohl jsem se připojit k MySQL serveru ve tvém config.yml";
	}
	@Override
	public String INVALID_MYSQL_CRASH_MESSAGE_1() {
		// The key forceCrashOnInvalidMySQL is likewise literal text, shared with
		// INVALID_MYSQL_CRASH_MESSAGE_2.
		return"Nemohl jsem se připojit k MySQL serveru ve tvém config.yml a forceCrashOnInvalidMySQL je nastaven na true ve tvém config.yml, shazuji server";
	}
	@Override
	public String INVALID_MYSQL_CRASH_MESSAGE_2() {
		return"nastav forceCrashOnInvalidMySQL na false ve tvém config.yml abych neshodil server při špatné MySQL konfiguraci";
	}
	@Override
	public String MYSQL_ERROR_DEFAULT_TO_SQLITE() {
		// This message and the next describe a fallback from MySQL to SQLite and from SQLite to
		// YAML.
		return"MySQL nemohl být povolen pro vlastní blokové uložiště. Vracím se k uložišti SQLite.";
	}
	@Override
	public String SQLITE_ERROR_DEFAULT_TO_YAML() {
		return"SQLite nemohl být povolen pro vlastní blokové uložiště. Vracím se k uložišti YAML.";
	}
	@Override
	public String ITEM_INGREDIENT_KEY_ERROR(String item_id,String recipe_item_name){
		// item_id is shown as the missing ingredient key, and recipe_item_name as the item whose
		// recipe contains it.
		return"Klíč ingredience " + item_id + " nebyl nalezen v receptu pro " + recipe_item_name + ". Ignoruji tuto ingredienci...";
	}
	@Override
	public String NO_ITEM_FILES() {
		return"Vypadá to, že nemáš žádné soubory ve tvé složce s itemy. V čem je potíž?";
	}
	@Override
	public String IGNORING_ITEM_FILE_UNDERSCORE(String file_name) {
		// The file name is wrapped in apostrophes, and the stated reason is two leading
		// underscores; the next message gives a leading period instead.
		return"Ignoruji soubor itemu '" + file_name + "', protože začíná dvěmi podtržítky.";
	}
	@Override
	public String IGNORING_ITEM_FILE_PERIOD(String file_name) {
		return"Ignoruji soubor itemu '" + file_name + "', protože začíná tečkou.";
	}
	@Override
	public String CONFIG_FILE_GENERATION_FAIL(String file_name) {
		return"Nemohl jsem vytvořit konfigurační soubor " + file_name;
	}
	@Override
	public String CONFIG_FILE_GENERATION_ERROR(String file_name) {
		return"Narazil jsem na chybu při pokusu o vytvoření konfiguračního souboru " + file_name;
	}
	@Override
	public String CONFIG_FILE_SAVE_ERROR(String file_name) {
		return"Narazil jsem na chybu při pokusu o uložení konfiguračního souboru " + file_name;
	}
	@Override
	public String MYSQL_CONNECT_ERROR_USERNAME(String username,String url) {
		return"Nemohl jsem se připojit k MySQL databázi s uživatelským jménem " + username + " na URL " + url;
	}
	@Override
	public String MYSQL_CONNECT_ERROR_FULL(String database,String host,String port,String user,String exception) {
		// Host and port are joined with a colon, so "db.local" and "3306" give "db.local:3306";
		// the exception text follows "Důvod: " unchanged.
		return"Nemohl jsem se připojit k databázi " + database + " na MySQL. Server s IP " + host + ":" + port + " a uživatelské jméno " + user +". Důvod: " + exception;
	}

	@Override
	public String RAW_RESULT(){
		return "Výsledek";
	}

	@Override
	public String RELATED_ITEMS(){
		return "Související itemy";
	}

	@Override
	public String GO_BACK(){
		return "Jdi zpět";
	}

	@Override
	public String NEXT_RECIPE(){
		return "Další recept";
	}
	@Override
	public String PREVIOUS_RECIPE(){
		return "Předchozí recept";
	}

	@Override
	public String RAW_INFO(){
		return "Info";
	}
	@Override
	public String RAW_NOTHING(){
		return "nic";
	}

	@Override
	public String RAW_CRAFTING(){
		return "Craftění";
	}

	@Override
	public String RAW_CREATING(){
		return "Vytváření";
	}
	@Override
	public String RAW_OBTAINING(){
		return "Získávání";
	}
	@Override
	public String RAW_USAGE(){
		return "Použítí";
	}
	@Override
	public String RAW_CRAFTING_INGREDIENTS(){
		return "Ingredience";
	}

	@Override
	public String CRAFTING_IN_ANY_SHAPE(){
		return "v jakémkoli tvaru";
	}

	@Override
	public String CRAFTING_IN_THIS_SHAPE(){
		return "v tomto tvaru";
	}

	@Override
	public String CLICK_FOR_MORE_INFO(){
		return "Klikni pro více informací";
	}

	@Override
	public String INFO_NO_PERMISSION(){
		return "Bez povolení";
	}

	@Override
	public String INFO_NOT_CRAFTABLE(){
		return "Ne-craftitelné";
	}


	@Override
	public String A(){
		// Czech has no articles, so A and AN return no text, and nothing appears wherever a caller
		// inserts an article.
		return "";
	}

	@Override
	public String AN(){
		return "";
	}
	@Override
	public String INFO_CRAFTING_SHAPED(String amount, String item){
		// Each \n starts a new line; amount "3" and item "sword" give four lines: "Vycrafti tyto
		// itemy", "v následujícím", "tvaru abys získal 3" and "sword".
		return "Vycrafti tyto itemy\nv následujícím\ntvaru abys získal " + amount + "\n" + item;
	}
	@Override
	public String INFO_CRAFTING_SHAPELESS(String amount, String item){
		// The shapeless wording has one break fewer, so the same arguments give three lines ending
		// in "společně abys získal 3" and "sword".
		return "Vycrafti tyto itemy\nspolečně abys získal " + amount + "\n" + item;
	}




	// CUSTOM ITEM CREATOR

	@Override
	public String CREATE_ITEM_MATERIAL_QUERY(){
		return "Zadej jméno Minecraft materiálu. Item bude vypadat stejně jako materiál, který si zvolíš.";
	}
	@Override
	public String CREATE_ITEM_FRIENDLY_NAME_QUERY(){
		return "Zadej název tvého nového itemu";
	}
	@Override
	public String CREATE_ITEM_DISPLAYNAME_QUERY(){
		// Concatenating ChatColor.DARK_AQUA inserts Bukkit's color code before the sample "&3", so
		// the sample is shown in the color that code produces.
		return "Zadej jméno itemu, které se bude zobrazovat ve hře (display name). Můžeš používat barevné kódy jako " + ChatColor.DARK_AQUA + "&3";
	}
	@Override
	public String CREATE_ITEM_LORE_ADD_QUERY(){
		return "Zadej řádek příběhu (lore) itemu, který bys chtěl přidat. Můžeš používat barevné kódy jako " + ChatColor.DARK_AQUA + "&3";
	}
	@Override
	public String CREATE_ITEM_LORE_EDIT_QUERY(){
		return "Zadej další řádek příběhu (lore) pro tvůj item. Můžeš používat barevné kódy jako " + ChatColor.DARK_AQUA + "&3";
	}
	@Override
	public String CREATE_ITEM_LORE_REMOVE_QUERY(){
	    // Both quoted words, 'delete' and '1', are alternatives in REGEX_DELETE_CONFIRM, so typing
	    // either one as asked is accepted.
	    return "Jsi si jistý, že chceš odstranit tento řádek příběhu (lore)? napiš 'delete' nebo '1' pro potvrzení.";
	}

	@Override
	public String CREATE_ITEM_REGISTER_QUERY(){
		// 'confirm' and '1' belong to REGEX_CONFIRM, and 'cancel' belongs to REGEX_EXIT, so the
		// prompt lists only words those patterns accept.
		return "Pro potvrzení, že chceš přidat tento item napiš 'confirm' nebo '1'. Jinak napiš 'cancel'";
	}
	@Override
	public String CREATE_ITEM_LORE_ADD_INFO(){
		return "Přidej řádek příběhu nad jeden z řádků kliknutím na něj. Nebo, klikni na \"Add a new line\" pro přidání řádku na konec příběhu";
	}
	@Override
	public String CREATE_ITEM_LORE_EDIT_INFO(){
		return "Uprav jakýkoliv řádek příběhu kliknutím na něj";
	}
	@Override
	public String CREATE_ITEM_LORE_REMOVE_INFO(){
		return "Odstraň jakýkoliv řádek příběhu kliknutím na něj";
	}
	@Override
	public String RAW_LINE(String i){
		// Appends the number passed as text, so "3" gives "Řádek 3"; the overload RAW_LINE()
		// further down returns the bare word.
		return "Řádek " + i;
	}
	@Override
	public String ADD_NEW_LINE(){
		return "Přidat nový řádek";
	}
	@Override
	public String CREATE_CUSTOM_ITEM_TITLE(){
		return "Vytváření Custom Itemu";
	}
	@Override
	public String EDIT_CUSTOM_ITEM_TITLE(){
		return "Editace Custom Itemu";
	}
	@Override
	public String RAW_ITEM_ID(){
		return "ID Itemu";
	}
	@Override
	public String RAW_ITEM_NAME(){
		return "Jméno Itemu";
	}
	@Override
	public String RAW_ITEM_STACK(){
		return "Stack Itemu";
	}
	@Override
	public String RAW_MATERIAL(){
		return "Materiál";
	}
	@Override
	public String RAW_DISPLAY_NAME(){
		return "Viditelné Jméno";
	}
	@Override
	public String RAW_LORE(){
		return "Příběh";
	}
	@Override
	public String CREATE_ITEM_NEXT_QUERY(){
		return "Co bys chtěl dělat dál?";
	}
	@Override
	public String CREATE_ITEM_SET_FRIENDLY_NAME(){
		return "Nastavit Interní Jméno";
	}
	@Override
	public String CREATE_ITEM_SET_MATERIAL(){
		return "Nastavit Materiál Itemu";
	}
	@Override
	public String CREATE_ITEM_SET_DISPLAY_NAME(){
		return "Nastavit Viditelné Jméno Itemu";
	}
	@Override
	public String CREATE_ITEM_ADD_LORE_LINE(){
		return "Přidat Řádek Příběhu";
	}
	@Override
	public String CREATE_ITEM_EDIT_LORE_LINE(){
		return "Upravit Řádek Příběhu";
	}
	@Override
	public String CREATE_ITEM_REMOVE_LORE_LINE(){
		return "Odstranit Řádek Příběhu";
	}

	@Override
	public String CREATE_ITEM_REGISTER(){
		return "Dokončit editaci a vytvořit item";
	}
	@Override
	public String EDIT_ITEM_REGISTER(){
		return "Dokončit editaci a uložit item";
	}
	@Override
	public String REGEX_EXIT(){
		// The vertical bars form a regular-expression alternation over English words. They are not
		// translated, so Czech prompts such as CREATE_ITEM_INVALID_MATERIAL must ask for the same
		// English word "exit".
		return "exit|cancel";
	}
	@Override
	public String REGEX_DELETE_CONFIRM(){
		// Accepts delete, yes, true or 1; the Czech "ano" is not among the alternatives.
		return "delete|yes|true|1";
	}
	@Override
	public String REGEX_CONFIRM(){
		// Narrower than the delete pattern: "true" is not an alternative here, so it does not
		// confirm registration.
		return "confirm|yes|1";
	}
	@Override
	public String CREATE_ITEM_INVALID_MATERIAL(String material){
		return "Omlouvám se, ale vypadá to, že nemůžu najít Minecraft materiál '" + material + "'. Ujisti se, že si jej napsal správně a použil správný název. Pro ukončení napiš \"exit\" do chatu.";
	}
	@Override
	public String CREATE_ITEM_GENERIC_ERROR(String ID){
		return "Narazil jsem na chybu při vytváření tvého Custom Itemu. Neexistuje náhodou item se stejným ID? ID: " + ID;
	}
	@Override
	public String CREATE_ITEM_SUCCESS(String ID){
		// The ID is spliced before the exclamation mark; the edit command follows as fixed text.
		return "Úspěšně jsi vytvořil Custom Item s ID " + ID + "! Můžeš ho upravit napsáním /cui edit ";
	}
	@Override
	public String CREATE_ITEM_ID_ALREADY_EXISTS(String ID){
		return "Item s ID " + ID + " už existuje! Jestli jej chceš editovat, napiš /cui edit";
	}
	@Override
	public String EDIT_ITEM_ID_NOT_FOUND(String ID){
		return "Nemohl jsem najít item s ID " + ID + ". Jestli jej chceš vytvořit napiš /cui create";
	}


	@Override
	public String MATERIAL_INVALID_NAME(String ID){
		return "Item musí mít jméno pod klíčem " + ID;
	}
	@Override
	public String MATERIAL_NOT_VALID(String material){
		return "Název " + material + " není platný Minecraft materiál!";
	}

	@Override
	public String ITEM_NO_MATERIAL_NO_TEXTURE(String max){
		// The range in the text is exclusive at both ends, so max "100" reads as a texture ID from
		// 1 to 99.
		return "Jestli neposkytneš materiál, musíš poskytnout ID textury větší než 0 a menší než " + max;
	}

	@Override
	public String ITEM_INVALID_COLOR(String ID, String color){
		// The ID appears twice, in the error prefix and in the closing warning. The colors 00AAFF
		// and BA0191 serve as six-digit hexadecimal examples.
		return "Nastala chyba při vytváření Minecraft Itemu s ID " + ID + ": Barva " + color + " je neplatná. Barvy musí být šestimístné (hexadecimální). Například 00AAFF nebo BA0191. Ignoruji barvu, ale vytvářím item... Item " + ID + " nebude obarven!";
	}
	@Override
	public String CREATE_EDIT_MATERIAL(){
		return "Zadej jméno Minecraft materiálu, po kterém chceš aby tento item vypadal";
	}
	@Override
	public String CREATE_EDIT_FRIENDLY_NAME(){
		return "Napiš, jak chceš aby se tvůj Custom Item jmenoval";
	}

	@Override
	public String CREATE_EDIT_ITEM_DISPLAY_NAME(){
		return "Napiš, jaké jméno tvého Custom Itemu uvidíš ve hře (diplay name). Můžeš používat barevné kódy jako " + ChatColor.DARK_AQUA + "&3Zadej řádek příběhu (lore), který bys chtěl k itemu přidat. Můžeš používat barevné kódy jako " + ChatColor.DARK_AQUA + "&3";
	}
	@Override
	public String CREATE_ADD_LORE(){
		return "Zadej řádek příběhu, který bys chtěl přidat k tvému itemu. Můžeš používat barevné kódy jako " + ChatColor.DARK_AQUA + "&3";
	}
	@Override
	public String CREATE_EDIT_LORE(){
		return "Zadej řádek příběhu, který bys chtěl přidat k tvému itemu. Můžeš používat barevné kódy jako " + ChatColor.DARK_AQUA + "&3";
	}
	@Override
	public String CREATE_REMOVE_LORE(){
		return "Jsi si jistý, že chceš odstranit tento řádek příběhu? Napiš 'delete' nebo '1' pro potvrzení.";
	}

	@Override
	public String CREATE_ERROR_NOT_ENOUGH_INFO(){
		return "Před vytvořením itemu musíš nastavit jeho Minecraft materiál, ID a Custom jméno itemu!";
	}
	@Override
	public String CREATE_CONFIRM(){
		return "Pro potvrzení, že chceš tento item přidat napiš 'confirm' nebo '1'. Jinak napiš 'cancel'";
	}
	@Override
	public String CREATE_EXIT_CONFIRM(){
		// Asks for 'exit', which matches the first alternative of REGEX_EXIT.
		return "Jsi si jistý, že chceš odejít? Ztratíš veškerý svůj postup vytváření tohoto itemu! Pro potvrzení napiš 'exit' do chatu";
	}
	@Override
	public String CREATE_ADD_LORE_CHOOSE_LINE(){
		return "Přidat řádek příběhu nad řádek na který klikneš. Nebo klikni na \"Add a new line\" pro přidání nového řádku na konec příběhu.";
	}
	@Override
	public String CREATE_EDIT_LORE_CHOOSE_LINE(){
		return "Upravit jeden z řádků příběhu kliknutím na něj";
	}
	@Override
	public String CREATE_REMOVE_LORE_CHOOSE_LINE(){
		return "Odstranit jeden z řádků příběhu kliknutím na něj";
	}
	@Override
	public String RAW_LINE(){
		return "Řádek";
	}
	@Override
	public String PLUGIN_RELOADED(){
		return "CustomItems byl znovu načten. Měl bys restartovat server namísto znovu načtení pluginu!";
	}
	@Override
	public String RAW_ADD_A_NEW_LINE(){
		return "Přidat nový řádek";
	}
	@Override
	public String CRATE_NEXT_NUDGE(){
		return "Co bys chtěl dělat teď?";
	}

	@Override
	public String RAW_EXIT(){
		return "Odejít";
	}
	@Override
	public String ITEM_ID_INVALID_CHARACTERS(){
		// Only describes the allowed characters (letters, digits, hyphens and underscores), so
		// this wording must be kept in step with the actual ID check.
		return "ID itemu musí obsahovat pouze písmena, čísla, pomlčky a podtržítka!";
	}
	@Override
	public String ITEM_ID_ALREADY_EXISTS(String id){
		return "Vypadá to, že Custom Item s ID '" + id + "' již existuje. ID itemu musí být unikátní.";
	}
	@Override
	public String CREATE_MATERIAL_NOT_FOUND(String material){
		// Same wording as CREATE_ITEM_INVALID_MATERIAL without the closing period. The quoted
		// "exit" again relies on REGEX_EXIT staying in English.
		return "Omlouvám se, ale vypadá to, že nemůžu najít Minecraft materiál '" + material + "'. Ujisti se, že si jej napsal správně a použil správný název. Pro ukončení napiš \"exit\" do chatu";
	}

	@Override
	public String COMMAND_COMING_SOON(){
		return "Tento příkaz bude brzy využit...";
	}

	public String PLUGIN_TRANSLATION_ACKGNOWLADGE() {
		// Returns a fixed credit line; its version marker is literal text and is not read from the
		// plugin.
		return "Přeloženo hráčem ExampleTranslator. v1.0";
	}

}
