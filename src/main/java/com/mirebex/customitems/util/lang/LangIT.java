/*
 * Supplies Italian text for the messages declared by LangEN, overriding its methods one at a time
 * so that each returns a fixed string or one built by joining its arguments. The class holds no
 * fields or state, so methods can be called in any order and any number of times. The messages
 * cover command replies, load-time and storage diagnostics, short labels such as "Vai indietro"
 * and "Prossima ricetta", and chat prompts for the step-by-step item creator. Any LangEN method
 * not overridden here keeps its inherited text.
 */
package com.mirebex.customitems.util.lang;

import org.bukkit.ChatColor;

/**
 * Because it subclasses LangEN, every signature and parameter order comes from the base class, and
 * each override changes only the text returned.
 */
public class LangIT extends LangEN {
	 /*
    Commands
     */
    public String ONLY_PLAYERS(){
        return "Solo i giocatori possono eseguire questo comando";
    }
    @Override
    public String COULD_NOT_FIND_ITEM(String id) {
        // Arguments are joined with plain string concatenation, so a null id prints as the word
        // null instead of throwing; the same holds for every parameterised message in this class.
        return "Non è stato possibile trovare un oggetto con l'id "+id;
    }

    @Override
    public String GIVING_YOU_ITEM(String amount, String item) {
        // Amount arrives as a String, so the caller does any number formatting; with "3" and
        // "Spada" the result is "Ti sto dando 3 Spada".
        return "Ti sto dando "+amount+" "+item;
    }

    @Override
    public String GIVING_ITEM(String player, String amount, String item) {
        // The player name comes first, then amount and item, in the same order as the parameters.
        return "Dando a "+player+" "+amount+" "+item;
    }

    @Override
    public String PLAYER_NOT_ONLINE(String player) {
        return "Il giocatore "+player+" non è online";
    }

    @Override
    public String NO_PERMISSION_GET_INFO() {
        return "Non hai il permesso di avere informazioni su questo oggetto!";
    }

    @Override
    public String INVALID_ITEM(String item) {
        return ""+item+" non è un oggetto valido";
    }

    @Override
    public String NOT_INSPECTABLE_ITEM(String item) {
        return ""+item+" non è un oggetto ispezionabile";
    }

    @Override
    public String GENERIC_INVALID_ITEM() {
        // Unlike INVALID_ITEM, this version names no item, so the text starts straight at the verb
        // phrase.
        return "non è un oggetto valido";
    }

    @Override
    public String GENERIC_NOT_INSPECTABLE_ITEM() {
        return "non è un oggetto ispezionabile";
    }

    @Override
    public String ONLY_PLAYER_COMMAND() {
        return "Solo i giocatori possono eseguire questo comando";
    }

    @Override
    public String ONLY_CONSOLE_COMMAND() {
        return "Solo la console può eseguire questo comando";
    }

    @Override
    public String NO_PERMISISON_INSPECT() {
        return "Non hai il permesso di ispezionare questo oggetto!";
    }

    @Override
    public String CURRENTLY_USING_DATABASE(String database) {
        return "Attualmente stai usando "+database;
    }

    @Override
    public String INVALID_BLOCK_STORAGE_FORMAT(String format) {
        // The list of valid formats, MYSQL and YML, is fixed text and does not depend on the
        // argument.
        return ""+format+" non è un formato di archiviazione a blocchi valido. I formati validi sono MYSQL e YML";
    }

    @Override
    public String MYSQL_DATABASE() {
        return "database MySQL";
    }

    @Override
    public String YAML_DATABASE() {
        return "blocks.yml file";
    }

    @Override
    public String MIGRATION_INVALID_STATE(String currentFormat, String otherFormat) {
        // otherFormat appears three times; with currentFormat "YML" and otherFormat "MYSQL", all
        // three slots read MYSQL and the first sentence reads YML.
        return "Attualmente stai usando " + currentFormat + " per l'archiviazione dei blocchi. Da migrare da " + otherFormat + ", puoi usare " + otherFormat + " per l'archiviazione dei blocchi. Imposta blockStorageFormat nel " + otherFormat + " nel tuo config.yml, e riavvia il tuo server.";
    }

    @Override
    public String MIGRATION_CONFIRM_QUESTION(String from, String to) {
        // The order here is from and then to, while MIGRATION_DATA_OVERWRITE takes target before
        // source, so callers must pass arguments in the order each signature declares.
        return "Sei sicuro che vuoi migrare tutti i blocchi di CustomItems da " + from + " a " + to + "? Questo potrebbe richiedere MOLTO tempo e rallentare di MOLTO il server. Assicurati di aver allocato abbastanza RAM nel tuo server!";
    }

    @Override
    public String MIGRATION_DATA_OVERWRITE(String target, String source) {
        return "Tutti i dati sono già nel " + target + " sarà sovrascritto con il contenuto di " + source + ". Non potrai tornare indietro.";
    }

    @Override
    public String MIGRATION_CONFIRM_PROMPT(String target, String confirmText) {
        // confirmText is inserted exactly as given. The 30-second limit is fixed wording, and
        // nothing in this method reads a real timeout.
        return "Per confermare che vuoi MIGRARE a " + target + ", digita " + confirmText + ". La conferma scadrà tra 30 secondi.";
    }

    @Override
    public String MIGRATION_START(String from, String to) {
        return "Iniziata la migrazione da " + from + " a " + to + ". Questo potrebbe richiedere MOLTO tempo e rallentare di MOLTO il server. Abbi pazienza...";
    }

    @Override
    public String NO_PERMISSION_COMMAND() {
        return "Non hai il permesso di eseguire questo comando!";
    }

    @Override
    public String CUSTOM_ITEMS_VERSION(String version) {
        // The version string is placed mid-sentence as given, with no prefix added.
        return "Stai usando la versione "+version+" di CustomItems by itemsmith";
    }

    @Override
    public String COMMAND_CORRECT_USAGE(String usage) {
        return "Uso corretto: "+usage;
    }

    @Override
    public String INVALID_ITEM_USAGE(String item) {
        return ""+item+" non può essere usato qui!";
    }

    @Override
    public String INVALID_CRAFTING_ITEM() {
        return "Uno degli oggetti usati non era corretto";
    }
	 /*
    Misc
     */
    @Override
    public String MIGRATION_ERROR_ABORT() {
        return "C'è stato un'errore nella migrazione dei database. Annullamento...";
    }

    @Override
    public String PLUGIN_DISABLE() {
        return "Disabilitando Custom Items by itemsmith";
    }

    @Override
    public String PLUGIN_SKRIPT_SUCCESS() {
        return "Skript collegato con successo";
    }

    @Override
    public String PLUGIN_ENABLE() {
        return "Custom Items by itemsmith abilitato";
    }

    @Override
    public String NATIVE_ITEM_ACTION_PARSE_ERROR(String item, String error) {
        // The item name and the error text are inserted raw, separated by a colon, so an error
        // that ends with a period gives two periods in a row.
        return "Trovato un errore in un'azione per l'oggetto nativo di Minecraft " + item + ": " + error + ". Controlla il tuo item's YML. Ignora questo oggetto...";
    }

    @Override
    public String NATIVE_ITEM_HANDLER_PARSE_ERROR(String item, String error) {
        // This has the same layout as the action error above; only the opening sentence differs,
        // and it refers to a handler instead of an action.
        return "Si è verificato un errore in un gestore per l'oggetto nativo di Minecraft " + item + ": " + error + ". Controlla il tuo item's YML. Ignora questo item...";
    }

    @Override
    public String CUSTOM_ITEM_PARSE_ERROR(String item, String error) {
        // This is the detailed form, and CUSTOM_ITEM_PARSE_ERROR_GENERIC below drops the colon and
        // error part when no error text is available.
        return "Si è verificato un'errore cercando di aggiungere l'oggetto " + item + ": " + error + ". Controlla il tuo item's YML. Ignora questo item...";
    }

    @Override
    public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String item) {
        return "Si è verificato un'errore cercando di aggiungere l'oggetto " + item + ". Controlla il tuo item's YML. Ignora questo item...";
    }

    @Override
    public String ITEM_PARSE_WARNING_ENCHANTMENT(String item, String enchantment) {
        // The enchantment name is quoted in the text exactly as the caller supplies it.
        return "Attenzione quando si crea l'oggetto Minecraft per " + item + ": L'incantesimo " + enchantment + " non è valido. Questo incantesimo sarà ignorato.";
    }

    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_1() {
        return "Trovato un'articolo non valido nel tuo item's YML";
    }

    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_2() {
        // This is the second of three separate crash lines, so each can be shown as its own
        // message in turn.
        return "forceCrashOnInvalidItem è impostato su true nel tuo config.yml, perCustomItems il server crasherà.";
    }

    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_3() {
        return "imposta forceCrashOnInvalidItem su false nel tuo config.yml per non farlo crashare per oggetti invalidi nel item's YML";
    }

    @Override
    public String FORCING_CRASH() {
        return "forzando il crash...";
    }

    @Override
    public String MYSQL_CONNECT_CONFIG_ERROR() {
        return "Si è verificato un errore durante il tentativo di connessione al server MySQL nel config.yml";
    }

    @Override
    public String MYSQL_CONNECT_ERROR() {
        return "Non è stato possibile connettersi al server MySQL nel tuo config.yml";
    }

    @Override
    public String INVALID_MYSQL_CRASH_MESSAGE_1() {
        // This follows the same two-line pattern as the item crash messages, with the storage
        // setting name in place of the item one.
        return "forceCrashOnInvalidMySQL è impostato su true nel tuo config.yml, perCustomItems il server crasherà";
    }

    @Override
    public String INVALID_MYSQL_CRASH_MESSAGE_2() {
        return "imposta forceCrashOnInvalidMySQL su false nel tuo config.yml per non farlo crashare nel caso ci sia una configurazione errata di MySQL";
    }

    @Override
    public String MYSQL_ERROR_DEFAULT_TO_SQLITE() {
        // Despite the method name, the text gives YAML storage as the fallback.
        return "MySQL non può essere abilitato per la memorizzazione di blocchi personalizzati. Impostazione predefinita sull'archiviazione YAML.";
    }

    @Override
    public String ITEM_INGREDIENT_KEY_ERROR(String ingredient, String recipe) {
        return "L'ingrediente chiave " + ingredient + " non è stato trovato nella ricetta " + recipe + ". Ignorando questo ingrediente...";
    }

    @Override
    public String NO_ITEM_FILES() {
        return "Sembra che tu non abbia nessun file nella tua cartella degli oggetti. È un equivoco?";
    }

    @Override
    public String IGNORING_ITEM_FILE_UNDERSCORE(String fileName) {
        // The text names two leading underscores as the reason for skipping, while the sibling
        // message below names a leading period.
        return "Ignoro l'item file '" + fileName + "', perché inizia con due underscore.";
    }

    @Override
    public String IGNORING_ITEM_FILE_PERIOD(String fileName) {
        return "Ignoro l'items file '" + fileName + "', perchè inizia con un punto.";
    }
    @Override
    public String CONFIG_FILE_GENERATION_FAIL(String fileName) {
        return "Impossibile creare il file di configurazione " + fileName;
    }

    @Override
    public String CONFIG_FILE_GENERATION_ERROR(String fileName) {
        return "Si è verificato un errore durante il tentativo di creare il file di configurazione " + fileName;
    }

    @Override
    public String CONFIG_FILE_SAVE_ERROR(String fileName) {
        return "Si è verificato un errore durante il tentativo di salvare il file di configurazione " + fileName;
    }

    @Override
    public String MYSQL_CONNECT_ERROR_USERNAME(String username, String url) {
        // Username comes before the URL, and both are inserted verbatim.
        return "Impossibile connettersi al database MySQL con il nome utente " + username + " all'URL " + url;
    }

    @Override
    public String MYSQL_CONNECT_ERROR_FULL(String database, String host, String port, String username, String reason) {
        // Host and port are joined with a colon, so host "srv" with port "3306" reads "srv:3306";
        // the reason text ends the message.
        return "Impossibile connettersi al database " + database + " su MySQL il server " + host + ":" + port + " con il nome utente " + username + ". Poichè: " + reason;
    }

	 /*
    Raw things
     */

    @Override
    public String RAW_RESULT(){
        // Items from here on are single words or short phrases, with no arguments.
        return "Risultato";
    }

    @Override
    public String RELATED_ITEMS(){
        return "Articoli correlati";
    }

    @Override
    public String GO_BACK(){
        return "Vai indietro";
    }



    @Override
    public String NEXT_RECIPE() {
        return "Prossima ricetta";
    }

    @Override
    public String PREVIOUS_RECIPE() {
        return "Ricetta precedente";
    }

    @Override
    public String RAW_INFO() {
        return "Info";
    }

    @Override
    public String RAW_NOTHING() {
        return "Niente";
    }

    @Override
    public String RAW_CRAFTING() {
        return "Crafting";
    }

    @Override
    public String RAW_CREATING() {
        // This label and RAW_CRAFTING return English words unchanged.
        return "Creating";
    }

    @Override
    public String RAW_OBTAINING() {
        return "Ottenere";
    }

    @Override
    public String RAW_USAGE() {
        return "Uso";
    }

    @Override
    public String RAW_CRAFTING_INGREDIENTS() {
        return "Ingredienti";
    }

    @Override
    public String CRAFTING_IN_ANY_SHAPE() {
        return "in qualsiasi forma";
    }

    @Override
    public String CRAFTING_IN_THIS_SHAPE() {
        return "in questa forma";
    }
    @Override
    public String CLICK_FOR_MORE_INFO() {
        return "Clicca per più informazioni";
    }

    @Override
    public String INFO_NO_PERMISSION() {
        return "Non hai il permesso";
    }

    @Override
    public String INFO_NOT_CRAFTABLE() {
        return "Non è craftabile";
    }

    @Override
    public String A() {
        // The two article methods return "un" and "uno" respectively.
        return "un";
    }

    @Override
    public String AN() {
        return "uno";
    }

    @Override
    public String INFO_CRAFTING_SHAPED(String amount, String item) {
        // The \n separators split the text into four lines; with amount "2" and item "Spada" the
        // last line reads "2 Spada".
        return "Crea questi oggetti\nnella seguente\nforma per ottenere\n"+amount+" "+item;
    }

    @Override
    public String INFO_CRAFTING_SHAPELESS(String amount, String item) {
        // This is the shapeless form, one line shorter than the shaped version because it needs no
        // layout line.
        return "Crea questi oggetti\ninsieme per ottenere\n"+amount+" "+item;
    }

    @Override
    public String CREATE_ITEM_MATERIAL_QUERY() {
        return "Inserisci il nome del materiale di Minecraft che desideri assomigli a questo articolo";
    }

    @Override
    public String CREATE_ITEM_FRIENDLY_NAME_QUERY() {
        return "Inserisci ciò che vuoi che il tuo oggetto personalizzato venga chiamato";
    }

    @Override
    public String CREATE_ITEM_DISPLAYNAME_QUERY() {
        // ChatColor.DARK_AQUA becomes a colour code when concatenated, so the following "&3" shows
        // in dark aqua as an example of the code it stands for.
        return "Inserisci ciò che desideri venga visualizzato nel nome di questo elemento sia. Puoi usare codici colore come "+ChatColor.DARK_AQUA+"&3";
    }

    @Override
    public String CREATE_ITEM_LORE_ADD_QUERY() {
        return "Inerisci la riga del lore che ti piacerebbe aggiungere al tuo oggetto. Puoi usare codici colore come "+ChatColor.DARK_AQUA+"&3";
    }

    @Override
    public String CREATE_ITEM_LORE_EDIT_QUERY() {
        return "Inserisci la nuova linea di lore per il tuo articolo. Puoi usare codici colore come "+ChatColor.DARK_AQUA+"&3";
    }

    @Override
    public String CREATE_ITEM_LORE_REMOVE_QUERY() {
        // The words it asks for, 'delete' and '1', are both alternatives in REGEX_DELETE_CONFIRM.
        return "Sei sicuro di voler rimuovere questa riga di lore? Digita 'delete' o '1' per confermare.";
    }

    @Override
    public String CREATE_ITEM_REGISTER_QUERY() {
        // 'confirm' and '1' match REGEX_CONFIRM and 'cancel' matches REGEX_EXIT, so all three
        // answers this prompt names are covered by the patterns below.
        return "Per confermare che vorresti aggiungerlo al tuo item, digita 'confirm' o '1'. Altrimenti, digita 'cancel'";
    }

    @Override
    public String CREATE_ITEM_LORE_ADD_INFO() {
        return "Aggiungi una riga di lore sopra una delle righe qui sotto facendo click su di esso. O, clicca \"Aggiungi una nuova linea\" per aggiungere una linea di lore";
    }

    @Override
    public String CREATE_ITEM_LORE_EDIT_INFO() {
        return "Modifica una delle linee dei lore qui sotto facendo clic su di essa";
    }

    @Override
    public String CREATE_ITEM_LORE_REMOVE_INFO() {
        return "Elimina una delle linee dei lore qui sotto facendo clic su di essa";
    }

    @Override
    public String RAW_LINE(String number) {
        // This overload appends the caller's number, so "3" gives "Linea 3"; RAW_LINE() further
        // down returns the bare word.
        return "Linea "+number;
    }
    @Override
    public String ADD_NEW_LINE() {
        return "Aggiungi una nuova linea";
    }

    @Override
    public String CREATE_CUSTOM_ITEM_TITLE() {
        return "Crea Custom Item";
    }

    @Override
    public String RAW_ITEM_ID() {
        return "Item ID";
    }

    @Override
    public String RAW_ITEM_STACK() {
        return "Item Stack";
    }

    @Override
    public String RAW_MATERIAL() {
        return "Materiale";
    }

    @Override
    public String RAW_DISPLAY_NAME() {
        return "Nome mostrato";
    }

    @Override
    public String RAW_LORE() {
        return "Lore";
    }

    @Override
    public String CREATE_ITEM_NEXT_QUERY() {
        return "Vuoi andare al prossimo?";
    }



    @Override
    public String CREATE_ITEM_SET_FRIENDLY_NAME() {
        return "Imposta un nome interno";
    }

    @Override
    public String CREATE_ITEM_SET_MATERIAL() {
        return "Imposta il materiale dell'item";
    }

    @Override
    public String CREATE_ITEM_SET_DISPLAY_NAME() {
        return "Imposta il nome mostrato";
    }

    @Override
    public String CREATE_ITEM_ADD_LORE_LINE() {
        return "Aggiungi una linea di lore";
    }

    @Override
    public String CREATE_ITEM_EDIT_LORE_LINE() {
        return "Modifica una linea di lore";
    }

    @Override
    public String CREATE_ITEM_REMOVE_LORE_LINE() {
        return "Elimina una linea di lore";
    }

    @Override
    public String CREATE_ITEM_REGISTER() {
        return "Termina la modifica e crea l'oggetto";
    }

    @Override
    public String REGEX_EXIT() {
        // These are regular-expression alternations rather than display text, and they keep
        // English tokens; for example, input "cancel" matches the second branch.
        return "exit|cancel";
    }

    @Override
    public String REGEX_DELETE_CONFIRM() {
        // This accepts four tokens, one more than REGEX_CONFIRM, because "true" is also allowed
        // here.
        return "delete|yes|true|1";
    }

    @Override
    public String REGEX_CONFIRM() {
        // For example, "yes" matches the second alternative, while "true" matches none of them.
        return "confirm|yes|1";
    }

    @Override
    public String CREATE_ITEM_INVALID_MATERIAL(String material) {
        return "Spiacente! Sembra che non possiamo trovare il materiale di Minecraft '"+material+"'. Assicurati di aver digitato correttamente il materiale e utilizzato il nome corretto. Per uscire, digita \"exit\" in chat";
    }

    @Override
    public String CREATE_ITEM_SUCCESS(String id) {
        // The id is inserted after "id", and the message ends with the literal edit subcommand
        // text.
        return "Nuovo item custom creato con successo id " + id + "! Puoi modificarlo con /CustomItems edit ";
    }

    @Override
    public String CREATE_ITEM_ID_ALREADY_EXISTS(String id) {
        // This uses the same id-in-sentence layout as EDIT_ITEM_ID_NOT_FOUND, but points to edit
        // instead of create.
        return "L'item con l'ID " + id + " già esiste! Se vuoi modificarlo digita /CustomItems edit";
    }

    @Override
    public String EDIT_ITEM_ID_NOT_FOUND(String id) {
        return "Non è possibile trovare l'item con l'ID "+id+". Se ne vuoi creare uno nuovo usa /CustomItems create";
    }

    @Override
    public String MATERIAL_INVALID_NAME(String key) {
        // key is the configuration key under which the name is expected, inserted as given.
        return "L'oggetto deve avere un nome sotto la chiave " + key;
    }

    @Override
    public String MATERIAL_NOT_VALID(String material) {
        return "Il nome del materiale " + material + " non è un materiale valido per minecraft";
    }

    @Override
    public String ITEM_NO_MATERIAL_NO_TEXTURE(String key) {
        // The rule it states is a texture id greater than 0 when no material is given; this method
        // only words the rule and does not check it.
        return "Se non si fornisce un materiale, è necessario fornire un ID per la texture maggiore di 0 sotto " + key;
    }

    @Override
    public String ITEM_INVALID_COLOR(String item, String color) {
        // The item is named twice. The hexadecimal examples, 00AAFF and BA0191, are six characters
        // each, which matches the length the text requires.
        return "Errore durante la creazione dell'oggetto Minecraft per " + item + ": Il colore " + color + " non è valido. Il colore è esadecimale ed è composto da sei caratteri (per esempio, 00AAFF o BA0191). Ignora questo colore, ma crea l'oggetto... l'oggetto " + item + " non sarà colorato";
    }

    @Override
    public String RAW_ITEM_NAME() {
        return "Nome dell'oggetto";
    }

    @Override
    public String CREATE_EDIT_MATERIAL() {
        return "Inserisci il nome del materiale di Minecraft che desideri assomigli al tuo";
    }

    @Override
    public String CREATE_EDIT_FRIENDLY_NAME() {
        return "Inserisci come vuoi che si chiami il tuo oggetto";
    }

    @Override
    public String CREATE_EDIT_ITEM_DISPLAY_NAME() {
        return "Inserisci il nome che desideri. Puoi usare colori come " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_ADD_LORE() {
        return "Inserisci la linea di lore che desideri venga visualizzata. Puoi usare colori come " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_EDIT_LORE() {
        return "Inserisci la nuova linea di lore che desideri venga visualizzata. Puoi usare colori come " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_REMOVE_LORE() {
        return "Sei sicuro di voler rimuovere una linea di lore? Digita 'delete' o '1' per confermare.";
    }

    @Override
    public String CREATE_ERROR_NOT_ENOUGH_INFO() {
        // This lists the three fields the text says must be set before the item can be created.
        return "Prima di creare l'oggetto, hai bisogno di impostare il nome di minecraft, item ID, e il nome dell'oggetto custom.";
    }

    @Override
    public String CREATE_CONFIRM() {
        return "Per confermare che vuoi aggiungere questo oggetto digita 'confirm' o '1'. Altrimenti, digita 'cancel'";
    }

    @Override
    public String CREATE_EXIT_CONFIRM() {
        // The typed word it asks for, 'exit', is the first branch of REGEX_EXIT.
        return "Sei sicuro di voler uscire? Perderai tutti i progressi! per confermare digita 'exit' in chat";
    }

    @Override
    public String CREATE_ADD_LORE_CHOOSE_LINE() {
        return "Aggiungi una linea di lore sopra una delle righe di sotto cliccandoci sopra. O, clicca \"Aggiungi una nuova linea\" per aggiungere una linea alla fine del lore";
    }

    @Override
    public String CREATE_EDIT_LORE_CHOOSE_LINE() {
        return "Modifica una delle linee di lore qui sotto cliccandoci sopra";
    }

    @Override
    public String CREATE_REMOVE_LORE_CHOOSE_LINE() {
        return "Elimina una delle linee di lore qui sotto cliccandoci sopra";
    }

    @Override
    public String RAW_LINE() {
        // This is the argument-free partner of RAW_LINE(String), and it returns just "Linea".
        return "Linea";
    }

    @Override
    public String RAW_ADD_A_NEW_LINE() {
        return "Aggiungi una nuova linea";
    }

    @Override
    public String CRATE_NEXT_NUDGE() {
        return "Vuoi andare avanti?";
    }

    @Override
    public String RAW_EXIT() {
        return "Esci";
    }

    @Override
    public String ITEM_ID_INVALID_CHARACTERS() {
        // The allowed character set is only described here; the check itself is not performed in
        // this class.
        return "Gli ID dell'item devono contenere solo lettere, numeri, trattini e caratteri di sottolineatura.";
    }

    @Override
    public String ITEM_ID_ALREADY_EXISTS(String id) {
        return "Sembra che l'oggetto personalizzato con l'ID '"+id+"' già esiste. L'id deve essere unico.";
    }

    @Override
    public String CREATE_MATERIAL_NOT_FOUND(String material) {
        // Like CREATE_ITEM_INVALID_MATERIAL, the material name is wrapped in single quotes in the
        // text.
        return "Spiacente! Non è stato possibile trovare il materiale di minecraft '"+material+"'. Assicurati di aver digitato correttamente il materiale e utilizzato. Per uscire, digita \"exit\" nella chat ";
    }

    @Override
    public String CREATE_ITEM_GENERIC_ERROR(String id){
        // The id is inserted once, inside the closing question.
        return "Si è verificato un errore durante la creazione dell'oggetto personalizzato. L'oggetto con l'id "+id+" già esiste?";
    }

    @Override
    public String COMMAND_COMING_SOON() {
        return "Questo comando sarà presto disponibile...";
    }

    @Override
    public String PLUGIN_RELOADED() {
        return "CustomItems has been reloaded. You should restart your server rather than reloading the plugin";
    }

    @Override
    public String PLUGIN_TRANSLATION_ACKNOWLEDGE(){
        // This is the only method in the class that returns null rather than a String, so callers
        // receive no text for this message.
        return null;
    }
}
