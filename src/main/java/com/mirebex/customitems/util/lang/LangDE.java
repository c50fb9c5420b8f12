/*
 * Supplies the German wording for the plugin's chat, console and menu texts by overriding LangEN's
 * English methods one by one. Through ordinary dynamic dispatch, any caller holding a LangEN
 * reference to this instance gets the German text. Each method either returns a fixed literal or
 * joins its String arguments into fixed German text with plain concatenation. There is no
 * formatting, escaping or validation. Any LangEN method not overridden here keeps its English
 * result. Three methods return alternation patterns of accepted chat answers rather than display
 * text, and several prompts embed a Bukkit color code.
 */
package com.mirebex.customitems.util.lang;

import org.bukkit.ChatColor;

/**
 * Declares no fields, so every result depends only on the arguments passed in.
 */
public class LangDE extends LangEN {

    @Override
    public String COULD_NOT_FIND_ITEM(String id) {
        return "Konnte Item mit folgender ID nicht finden " + id;

    }

    @Override
    public String GIVING_YOU_ITEM(String amount, String item) {
        return "Gab dir " + amount + " " + item;
    }

    @Override
    public String GIVING_ITEM(String player, String amount, String item) {
        return "Gab " + player + " " + amount + " " + item;
    }

    @Override
    public String PLAYER_NOT_ONLINE(String player) {
        return "Der Spieler " + player + " ist nicht online";
    }

    @Override
    public String NO_PERMISSION_GET_INFO() {
        return "Du bist nicht dazu berechtigt Informationen über dieses Item zu erhalten!";
    }

    @Override
    public String INVALID_ITEM(String item) {
        return "" + item + " ist kein gültiges Item!";
    }

    @Override
    public String NOT_INSPECTABLE_ITEM(String item) {
        return "" + item + " ist kein re\u00adpa\u00adrier\u00adbarer Gegenstand";
    }

    @Override
    public String GENERIC_INVALID_ITEM() {
        return "das kein gültiges Item";
    }

    @Override
    public String GENERIC_CANNOT_USE_ITEM(String item) {
        return item + " kann hier nicht verwendet werden!";
    }

    @Override
    public String GENERIC_NOT_INSPECTABLE_ITEM() {
        return "dies ist kein re\u00adpa\u00adrier\u00adbarer Gegenstand!";
    }

    @Override
    public String ONLY_PLAYER_COMMAND() {
        return "nur Spieler können diesen Befehl nutzen!";
    }

    @Override
    public String ONLY_CONSOLE_COMMAND() {
        return "nur die Konsole kann diesen Befehl nutzen!";
    }

    @Override
    public String NO_PERMISISON_INSPECT() {
        return "Du hast keine berechtigung dieses Item zu reparieren!";
    }

    @Override
    public String CURRENTLY_USING_DATABASE(String database) {
        return "Du nutzt aktuell " + database;
    }

    @Override
    public String INVALID_BLOCK_STORAGE_FORMAT(String format) {
        return "" + format + " ist kein gültiges Block Speicherformat. Gültige Block Speicherformate sind MySQL und YAML";
    }

    @Override
    public String MYSQL_DATABASE() {
        return "MySQL Datenbank";
    }

    @Override
    public String YAML_DATABASE() {
        return "blocks.yml Datei";
    }

    @Override
    public String MIGRATION_INVALID_STATE(String currentFormat, String targetFormat)  {
        return "Du nutzt aktuell " + currentFormat + " für das Speicherformat. Für die Übertragung von " + targetFormat + ", musst du nutzen " + targetFormat + " als Speicherformat. Setze blockStorageFormat zu " + targetFormat + " in deiner config.yml, und starte deinen Server neu.";
    }

    @Override
    public String MIGRATION_CONFIRM_QUESTION(String from, String to)  {
        return "Bist du sicher das du alle deine CustomItems übertragen möchtest von" + from + " zu " + to + "? Dies wird eine lange Zeit benötigen und deinen Server sehr verlangsamen. Versichere dich das dein Server genug Ram besitzt!";
    }

    @Override
    public String MIGRATION_DATA_OVERWRITE(String target, String source)  {
        return "Alle aktuell Daten in" + target + " werden überschrieben von " + source + ". Dies kann nicht rückgängig gemacht werden.";
    }

    @Override
    public String MIGRATION_CONFIRM_PROMPT(String target, String code)  {
        return "Zum bestätigen des Überschreiben von " + target + ", gebe ein " + code + ". Diese Bestätigung wird in 30 Sekunden ungültig sein.";
    }

    @Override
    public String MIGRATION_START(String from, String to) {
        return "Starte Übertragung von " + from + " zu " + to + ". Dies könnte einiges an Zeit in Anspruch nehmen und den Server verlangsamen. Bitte habe Geduld!";
    }

    @Override
    public String NO_PERMISSION_COMMAND() {
        return "YDu bist nicht berechtigt diesen Befehl auszuführen!";
    }

    @Override
    public String CUSTOM_ITEMS_VERSION(String version) {
        return "Starte CustomItems " + version + " von ExampleDev";
    }

    @Override
    public String COMMAND_CORRECT_USAGE(String usage) {
        return "richtige Nutzungsweise: " + usage;
    }

    @Override
    public String INVALID_ITEM_USAGE(String item) {
        return item + " kann hier nicht benutzt werden!";
    }

    @Override
    public String INVALID_CRAFTING_ITEM() {
        return "eines der benutzten Items war fehlerhaft";
    }

    @Override
    public String MIGRATION_ERROR_ABORT() {
        return "Es isz ein Fehler aufgetreten, während die Blockdaten überschrieben wurden. Abbrechen...";
    }

    @Override
    public String PLUGIN_DISABLE() {
        return "Custom Items von ExampleDev deaktiviert";
    }

    @Override
    public String PLUGIN_SKRIPT_SUCCESS() {
        return "Erfolgreich in das Skript eingebunden";

    }

    @Override
    public String PLUGIN_ENABLE() {
        return "Custom Items von ExampleDev aktiviert";
    }

    @Override
    public String NATIVE_ITEM_ACTION_PARSE_ERROR(String item, String error) {
        return "Bei einer Aktion für das native Minecraft-Objekt ist ein Fehler aufgetreten " + item + ": " + error + ". Überprüfe deine item's YML. Dieses Item ignorieren ...";
    }

    @Override
    public String NATIVE_ITEM_HANDLER_PARSE_ERROR(String item, String error) {
        return "In einem Handler für das native Minecraft-Objekt ist ein Fehler aufgetreten " + item + ": " + error + ". Überprüfe deine item's YML. Dieses Item ignorieren ...";
    }

    @Override
    public String CUSTOM_ITEM_PARSE_ERROR(String item, String error) {
        return "Beim Hinzufügen des Items ist ein Fehler aufgetreten " + item + ": " + error + ". Überprüfe deine item's YML. Dieses Item ignorieren ...";
    }

    @Override
    public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String item) {
        // Same wording as CUSTOM_ITEM_PARSE_ERROR without the ": error" part, for callers that
        // have no error text to show.
        return "Beim Hinzufügen des Items ist ein Fehler aufgetreten " + item + ". Überprüfe deine item's YML. Dieses Item ignorieren ...";
    }

    @Override
    public String ITEM_PARSE_WARNING_ENCHANTMENT(String item, String enchantment) {
        // The item fills the first slot and the enchantment the second. ("ruby_sword", "sharpnes")
        // yields "… für ruby_sword: Die Verzauberung sharpnes ist ungültig. Diese Verzauberung
        // wird ignoriert."
        return "Warnung beim Erstellen des Minecraft-Items für " + item + ": Die Verzauberung " + enchantment + " ist ungültig. Diese Verzauberung wird ignoriert.";
    }

    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_1() {
        return "Es wurde ein ungültiges Item in deiner item's YML gefunden";
    }

    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_2() {
        return "forceCrashOnInvalidItem ist auf true gesetzt in deiner config.yml, so wird der Server nun crashen.";
    }

    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_3() {
        return "setz forceCrashOnInvalidItem zu false in deiner config.yml zum nicht crashen lassen bei einem fehlerhaften Item";
    }

    @Override
    public String FORCING_CRASH() {
        return "Erzwinge einen Absturz...";
    }

    @Override
    public String MYSQL_CONNECT_CONFIG_ERROR() {
        return "Beim Versuch, eine Verbindung zum MySQL-Server in deiner config.yml herzustellen, ist ein Fehler aufgetreten";
    }

    @Override
    public String MYSQL_CONNECT_ERROR() {
        return "Es konnte keine Verbindung zum MySQL-Server in deiner config.yml hergestellt werden";
    }

    @Override
    public String INVALID_MYSQL_CRASH_MESSAGE_1() {
        // Unlike the item crash messages, this first MySQL message packs the cause and the
        // consequence into one literal. Only the second message holds the advice about
        // forceCrashOnInvalidMySQL.
        return "Verbindung zum MySQL-Server in deiner config.yml konnte nicht hergestellt werden forceCrashOnInvalidMySQL ist in deiner config.yml auf true gesetzt, sodass der Server jetzt abstürzt";
    }

    @Override
    public String INVALID_MYSQL_CRASH_MESSAGE_2() {
        return "Setze deine forceCrashOnInvalidMySQL in deiner config.yml auf false, um bei einer ungültigen MySQL-Konfiguration keinen Absturz zu verursachenn";
    }

    @Override
    public String MYSQL_ERROR_DEFAULT_TO_SQLITE() {
        return "MySQL konnte nicht für benutzerdefinierten Block Speicherformat aktiviert werden. Standardmäßig YAML-Speicher.";
    }

    @Override
    public String ITEM_INGREDIENT_KEY_ERROR(String key, String recipe) {
        return "Der Zutatenschlüssel " + key + " wurde im Rezept für nicht gefunden " + recipe + ". Ignorieren der Zutaten...";
    }

    @Override
    public String NO_ITEM_FILES() {
        return "Es sieht so aus, als hättest du keine Dateien in deinem Itemordner. Ist das ein Fehler?";
    }

    @Override
    public String IGNORING_ITEM_FILE_UNDERSCORE(String fileName) {
        return "Ignoriere die Item Datei '" + fileName + "', weil es mit zwei Unterstrichen beginnt.";
    }

    @Override
    public String IGNORING_ITEM_FILE_PERIOD(String fileName) {
        return "Ignoriere die Item Datei '" + fileName + "', weil es mit einem Punkt beginnt.";
    }

    @Override
    public String CONFIG_FILE_GENERATION_FAIL(String file) {
        return "Konfigurationsdatei konnte nicht erstellt werden " + file;
    }

    @Override
    public String CONFIG_FILE_GENERATION_ERROR(String file) {
        return "Beim Erstellen der Konfigurationsdatei ist ein Fehler aufgetreten" + file;
    }

    @Override
    public String CONFIG_FILE_SAVE_ERROR(String file) {
        return "Beim Speichern der Konfigurationsdatei ist ein Fehler aufgetreten " + file;
    }

    @Override
    public String MYSQL_CONNECT_ERROR_USERNAME(String username, String url) {
        return "Es konnte keine Verbindung zur MySQL-Datenbank mit dem Benutzernamen hergestellt werden " + username + " zu der URL " + url;
    }

    @Override
    public String MYSQL_CONNECT_ERROR_FULL(String database, String host, String port, String username, String reason) {
        // Host and port are joined with a colon and no spaces. ("items", "localhost", "3306",
        // "admin", "timeout") yields "Verbindung mit der Datenbank fehlgeschlagen items zum
        // MySQL-Server der localhost:3306 mit dem Benutzernamen admin. Grund: timeout".
        return "Verbindung mit der Datenbank fehlgeschlagen " + database + " zum MySQL-Server der " + host + ":" + port + " mit dem Benutzernamen " + username + ". Grund: " + reason;
    }

    @Override
    public String RAW_RESULT() {
        return "Ergebnis";
    }

    @Override
    public String RELATED_ITEMS() {
        return "ähnliche Items";
    }

    @Override
    public String GO_BACK() {
        return "gehe zurück";
    }

    @Override
    public String NEXT_RECIPE() {
        return "nächstes Rezept";
    }

    @Override
    public String PREVIOUS_RECIPE() {
        return "vorheriges Rezept";
    }

    @Override
    public String RAW_INFO() {
        return "Info";
    }

    @Override
    public String RAW_NOTHING() {
        return "nichts";
    }

    @Override
    public String RAW_CRAFTING() {
        return "herstellen";
    }

    @Override
    public String RAW_CREATING() {
        return "herstellen";
    }

    @Override
    public String RAW_OBTAINING() {
        return "erhalten";
    }

    @Override
    public String RAW_USAGE() {
        return "nutzen";
    }

    @Override
    public String RAW_CRAFTING_INGREDIENTS() {
        return "Zutaten";
    }

    @Override
    public String CRAFTING_IN_ANY_SHAPE() {
        return "in irgendeiner Form";
    }

    @Override
    public String CRAFTING_IN_THIS_SHAPE() {
        return "in dieser Form";
    }

    @Override
    public String CLICK_FOR_MORE_INFO() {
        return "Klicken für mehr Info";
    }

    @Override
    public String INFO_NO_PERMISSION() {
        return "Keine Berechtigung";
    }

    @Override
    public String INFO_NOT_CRAFTABLE() {
        return "nicht herstellbar";
    }

    @Override
    public String A() {
        return "ein";
    }

    @Override
    public String AN() {
        return "einen";
    }
    
    @Override
    public String INFO_CRAFTING_SHAPED(String item, String recipe) {
        return "Stelle diese / Items in der folgenden / Form her, um sie zu erhalten " + item + "\n" +  recipe;
    }

    @Override
    public String INFO_CRAFTING_SHAPELESS(String item, String recipe) {
        return "Stelle diese Items zusammen, um sie zu erhalten " + item + "\n" +  recipe;
    }

    @Override
    public String CREATE_ITEM_MATERIAL_QUERY() {
        return  "Gebe den Namen des Minecraft-Materials ein, wie das Objekt aussehen soll";
    }

    @Override
    public String CREATE_ITEM_FRIENDLY_NAME_QUERY() {
        return  "Gebe ein wie dein Custom-Item heißen soll";
    }

    @Override
    public String CREATE_ITEM_DISPLAYNAME_QUERY() {
        return  "Gebe den Anzeigenamen dieses Items ein. Du kannst Farbcodes verwenden wie " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_ITEM_LORE_ADD_QUERY() {
        return  "Geben Sie die Zeile ein, die du zu deinem Item hinzufügen möchten. Du kannst Farbcodes verwenden wie " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_ITEM_LORE_EDIT_QUERY() {
        return  "Gebe die neue Zeile für dein Item ein. Du kannst Farbcodes verwenden wie " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_ITEM_LORE_REMOVE_QUERY() {
        return  "Möchtest du diese Zeile wirklich entfernen? Gebe zur Bestätigung 'delete' oder '1' ein.";
    }

    @Override
    public String CREATE_ITEM_REGISTER_QUERY() {
        return  "Um zu bestätigen, dass du dieses Item hinzufügen möchtest, gebe \"confirm\" oder \"1\" ein. Andernfalls geben \"cancel\" ein.";
    }

    @Override
    public String CREATE_ITEM_LORE_ADD_INFO() {
        return "Füge eine Zeile über einer der Zeilen darunter hinzu, indem du darauf klickst oder klicken Sie auf \"Neue Zeile hinzufügen\", um eine Zeile am Ende einzufügen";
    }

    @Override
    public String CREATE_ITEM_LORE_EDIT_INFO() {
        return "Bearbeite eine der folgenden Zeilen, indem du darauf klickst";
    }

    @Override
    public String CREATE_ITEM_LORE_REMOVE_INFO() {
        return "Lösche eine der folgenden Zeilen, indem du darauf klickst";
    }

    @Override
    public String RAW_LINE(String number) {
        return "Zeile " + number;
    }

    @Override
    public String ADD_NEW_LINE() {
        return "Zeile hinzufügen";
    }

    @Override
    public String CREATE_CUSTOM_ITEM_TITLE() {
        return "Erstelle Custom Item";
    }

    @Override
    public String EDIT_CUSTOM_ITEM_TITLE() {
        return "Bearbeite Custom Item";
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
        return "Anzeigename";
    }

    @Override
    public String RAW_LORE() {
        return "Lore";
    }

    @Override
    public String CREATE_ITEM_NEXT_QUERY() {
        return  "Was möchtest du als nächstes tun?";
    }

    @Override
    public String CREATE_ITEM_SET_FRIENDLY_NAME() {
        return "Internen Namen festlegen";
    }

    @Override
    public String CREATE_ITEM_SET_MATERIAL() {
        return "Item Material festlegen";
    }

    @Override
    public String CREATE_ITEM_SET_DISPLAY_NAME() {
        return "Anzeigenamen festlegen";
    }

    @Override
    public String CREATE_ITEM_ADD_LORE_LINE() {
        return "Neue Zeile hinzufügen";
    }

    @Override
    public String CREATE_ITEM_EDIT_LORE_LINE() {
        return "Bearbeite eine Zeile";
    }

    @Override
    public String CREATE_ITEM_REMOVE_LORE_LINE() {
        return "Lösche eine Zeile";
    }

    @Override
    public String CREATE_ITEM_REGISTER() {
        return "Beende bearbeiten und stelle Item her";
    }

    @Override
    public String EDIT_ITEM_REGISTER() {
        return "Beende bearbeiten und speichere das Item";
    }

    @Override
    public String REGEX_EXIT() {
        return "exit|abbrechen|cancel";
    }

    @Override
    public String REGEX_DELETE_CONFIRM() {
        return "löschen|ja|richtig|delete|1";
    }

    @Override
    public String REGEX_CONFIRM() {
        return "bestätigen|ja|confirm|1";
    }

    @Override
    public String CREATE_ITEM_INVALID_MATERIAL(String material) {
        return "Es tut uns leid! Es sieht so aus, als ob wir das Minecraft-Material nicht finden können '" + material + "'. Stelle sicher, dass du das Material richtig geschrieben und den richtigen Namen verwendet haben. Gebe zum Beenden im Chat \"exit\" ein";
    }

    @Override
    public String CREATE_ITEM_GENERIC_ERROR(String id) {
        return "Beim Erstellen deines benutzerdefinierten Items ist ein Fehler aufgetreten. Funktioniert das Item mit der ID " + id + " bereits existent?";
    }

    @Override
    public String CREATE_ITEM_SUCCESS(String id) {
        // The follow-up command /cui edit is fixed text, as is /cui create in
        // EDIT_ITEM_ID_NOT_FOUND. Renaming those commands requires editing these literals too.
        return "Ein neues benutzerdefiniertes Item mit der ID wurde erfolgreich erstellt " + id + "! Du kannst dies mit /cui edit bearbeiten ";
    }

    @Override
    public String CREATE_ITEM_ID_ALREADY_EXISTS(String id) {
        return "Das Item mit der ID " + id + " exestiert bereits! Wenn du es bearbeiten möchtest, nutze /cui edit";
    }

    @Override
    public String EDIT_ITEM_ID_NOT_FOUND(String id) {
        return "Konnte kein Item mit dieser ID finden " + id + ". Wenn du ein Item erstelln möchstest, nutze /cui create";
    }

    @Override
    public String MATERIAL_INVALID_NAME(String name) {
        return "Das Item muss einen Namen haben " + name;
    }

    @Override
    public String MATERIAL_NOT_VALID(String name) {
        return "Der Materialname " + name + " ist nicht gültig mit dem Minecraft Material";
    }

    @Override
    public String ITEM_NO_MATERIAL_NO_TEXTURE(String id) {
        return "Wenn du kein Material angeben tust, musst du eine Textur-ID größer als 0 angeben " + id;
    }

    @Override
    public String ITEM_INVALID_COLOR(String item, String color) {
        return "Fehler beim Erstellen des Minecraft-Items für " + item + ": Die Farbe " + color + " ist ungültig." +
                "Farben sollten einen sechsstelliger Farbcode in hexadezimaler Schreibweise sein (z. B. 00AAFF" +
                " oder BA0191). Ignoriere diese Farbe, aber erstelle das Item ... Das Item " + item + " wird nicht farbig";
    }

    @Override
    public String CREATE_EDIT_MATERIAL() {
        return  "Gebe den Namen des Minecraft-Materials ein, wie das Objekt aussehen soll";
    }

    @Override
    public String CREATE_EDIT_FRIENDLY_NAME() {
        return  "Gebe ein, wie dein benutzerdefiniertes Item heißen soll";
    }

    @Override
    public String CREATE_EDIT_ITEM_DISPLAY_NAME() {
        return  "Gebe den Anzeigenamen dieses Items ein. Du kannst Farbcodes verwenden wie " + ChatColor.DARK_AQUA + "&3Gebe die Zeile ein, die du zu deinem Item hinzufügen möchtest. Du kannst Farbcodes verwenden wie " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_ADD_LORE() {
        return  "Gebe die Zeile ein, die du zu deinem Item hinzufügen möchtest. Du kannst Farbcodes verwenden wie " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_EDIT_LORE() {
        return  "Gebe die neue Zeile für dein Item ein. Du kannst Farbcodes verwenden wie " + ChatColor.DARK_AQUA + "&3";
    }

    @Override
    public String CREATE_REMOVE_LORE() {
        return  "Möchtest du diese Zeile wirklich entfernen? Gebe ein 'delete' oder '1' zum bestätigen.";
    }

    @Override
    public String CREATE_ERROR_NOT_ENOUGH_INFO() {
        return  "Vor dem Erstellen des Items musst du das Minecraft-Material, die Item-ID und den benutzerdefinierten Itemnamen festlegen.";
    }

    @Override
    public String CREATE_CONFIRM() {
        return  "Um zu bestätigen, dass du dieses Item hinzufügen möchten, gebe \"confirm\" oder \"1\" ein. Andernfalls geben Sie 'cancel' ";
    }

    @Override
    public String CREATE_EXIT_CONFIRM() {
        return  "Bist du sicher, dass du beenden möchten? Du verlierst alle deine Fortschritte bei der Erstellung dieses Items! Zum bestätigen, gebe ein 'exit' in den Chat";
    }

    @Override
    public String CREATE_ADD_LORE_CHOOSE_LINE() {
        return  "Füge eine Zeile über einer der Zeilen darunter hinzu, indem du darauf klickst oder klicke auf \"Neue Zeile hinzufügen\", um eine Zeile am Ende einzufügen";
    }

    @Override
    public String CREATE_EDIT_LORE_CHOOSE_LINE() {
        return  "Bearbeiten Sie eine der folgenden Zeilen, indem du darauf klickst";
    }

    @Override
    public String CREATE_REMOVE_LORE_CHOOSE_LINE() {
        return  "Lösche eine der folgenden Zeilen, indem du darauf klickst";
    }

    @Override
    public String RAW_LINE() {
        return  "Zeile";
    }

    @Override
    public String PLUGIN_RELOADED() {
        return  "CustomItems wurde erneut geladen. Du solltest den Server besser neustarten, anstatt in neuzuladen!";
    }

    @Override
    public String RAW_ADD_A_NEW_LINE() {
        return  "Neue Zeile hinzufügen";
    }

    @Override
    public String CRATE_NEXT_NUDGE() {
        return  "Was möchtest du als nächstes tun?";
    }

    @Override
    public String RAW_EXIT() {
        return  "Exit";
    }

    @Override
    public String ITEM_ID_INVALID_CHARACTERS() {
        return  "Item-IDs dürfen nur Buchstaben, Zahlen, Bindestriche und Unterstriche enthalten.";
    }

    @Override
    public String ITEM_ID_ALREADY_EXISTS(String id) {
        return  "Es sieht so aus, als ob das benutzerdefinierte Item mit der ID " + id + " bereits vorhanden ist. Item-IDs müssen eindeutig sein.";
    }

    @Override
    public String CREATE_MATERIAL_NOT_FOUND(String material) {
        return  "Es tut uns leid! Es schaut aus als gibt es dieses Minecraft Material nicht '" + material + "'. Make sure you spelled the material correctly and used the correct name. To exit, type \"exit\" in chat";
    }

    @Override
    public String COMMAND_COMING_SOON() {
        return  "Diesen Befehl wird es bald geben...";
    }

    @Override
    public String PLUGIN_TRANSLATION_ACKNOWLEDGE() {
        return "Diese Version von CustomItems wurde von Lingofox übersetzt (https://translator.example/).";
    }
}
