/*
 * Supplies the French wording for the plugin's chat, console and menu texts by overriding the
 * message methods of Lang. The class holds no state, so calls can come in any order and from any
 * caller that has a Lang reference. Each method either returns a fixed literal or joins its String
 * arguments into a sentence with +, so a null argument appears as the text "null" and does not
 * throw. Three methods return regular-expression alternations instead of display text, and several
 * prompts quote words those patterns must keep accepting. Some texts also name config keys, file
 * names, commands or limits literally, so renaming one of those means editing the sentence here as
 * well.
 */
package com.mirebex.customitems.util.lang;

import org.bukkit.ChatColor;

/**
 * Holds no fields; every method builds a fresh String from literals, its arguments and, in a few
 * prompts, a ChatColor constant.
 */
public class LangFR extends Lang{
	
	/**
	 * The id is appended straight after the literal with no formatting, so the caller decides how
	 * the id is shown.
	 */
	@Override public String COULD_NOT_FIND_ITEM(String id){
		return "Impossible de trouver un Item avec l’id"+id;
	}

	/**
	 * For player "joueur1" and item "épée" this returns "Vous avez donné à joueur1 épée", with one
	 * space between the two arguments.
	 */
	@Override public String GIVING_YOU_ITEM(String player,String item){
		return  "Vous avez donné à "+player+" "+item;
	}

	/**
	 * The amount arrives as a String, so any number formatting happens before the call; target
	 * "joueur1", amount "3" and item "épée" give "Donné joueur1 3 épée".
	 */
	@Override
	public String GIVING_ITEM(String target, String amount, String item){
		return "Donné "+target+" "+amount+" "+item;
	}


	/**
	 * For "joueur1" this returns "Le joueur joueur1 n'est pas en ligne".
	 */
	@Override public String PLAYER_NOT_ONLINE(String player){
		return "Le joueur "+player+" n'est pas en ligne";
	}

	@Override public String NO_PERMISSION_GET_INFO(){
		return "Vous n'avez pas la permission de voir les informations de cette item";
	}

	/**
	 * The item text comes first and the sentence follows it, so "épée" gives "épée n'est pas un
	 * item valide".
	 */
	@Override public String INVALID_ITEM(String item){
		return item+" n'est pas un item valide";
	}

	/**
	 * This uses the same item-first order as INVALID_ITEM; the generic form without an argument is
	 * GENERIC_NOT_INSPECTABLE_ITEM.
	 */
	@Override public String NOT_INSPECTABLE_ITEM(String item){
		return item+" n’est pas un Item inspectable";
	}

	@Override public String GENERIC_INVALID_ITEM(){
		return "ce n'est pas un item valide !";
	}

	/**
	 * This has the same item-first shape as INVALID_ITEM_USAGE below, so "épée" gives "épée ne
	 * peux pas être utiliser ici !".
	 */
	public String GENERIC_CANNOT_USE_ITEM(String item){
		return item + " ne peux pas être utiliser ici !";
	}
	@Override
	public String GENERIC_NOT_INSPECTABLE_ITEM(){
		return "Ce n’est pas un Item inspectable";
	}

	@Override public String ONLY_PLAYER_COMMAND(){
		return "Seulement les joueurs peuvent exécuter cette commande";
	}

	@Override public String ONLY_CONSOLE_COMMAND(){
		return "Seulement la console peut effectuer cette commande";
	}

	@Override public String NO_PERMISISON_INSPECT(){
		return "Vous n'avez pas la permission d'inpecter cet item!";
	}

	/**
	 * Passing MYSQL_DATABASE() as the argument gives "Vous utilisez actuellement MySQL database".
	 */
	@Override public String CURRENTLY_USING_DATABASE(String database){
		return "Vous utilisez actuellement "+database;
	}

	@Override
	public String INVALID_BLOCK_STORAGE_FORMAT(String format){
		return ""+format+" n’est pas un format de base de donnée invalide. Les formats de stockage de blocs valides sont MySQL, YAML et SQLite";
	}

	@Override public String MYSQL_DATABASE(){
		return "MySQL database";
	}

	/**
	 * The YAML storage is named by its file, blocks.yml; if that file name changes, this text must
	 * change with it.
	 */
	@Override public String YAML_DATABASE(){
		return "fichier blocks.yml";
	}

	/**
	 * The target is inserted three times and current once, and the config key blocStorageFormat is
	 * written literally; current "MySQL" and target "SQLite" put "SQLite" into all three target
	 * slots.
	 */
	@Override public String MIGRATION_INVALID_STATE(String current,String target){
		return "Vous utilisez actuellement "+current+" comme stockage de block. Afin de migrer de "+target+", vous devez utiliser "+target+" pour le stockage de bloc. Définir le blocStorageFormat à "+target+" dans votre fichier config.yml, et redémarrer votre serveur.";
	}

	/**
	 * The from and to arguments appear in that order, in the form "... from vers to?".
	 */
	@Override public String MIGRATION_CONFIRM_QUESTION(String from,String to){
		return "Etes-vous sûr de vouloir migrer toutes vos données de bloc CustomItems "+from+" vers "+to+"? Cela peut prendre beaucoup de temps et ralentir votre serveur énormément. Assurez-vous d’avoir alloué suffisamment de RAM à votre serveur !";
	}

	/**
	 * The parameter order here is destination first and then source, which is the reverse of the
	 * from/to order in the neighbouring migration texts, so callers must pass the target storage
	 * first.
	 */
	@Override public String MIGRATION_DATA_OVERWRITE(String destination,String source){
		return "Toutes les données déjà présentes dans votre"+destination+"seront écrasées avec le contenu de votre"+source+". Cela ne peut pas être annulé.";
	}

	/**
	 * The 30-second expiry is fixed text and does not come from a parameter, so a change to the
	 * confirmation timeout means editing this string as well.
	 */
	@Override public String MIGRATION_CONFIRM_PROMPT(String target,String confirmation){
		return "Pour confirmer que vous voulez MIGRER vers un"+target+", tapez"+confirmation+". Cette confirmation expirera dans 30 secondes.";
	}

	/**
	 * This takes the same from/to order as MIGRATION_CONFIRM_QUESTION, with each name placed
	 * directly around "vers".
	 */
	@Override public String MIGRATION_START(String from,String to){
		return "Démarrage de la migration de"+from+"vers"+to+". Cela peut prendre beaucoup de temps et ralentir ENORMEMENT votre serveur. Veuillez patienter ...";
	}

	@Override public String NO_PERMISSION_COMMAND(){
		return "Vous n'avez pas la permission d'effectuer cette commande";
	}

	/**
	 * The version string is inserted as given; for "1.0" the text reads "... CustomItems 1.0 par
	 * ...".
	 */
	@Override public String CUSTOM_ITEMS_VERSION(String version){
		return "Démarrage de  CustomItems "+version+" par plugindev";
	}

	/**
	 * The usage text follows the colon and a space, so "/cui give" gives "Utilisation Correcte :
	 * /cui give".
	 */
	@Override public String COMMAND_CORRECT_USAGE(String usage){
		return "Utilisation Correcte : "+usage;
	}

	@Override
	public String INVALID_ITEM_USAGE(String item){
		return item + " ne peut pas être utiliser ici!";
	}

	@Override
	public String INVALID_CRAFTING_ITEM(){
		return "L'un des Items utilisés était incorrect";
	}


	@Override public String MIGRATION_ERROR_ABORT(){
		return "Une erreur s'est produite lors de la tentative de migration de votre base de donnée. Abandon ...";
	}

	@Override public String PLUGIN_DISABLE(){
		return "Custom Items par plugindev désactivé";
	}

	@Override public String PLUGIN_SKRIPT_SUCCESS(){
		return "Connexion réussie à Skript";
	}

	@Override public String PLUGIN_ENABLE(){
		return "Custom Items  plugindev activé";
	}

	/**
	 * The item and the action are joined with ":", so the reader sees both the native item and the
	 * failing action in one place.
	 */
	@Override public String NATIVE_ITEM_ACTION_PARSE_ERROR(String item,String action){
		return "Vous avez rencontré une erreur dans une action pour l'Item Minecraft natif"+item+":"+action+". Vérifiez votre item's YML. Ignoré cette Item ...";
	}

	/**
	 * This has the same item:handler layout as the action error above, but for a handler instead
	 * of an action.
	 */
	@Override public String NATIVE_ITEM_HANDLER_PARSE_ERROR(String item,String handler){
		return "Une erreur s'est produite dans un déclencheur pour l'Item Minecraft natif"+item+":"+handler+". Vérifiez votre item's YML. Ignorer cet item ...";
	}

	/**
	 * This carries the error detail after a ":"; CUSTOM_ITEM_PARSE_ERROR_GENERIC is the form to
	 * use when only the item is known.
	 */
	@Override public String CUSTOM_ITEM_PARSE_ERROR(String item,String error){
		return "Une erreur s'est produite lors de l'ajout de l'Item"+item+":"+error+". Vérifiez votre item's YML. Ignorer cet item ...";
	}

	@Override public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String item){
		return "Une erreur s'est produite lors de l'ajout de l'Item"+item+". Vérifiez votre item's YML. Ignorer cet Item ...";
	}

	/**
	 * The text says the enchantment is skipped while the item is still created, so it reads as a
	 * warning, not as a failure.
	 */
	@Override public String ITEM_PARSE_WARNING_ENCHANTMENT(String item,String enchantment){
		return "Avertissement lors de la création de l'objet Minecraft pour"+item+": l'enchantement"+enchantment+"n'est pas valide. Cet enchantement sera ignoré.";
	}


	/**
	 * The crash explanation is split across three numbered methods, so each part can be sent as
	 * its own line.
	 */
	@Override public String INVALID_ITEM_CRASH_MESSAGE_1(){
		return "Vous avez rencontré un Item non valide dans votre item's YML";
	}

	@Override public String INVALID_ITEM_CRASH_MESSAGE_2(){
		// The key forceCrashOnInvalidItem is named literally here and in the next method; keep
		// both spellings in step with config.yml.
		return "forceCrashOnInvalidItem est défini sur true dans votre config.yml, donc le serveur va maintenant planter.";
	}

	@Override public String INVALID_ITEM_CRASH_MESSAGE_3(){
		return "définissez forceCrashOnInvalidItem sur false dans votre config.yml pour ne pas planter sur un item's YML non valide";
	}

	@Override public String FORCING_CRASH(){
		return "forcer un crash ...";
	}

	@Override public String MYSQL_CONNECT_CONFIG_ERROR(){
		return "Une erreur s'est produite lors de la tentative de connexion au serveur MySQL dans votre config.yml";
	}

	@Override public String MYSQL_CONNECT_ERROR(){
		return "Impossible de se connecter au serveur MySQL dans votre config.yml";
	}

	@Override public String INVALID_MYSQL_CRASH_MESSAGE_1(){
		// Part one merges the connection failure with the notice that the server will crash, and
		// names forceCrashOnInvalidMySQL literally.
		return "Impossible de se connecter au serveur MySQL dans votre config.yml forceCrashOnInvalidMySQL est défini sur true dans votre config.yml, donc le serveur va maintenant planter";
	}

	@Override public String INVALID_MYSQL_CRASH_MESSAGE_2(){
		return "définissez forceCrashOnInvalidMySQL sur false dans votre config.yml pour ne pas planter sur une configuration MySQL invalide";
	}

	@Override public String MYSQL_ERROR_DEFAULT_TO_SQLITE(){
		// Together with SQLITE_ERROR_DEFAULT_TO_YAML, this text describes a step down from MySQL
		// to SQLite and then from SQLite to YAML storage.
		return "MySQL n'a pas pu être activé pour la base de donnée personnalisée. La valeur par défaut est le stockage SQLite.";
	}

	@Override public String SQLITE_ERROR_DEFAULT_TO_YAML(){
		return "SQLite n'a pas pu être activé pour comme base de donnée personnalisée. La valeur par défaut est le stockage YAML.";
	}

	@Override public String ITEM_INGREDIENT_KEY_ERROR(String ingredient,String recipe){
		// The ingredient key comes first and the recipe second, and the text says only that
		// ingredient is skipped.
		return "La clé de l'ingrédient"+ingredient+"est introuvable dans la recette de"+recipe+". Ignorer cet ingrédient ...";
	}

	@Override public String NO_ITEM_FILES(){
		return "Il semble que vous n'ayez aucun fichier dans votre dossier d'Items. Est-ce une erreur?";
	}

	@Override public String IGNORING_ITEM_FILE_UNDERSCORE(String file){
		// The rule that names beginning with two underscores are skipped is stated only in this
		// sentence; changing the skipped prefixes means updating this text and
		// IGNORING_ITEM_FILE_PERIOD too.
		return "Ignorer le fichier Item '"+file+"', car il commence par deux traits de soulignement.";
	}

	@Override public String IGNORING_ITEM_FILE_PERIOD(String file){
		return "Ignorer le fichier d'Item '"+file+"', car il commence par un point.";
	}

	@Override public String CONFIG_FILE_GENERATION_FAIL(String file){
		// These three config-file texts each take only the file name, appended at the end.
		return "Impossible de créer le fichier de configuration"+file;
	}

	@Override public String CONFIG_FILE_GENERATION_ERROR(String file){
		return "Vous avez rencontré une erreur en essayant de créer le fichier de configuration"+file;
	}

	@Override public String CONFIG_FILE_SAVE_ERROR(String file){
		return "Une erreur s'est produite lors de la tentative d'enregistrement du fichier de configuration"+file;
	}

	@Override public String MYSQL_CONNECT_ERROR_USERNAME(String username,String url){
		// The username comes before the URL, each inserted as given.
		return "Impossible de se connecter à la base de données MySQL avec le nom d'utilisateur"+username+"à l'URL"+url;
	}

	@Override public String MYSQL_CONNECT_ERROR_FULL(String database,String host,String port,String
		username,String reason){
		// The host and port are joined with ":" and the reason goes last; the port is a String, so
		// callers convert a numeric port before the call.
		return "Impossible de se connecter à la base de données"+database+"sur le serveur MySQL à"+host+":"+port+"avec le nom d'utilisateur"+username+". Motif:"+reason;
	}

	//inspect, crafting and items
	@Override
	public String RAW_RESULT(){
		// The RAW_ methods return bare words or short labels with no arguments, meant to be
		// combined with other text or used as titles.
		return "Resultat";
	}

	@Override
	public String RELATED_ITEMS(){
		return "Related Items";
	}

	@Override
	public String GO_BACK(){
		return "Retour";
	}

	@Override
	public String NEXT_RECIPE(){
		return "Prochain Craft";
	}

	@Override
	public String PREVIOUS_RECIPE(){
		return "Craft Précédent";
	}

	@Override
	public String RAW_INFO(){
		return "Info";
	}

	@Override
	public String RAW_NOTHING(){
		// This returns lower-case "rien", so it reads naturally when placed inside a longer
		// sentence.
		return "rien";
	}

	@Override
	public String RAW_CRAFTING(){
		return "Crafting";
	}

	@Override
	public String RAW_CREATING(){
		return "Création";
	}

	@Override
	public String RAW_OBTAINING(){
		return "Obtention";
	}

	@Override
	public String RAW_USAGE(){
		return "Usage";
	}

	@Override
	public String RAW_CRAFTING_INGREDIENTS(){
		return "Ingredients";
	}

	@Override
	public String CRAFTING_IN_ANY_SHAPE(){
		return "sous n'importe quel forme";
	}

	@Override
	public String CRAFTING_IN_THIS_SHAPE(){
		return "dans n'importe quelle forme ";
	}

	@Override
	public String CLICK_FOR_MORE_INFO(){
		return "Click pour plus d'information";
	}

	@Override
	public String INFO_NO_PERMISSION(){
		return "Pas la Permision";
	}

	@Override
	public String INFO_NOT_CRAFTABLE(){
		return "Pas Craftable";
	}

	@Override
	public String A(){
		// This returns the indefinite article for this language.
		return "un";
	}

	@Override
	public String AN(){
		// This returns the same word as A(), because French uses "un" for masculine nouns whatever
		// sound follows.
		return "un";
	}

	@Override
	public String INFO_CRAFTING_SHAPED(String result, String ingredients){
		// Each \n starts a new line, so the result ends the third line and the ingredients text
		// follows on a line of its own.
		return "Créez ces Items \ndans la forme \nsuivante pour obtenir"+result+"\n"+ingredients;
	}

	@Override
	public String INFO_CRAFTING_SHAPELESS(String result, String ingredients){
		// The shapeless variant uses the same line layout, with the ingredients after the last \n.
		return "Fabriquez ces Items\n ensemble pour obtenir" + result + "\n" + ingredients;
	}

	@Override public String CREATE_ITEM_MATERIAL_QUERY(){
		return "Entrez le nom du matériau Minecraft auquel vous souhaitez que cet item ressemble";
	}

	@Override public String CREATE_ITEM_FRIENDLY_NAME_QUERY(){
		return "Entrez le nom de votre Item personnalisé";
	}

	@Override public String CREATE_ITEM_DISPLAYNAME_QUERY(){
		// ChatColor.DARK_AQUA turns into Minecraft's colour code for dark aqua, so the sample "&3"
		// after it is shown in the very colour it selects.
		return "Entrez ce que vous voulez que le nom d'affichage de cet Item soit. Vous pouvez utiliser des codes de couleur comme"+ChatColor.DARK_AQUA+"&3";
	}

	@Override public String CREATE_ITEM_LORE_ADD_QUERY(){
		return "Entrez la ligne du Lore que vous souhaitez ajouter à votre Item. Vous pouvez utiliser des codes de couleur comme"+ChatColor.DARK_AQUA+"&3";
	}

	@Override public String CREATE_ITEM_LORE_EDIT_QUERY(){
		return "Entrez la nouvelle ligne du Lore de votre Item. Vous pouvez utiliser des codes de couleur comme"+ChatColor.DARK_AQUA+"&3";
	}

	@Override public String CREATE_ITEM_LORE_REMOVE_QUERY(){
		return "Êtes-vous sûr de vouloir supprimer cette ligne du Lore? Tapez 'supprimer' ou '1' pour confirmer.";
	}

	@Override public String CREATE_ITEM_REGISTER_QUERY(){
		return "Pour confirmer que vous souhaitez ajouter cet Item, tapez 'confirmer' ou '1'. Sinon, tapez 'annuler'";
	}

	@Override public String CREATE_ITEM_LORE_ADD_INFO(){
		return "Ajoutez une ligne du lore au-dessus de l'une des lignes ci-dessous en cliquant dessus. Ou cliquez sur \"Ajouter une nouvelle ligne\" pour ajouter une ligne à la fin du savoir";
	}

	@Override public String CREATE_ITEM_LORE_EDIT_INFO(){
		return "Modifiez l'une des lignes du Lore ci-dessous en cliquant dessus";
	}

	@Override public String CREATE_ITEM_LORE_REMOVE_INFO(){
		return "Supprimez l'une des lignes du lore ci-dessous en cliquant dessus";
	}

	@Override public String RAW_LINE(String number){
		// This overload puts a number after "Ligne"; the overload RAW_LINE() returns just the
		// word. For "2" it returns "Ligne 2".
		return "Ligne "+number;
	}

	@Override public String ADD_NEW_LINE(){
		return "Ajouter une nouvel Ligne";
	}

	@Override public String CREATE_CUSTOM_ITEM_TITLE(){
		// This title and EDIT_CUSTOM_ITEM_TITLE label the create and edit flows, which share the
		// prompt texts below.
		return "Crée un ItemCustom";
	}

	@Override public String EDIT_CUSTOM_ITEM_TITLE(){
		return "Editer l'ItemCustom";
	}

	@Override public String RAW_ITEM_ID(){
		return "Item ID";
	}

	@Override public String RAW_ITEM_NAME(){
		return "Item Name";
	}

	@Override public String RAW_ITEM_STACK(){
		return "Item Stack";
	}

	@Override public String RAW_MATERIAL(){
		return "Material";
	}

	@Override public String RAW_DISPLAY_NAME(){
		return "Nom Affiché";
	}

	@Override public String RAW_LORE(){
		return "Lore";
	}

	@Override public String CREATE_ITEM_NEXT_QUERY(){
		return "Que voulez-vous faire ensuite?";
	}

	@Override public String CREATE_ITEM_SET_FRIENDLY_NAME(){
		return "Définir le nom interne";
	}

	@Override public String CREATE_ITEM_SET_MATERIAL(){
		return "Définir le matériau de l'Item";
	}

	@Override public String CREATE_ITEM_SET_DISPLAY_NAME(){
		return "Définir le nom d'affichage de l'Item";
	}

	@Override public String CREATE_ITEM_ADD_LORE_LINE(){
		return "Ajouter une ligne au Lore";
	}

	@Override public String CREATE_ITEM_EDIT_LORE_LINE(){
		return "Editer une ligne de Lore";
	}

	@Override public String CREATE_ITEM_REMOVE_LORE_LINE(){
		return "Supprimer une ligne Lore";
	}

	@Override public String CREATE_ITEM_REGISTER(){
		return "Terminer la modification et créer l'item";
	}

	@Override public String EDIT_ITEM_REGISTER(){
		return "Terminer la modification et enregistrer l'Item";
	}

	/**
	 * The returned text is a regular-expression alternation, not a chat message. Each bar
	 * separates one accepted word, so a word added here must not contain regex metacharacters
	 * unless they are escaped. The English words are kept beside 'annuler', which
	 * CREATE_ITEM_REGISTER_QUERY and CREATE_CONFIRM tell the user to type.
	 */
	@Override public String REGEX_EXIT(){
		return "exit|cancel|annuler";
	}

	/**
	 * This alternation accepts "delete", "supprimer", "yes", "true" or "1". The prompts at
	 * CREATE_ITEM_LORE_REMOVE_QUERY and CREATE_REMOVE_LORE tell the user to type 'supprimer' or
	 * '1', which this pattern matches.
	 */
	@Override public String REGEX_DELETE_CONFIRM(){
		return "delete|supprimer|yes|true|1";
	}

	/**
	 * This alternation accepts "confirm", "confirmer", "yes" or "1". The 'confirmer' and '1'
	 * offered by CREATE_ITEM_REGISTER_QUERY and CREATE_CONFIRM match here.
	 */
	@Override public String REGEX_CONFIRM(){
		return "confirm|confirmer|yes|1";
	}

	@Override public String CREATE_ITEM_INVALID_MATERIAL(String material){
		// The word "exit" quoted here is one of the alternatives in REGEX_EXIT, so the advice
		// matches what the exit check accepts.
		return "Désolé! On dirait que nous ne pouvons pas trouver le matériel Minecraft '"+material+"'. Assurez-vous d'avoir correctement orthographié le texte et utilisé le bon nom. Pour quitter, tapez \"exit\" dans le chat";
	}

	@Override public String CREATE_ITEM_GENERIC_ERROR(String id){
		return "Une erreur s'est produite lors de la création de votre item personnalisé. L'Item avec l'ID"+id+"existe déjà?";
	}

	@Override public String CREATE_ITEM_SUCCESS(String id){
		// The command /CustomItems edit is written literally; renaming that command requires
		// editing this text.
		return "Création réussie d'un nouvel Item personnalisé avec l'ID"+id+"! Vous pouvez modifier votre Item en tapant /CustomItems edit";
	}

	@Override public String CREATE_ITEM_ID_ALREADY_EXISTS(String id){
		// This names /cui edit literally, pointing to the short command form.
		return "L'Item avec l'ID"+id+"existe déjà! Si vous souhaitez le modifier, utilisez /cui edit";
	}

	@Override public String EDIT_ITEM_ID_NOT_FOUND(String id){
		// This names /cui create literally, in the same way CREATE_ITEM_ID_ALREADY_EXISTS names
		// the edit command.
		return "Impossible de trouver un Item avec l'ID"+id+". Si vous souhaitez créer un item, utilisez /cui create";
	}

	@Override public String MATERIAL_INVALID_NAME(String key){
		return "L'Item doit avoir un nom sous la clé"+key;
	}

	@Override public String MATERIAL_NOT_VALID(String material){
		return "Le nom du materiel"+material+"est un matériau Minecraft non valide";
	}

	@Override public String ITEM_NO_MATERIAL_NO_TEXTURE(String key){
		// The text states the rule that an item without a material needs a texture ID greater than
		// zero under the given key.
		return "Si vous ne fournissez pas de matériau, vous devez fournir un ID de texture supérieur à 0 sous"+key;
	}

	@Override public String ITEM_INVALID_COLOR(String item,String color){
		// The item is inserted twice, and the text spells out the accepted colour form: six
		// hexadecimal characters such as 00AAFF.
		return "Erreur lors de la création de l'Item Minecraft pour"+item+": la couleur"+color+"n'est pas valide. Les couleurs doivent être un code de couleur à six caractères en hexadécimal (par exemple, 00AAFF ou BA0191). Ignorer cette couleur, mais créer l'Item ... L'Item"+item+"ne sera pas coloré";
	}

	@Override public String CREATE_EDIT_MATERIAL(){
		return "Entrez le nom du matériau Minecraft auquel vous souhaitez que cet Item ressemble ";
	}

	@Override public String CREATE_EDIT_FRIENDLY_NAME(){
		return "Enter what you want your custom item to be called";
	}

	@Override public String CREATE_EDIT_ITEM_DISPLAY_NAME(){
		return "Entrez ce que vous voulez que le nom d'affichage de cet élément soit. Vous pouvez utiliser des codes de couleur comme"+ChatColor.DARK_AQUA+"&3Entrez la ligne de Lore que vous souhaitez ajouter à votre Item. Vous pouvez utiliser des codes de couleur comme"+ChatColor.DARK_AQUA+"&3";
	}

	@Override public String CREATE_ADD_LORE(){
		return "Entrez la ligne de Lore que vous souhaitez ajouter à votre Item. Vous pouvez utiliser des codes de couleur comme"+ChatColor.DARK_AQUA+"&3";
	}

	@Override public String CREATE_EDIT_LORE(){
		return "Entrez la nouvelle ligne de Lore de votre Item. Vous pouvez utiliser des codes de couleur comme"+ChatColor.DARK_AQUA+"&3";
	}

	@Override public String CREATE_REMOVE_LORE(){
		return "Êtes-vous sûr de vouloir supprimer cette ligne de conduite? Tapez 'supprimer' ou '1' pour confirmer.";
	}

	@Override public String CREATE_ERROR_NOT_ENOUGH_INFO(){
		// The sentence lists material, ID and custom name as the fields required before creation.
		return "Avant de créer l'Item, vous devez définir son matériau Minecraft, son ID et son nom personnalisé.";
	}

	@Override public String CREATE_CONFIRM(){
		return "Pour confirmer que vous souhaitez ajouter cet item, tapez 'confirmer' ou '1'. Sinon, tapez 'annuler'";
	}

	@Override public String CREATE_EXIT_CONFIRM(){
		// The confirmation word 'exit' is one of the REGEX_EXIT alternatives.
		return "Êtes-vous sûr de vouloir quitter? Vous perdrez toute votre progression lors de la création de cet Item! Pour confirmer, tapez 'exit' dans le chat";
	}

	@Override public String CREATE_ADD_LORE_CHOOSE_LINE(){
		return "Ajoutez une ligne de Lore au-dessus de l'une des lignes ci-dessous en cliquant dessus. Ou cliquez sur \"Ajouter une nouvelle ligne\" pour ajouter une ligne à la fin du Lore";
	}

	@Override public String CREATE_EDIT_LORE_CHOOSE_LINE(){
		return "Modifiez l'une des lignes de Lore ci-dessous en cliquant dessus";
	}

	@Override public String CREATE_REMOVE_LORE_CHOOSE_LINE(){
		return "Supprimez l'une des lignes du Lore ci-dessous en cliquant dessus";
	}

	@Override public String RAW_LINE(){
		// This is the argument-free overload of RAW_LINE, returning only the word with no number.
		return "Ligne";
	}



	@Override public String PLUGIN_RELOADED(){
		// This is a fixed message with no arguments; it recommends a restart even after a reload
		// succeeds.
		return "CustomItems a bien été rechargé mais un redémarrage ne serait que meilleur";
	}

	@Override public String RAW_ADD_A_NEW_LINE(){
		return "Ajouter une nouvelle ligne";
	}

	@Override
	public String CRATE_NEXT_NUDGE(){
		return "What would you like to do next?";
	}

	@Override
	public String RAW_EXIT(){
		return "Quitter";
	}

	@Override
	public String ITEM_ID_INVALID_CHARACTERS(){
		// The allowed ID characters (letters, digits, hyphens and underscores) appear only as text
		// here; if the ID validation changes, update this sentence to match.
		return "Les ID d'Items ne doivent contenir que des lettres, des chiffres, des tirets et des traits de soulignement.";
	}

	@Override
	public String ITEM_ID_ALREADY_EXISTS(String id){
		// The id is wrapped in single quotes, so an empty id still shows as ''.
		return "Il ressemble à l'Item personnalisé avec l'ID '" + id + "'existe déjà. Les ID d'Items doivent être uniques.";
	}

	@Override
	public String CREATE_MATERIAL_NOT_FOUND(String material){
		// This uses the same wording as CREATE_ITEM_INVALID_MATERIAL and also points to "exit",
		// which REGEX_EXIT accepts.
		return "Désolé! On dirait que nous ne pouvons pas trouver le matériel Minecraft '" + material + "'. Assurez-vous d'avoir correctement orthographié le texte et utilisé le bon nom. Pour quitter, tapez \"exit\"dans le chat";
	}


	@Override
	public String COMMAND_COMING_SOON(){
		return "Cette commande arrivera prochainement...";
	}

	@Override
	public String PLUGIN_TRANSLATION_ACKNOWLEDGE(){
		// This fixed text carries the translator credit for this language and takes no arguments.
		return "Merci d'utiliser CustomItems! Ce plugin vous a été traduit par Alex Moreau.";
	}

}
