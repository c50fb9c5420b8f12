/*
 * Supplies Turkish wording for the plugin's user-facing messages by subclassing LangEN and
 * overriding its text methods one for one. Each method either returns a fixed string or joins its
 * String arguments into a fixed template with plain concatenation. Any LangEN method not
 * overridden here still returns the parent's text. The three REGEX_ methods return patterns of
 * answer words, and the prompts that tell players what to type name words those patterns accept.
 * ChatColor is used only to colour the sample colour code inside some prompts.
 */
package com.mirebex.customitems.util.lang;

import org.bukkit.ChatColor;

/** Turkish Translation for CustomItems */
public class LangTK extends LangEN {

    /**
     * The id is appended after the colon as given; with Java string concatenation a null itemId
     * shows as the word "null" rather than throwing.
     */
    @Override
    public String COULD_NOT_FIND_ITEM(String itemId){ return  "Böyle bir eşya numarası yok: " +  itemId; }

    /**
     * The amount arrives already formatted as a String, so no number formatting happens here;
     * amount "3" and item "Ruby" give "Size bu kadar esya veriliyor: 3 Ruby".
     */
    @Override
    public String GIVING_YOU_ITEM(String amount, String item ) {return "Size bu kadar esya veriliyor: "+ amount + " " + item; }

    /**
     * The three arguments are joined with single spaces in the order player, amount, item; for
     * example "Oyuncu1", "2", "Ruby" gives "Veriliyor: Oyuncu1 2 Ruby".
     */
    @Override
    public String GIVING_ITEM(String player, String amount, String item ) {return "Veriliyor: " + player + " " + amount + " " + item; }


    /**
     * The player name sits mid-sentence, between "Bu oyuncu" and "çevrimiçi değil!", to follow
     * Turkish word order instead of being appended at the end.
     */
    @Override
    public String PLAYER_NOT_ONLINE(String playerName){ return "Bu oyuncu "  + playerName + " çevrimiçi değil!"; }

    @Override
    public String NO_PERMISSION_GET_INFO(){ return "Bu eşya hakkında bilgi almaya yetkiniz yok!"; }

    /**
     * The leading empty string does not change the result; the item name comes first because the
     * Turkish sentence puts the subject before "geçersiz bir eşya".
     */
    @Override
    public String INVALID_ITEM(String itemName){ return "" + itemName + " geçersiz bir eşya."; }

    @Override
    public String NOT_INSPECTABLE_ITEM(String itemName){ return "" + itemName + " incelenebilir bir eşya değil."; }

    @Override
    public String GENERIC_INVALID_ITEM(){ return "Bu geçersiz bir eşya!"; }

    /**
     * Produces the same sentence as INVALID_ITEM_USAGE except for the capital B in "Burada", so
     * edits to one may need copying to the other.
     */
    @Override
    public String GENERIC_CANNOT_USE_ITEM(String itemName){ return itemName + " burada kullanılamaz!"; }

    @Override
    public String GENERIC_NOT_INSPECTABLE_ITEM(){ return "bu incelenebilir bir eşya değil!"; }

    @Override
    public String ONLY_PLAYER_COMMAND(){ return "Bu komutu sadece oyuncular kullanabilir."; }

    @Override
    public String ONLY_CONSOLE_COMMAND(){ return "Sadece konsol bu komutu kullanabilir."; }

    @Override
    public String NO_PERMISISON_INSPECT(){ return "Bu eşyayı incelemeye yetkiniz yok."; }

    @Override
    public String CURRENTLY_USING_DATABASE(String databaseName){ return "Şu anda bunu kullanıyorsunuz: " + databaseName; }

    /**
     * The message names MySQL, YAML and SQLite as the accepted block storage formats, with the
     * rejected value placed first.
     */
    @Override
    public String INVALID_BLOCK_STORAGE_FORMAT(String format){ return "" + format + " Geçersiz. MySQL, YAML, veya SQLite kullanmalısınız."; }

    @Override
    public String MYSQL_DATABASE(){ return "MySQL veritabanı."; }

    @Override
    public String YAML_DATABASE(){ return "blocks.yml dosyası."; }

    /**
     * targetDatabase is inserted three times and currentDatabase once; current "YAML" and target
     * "MySQL" gives a sentence saying YAML is in use, MySQL must be used to move to MySQL, and
     * blockstorageFormat should be set to MySQL before a restart.
     */
    @Override
    public String MIGRATION_INVALID_STATE(String currentDatabase, String targetDatabase){ return "Şu anda bunu kullanıyorsunuz: " + currentDatabase + " Bu veritabanına taşımak için " + targetDatabase + ", bu veritabanını kullanmalısınız: " + targetDatabase + " Configden blockstorageFormat'ı " + targetDatabase + " ile değiştirip, sunucuyu yeniden başlatmalısınız.";}

    /**
     * Both database names are placed into a single question that also warns the move can take
     * long, slow the server and needs enough memory.
     */
    @Override
    public String MIGRATION_CONFIRM_QUESTION(String fromDatabase, String toDatabase){return "Bütün CustomItem bloklarının bu veritabanından: " + fromDatabase + " bu veritabanına: " + toDatabase + " Geçmesine emin misiniz? Bu çok uzun sürebilir ve sunucuyu çok yavaşlatabilir. Yeterli rame sahip olduğunuzdan emin olun!"; }

    /**
     * The names are inserted in the reverse order of the parameters, target first and then source,
     * to fit the Turkish sentence.
     */
    @Override
    public String MIGRATION_DATA_OVERWRITE(String fromDatabase, String toDatabase){ return "Bütün veriler zaten burada: " + toDatabase + " şimdiki veri tabanınızla: " + fromDatabase + ". tekrar yazılacak. Bu komutun geri dönüşü yok."; }

    /**
     * The 30-second timeout is only text in this string; nothing in this method sets or enforces a
     * timer. The command argument is shown exactly as passed.
     */
    @Override
    public String MIGRATION_CONFIRM_PROMPT(String toDatabase, String command){return "Bu veritabanına: " + toDatabase + ", geçmeyi onaylamak için bu komutu kullanın: " + command + ". 30 saniye sonra, zaman aşımına uğrayacak."; }

    /**
     * The source and target names are inserted in the order from, then to.
     */
    @Override
    public String MIGRATION_START(String fromDatabase, String toDatabase){ return "Veritabanı transferi başlandı: " + fromDatabase + " veritabanından bu veritabanına aktarılıyor: " + toDatabase + ". Bu uzun sürebilir ve sunucuyu yavaşlatabilir. Sabırlı olun."; }

    @Override
    public String NO_PERMISSION_COMMAND(){ return "Bu komutu kullanmaya yetkin yok!"; }

    /**
     * The version string is placed directly after the plugin name, with no prefix such as "v"
     * added.
     */
    @Override
    public String CUSTOM_ITEMS_VERSION(String version){ return "Çalıştırılıyo CustomItems " + version + " yapımcı: exampledev"; }

    @Override
    public String COMMAND_CORRECT_USAGE(String usage){ return "Doğru kullanım: " + usage; }

    @Override
    public String INVALID_ITEM_USAGE(String itemName){ return itemName + " Burada kullanılamaz!"; }

    @Override
    public String INVALID_CRAFTING_ITEM(){ return  "Kullanılan eşyalardan biri hatalı."; }

    @Override
    public String MIGRATION_ERROR_ABORT(){ return "Veritabanı aktarılırken bir sorun oluştu. İptal ediliyor..."; }

    @Override
    public String PLUGIN_DISABLE(){ return "Custom Items - exampledev devre dışı."; }

    @Override
    public String PLUGIN_SKRIPT_SUCCESS(){ return "Skript ile başarıyla bağlanıldı."; }

    @Override
    public String PLUGIN_ENABLE(){ return "Custom Items - exampledev açildi."; }

    /**
     * The item id and the error text are separated by ": ", and the message ends by telling the
     * reader the item will be ignored.
     */
    @Override
    public String NATIVE_ITEM_ACTION_PARSE_ERROR(String itemId, String error) {return "Normal minecraftta olan bir eşyada olan aksiyonda bir sorun oluştu: " + itemId + ": " + error + ". item's YML dosyasını kontrol edin. Bu eşya yok sayılacak."; }

    /**
     * Same layout as NATIVE_ITEM_ACTION_PARSE_ERROR, but it refers to the item's trigger rather
     * than its action.
     */
    @Override
    public String NATIVE_ITEM_HANDLER_PARSE_ERROR(String itemId, String error) { return "Normal minceraftta olan bir eşyada olan tetikleyicide bir sorun oluştu: " + itemId + ": " + error + ". item's YML dosyasını kontrol edin. Bu eşya yok sayılacak."; }

    @Override
    public String CUSTOM_ITEM_PARSE_ERROR(String itemId, String error){ return "Bu eşyayı eklemeye çalışırken bir sorun oluştu: " + itemId + ": " + error + ". item's YML dosyasını kontrol edin. Bu eşya yok sayılıyor..."; }

    /**
     * Same as CUSTOM_ITEM_PARSE_ERROR without an error detail, for callers that only have the item
     * id.
     */
    @Override
    public String CUSTOM_ITEM_PARSE_ERROR_GENERIC(String itemId) { return "Bu eşyayı eklemeye çalışırken bir sorun oluştu: " + itemId + ". item's YML dosyasını kontrol edin. Bu eşya yok sayılıyor...";}

    @Override
    public String ITEM_PARSE_WARNING_ENCHANTMENT(String itemId, String enchantment) { return "Uyarı. Minecraft eşyasını oluştururken: " + itemId + ": Bu büyü: " + enchantment + " geçersiz. Bu büyü yok sayılıyor..."; }

    /**
     * The crash text is split across three methods, each returning one sentence, so a caller can
     * send them as separate lines.
     */
    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_1(){ return "Geçersiz bir eşya bulundu. item's YML dosyasını kontrol edin.";}

    /**
     * The config key forceCrashOnInvalidItem appears verbatim so readers can search the config for
     * it; renaming it here does not rename the setting.
     */
    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_2(){ return "forceCrashOnInvalidItem configde evet olarak ayarlanmış. Bu yüzden şimdi sunucu çökecek."; }

    @Override
    public String INVALID_ITEM_CRASH_MESSAGE_3(){ return "forceCrashOnInvalidItem configde devre dışı bırakarak item's YML de olan geçersiz bir itemde sunucunun çökmesini kapayabilirsinzi.";}

    @Override
    public String FORCING_CRASH(){ return "Sunucu çökertiliyor..."; }

    @Override
    public String MYSQL_CONNECT_CONFIG_ERROR(){ return "config.yml deki MySQL serverına bağlanılamadı. Kontrol edin."; }

    /**
     * Returns the same text as MYSQL_CONNECT_CONFIG_ERROR.
     */
    @Override
    public String MYSQL_CONNECT_ERROR(){ return "config.yml deki MySQL serverına bağlanılamadı. Kontrol edin."; }

    /**
     * Names forceCrashOnInvalidMySQL verbatim, like the invalid-item crash messages do with their
     * key; the double space is part of the returned text.
     */
    @Override
    public String INVALID_MYSQL_CRASH_MESSAGE_1(){ return "MySQL serverına bağlanılamadı.  configde forceCrashOnInvalidMySQL açık olduğu için, sunucu şimdi çökecek."; }

    @Override
    public String INVALID_MYSQL_CRASH_MESSAGE_2(){ return "forceCrashOnInvalidMySQL kapatarak configinizde MySQL sorunu olduğunda sunucunun çökmesini engelleyebilirsiniz."; }

    /**
     * Neither fallback message names the storage being switched to; both only say the default
     * database settings are being restored.
     */
    @Override
    public String MYSQL_ERROR_DEFAULT_TO_SQLITE(){ return "MySQLde bir sorun oluştu. Varsayılan veritabanı ayarlarına geri dönülüyor."; }

    @Override
    public String SQLITE_ERROR_DEFAULT_TO_YAML(){ return "SQLiteta bir sorun oluştu. Varsayılan veritabanı ayarlarına geri dönülüyor."; }

    @Override
    public String ITEM_INGREDIENT_KEY_ERROR(String key, String itemId){ return "Malzeme anahtarında bu anahtar: " + key + " bu eşyanın: " + itemId + " tarifinde bulunamadı. Bu tarif görmezden geliniyor..."; }

    @Override
    public String NO_ITEM_FILES(){ return "item's YML dosyanızda hiç bir eşya yok. Bu bir sorun mu?";}

    /**
     * The file name is wrapped in single quotes so leading or trailing characters stay visible;
     * the reason given is that the name starts with two underscores.
     */
    @Override
    public String IGNORING_ITEM_FILE_UNDERSCORE(String fileName){ return "Bu eşya dosyası: '" + fileName + "', görmezden gelinecek. Çünkü dosya adı iki tane alt tire ile başlıyor."; }

    /**
     * Same layout as the underscore case, with the reason being that the file name starts with a
     * period.
     */
    @Override
    public String IGNORING_ITEM_FILE_PERIOD(String fileName){return "Bu eşya dosyası: '" + fileName + "' görmezden gelinecek. Çünkü dosya adı nokta ile başlıyor.";}

    /**
     * No space follows the colon, so the error text is glued directly to it, unlike
     * CONFIG_FILE_GENERATION_ERROR.
     */
    @Override
    public String CONFIG_FILE_GENERATION_FAIL(String error){return "Config dosyası oluşturulamadı:" + error;}

    @Override
    public String CONFIG_FILE_GENERATION_ERROR(String error) { return "Config dosyası oluşturulurken bir hata oluştu: " + error; }

    @Override
    public String CONFIG_FILE_SAVE_ERROR(String error) { return "Config dosyası kaydedilirken bir hata oluştu: " + error; }

    @Override
    public String MYSQL_CONNECT_ERROR_USERNAME(String username, String url) {return "MySQL veritabanına bu kullanıcı adıyla bağlanılamadı: " + username + " bu linkte: " + url; }

    /**
     * Host and port are joined with ":", so "localhost" and "3306" show as "localhost:3306",
     * followed by the user name and the reason.
     */
    @Override
    public String MYSQL_CONNECT_ERROR_FULL(String database, String host, String port, String username, String reason) { return "Veritabanına bağlanılamadı: " + database + " bu sunucuya: " + host + ":" + port + " bu kullanıcı adıyla: " + username + ". Sebep: " + reason;}

    // Item info gui
    @Override
    public String RAW_RESULT(){return "Sonuç";}

    @Override
    public String RELATED_ITEMS(){return "Benzer eşyalar";}

    @Override
    public String GO_BACK(){return "Geri git";}

    @Override
    public String NEXT_RECIPE(){return "Bir sonraki tarif";}

    @Override
    public String PREVIOUS_RECIPE(){return "Bir önceki tarif";}

    @Override
    public String RAW_INFO(){return "Bilgi";}

    @Override
    public String RAW_NOTHING(){return "Hiçbir şey";}

    @Override
    public String RAW_CRAFTING(){return "Yapılıyor";}

    @Override
    public String RAW_CREATING(){return "Oluşturuluyor";}

    @Override
    public String RAW_OBTAINING(){return "Elde ediliyor";}

    @Override
    public String RAW_USAGE(){return "Kullanım";}

    @Override
    public String RAW_CRAFTING_INGREDIENTS(){return "Malzemeler";}

    @Override
    public String CRAFTING_IN_ANY_SHAPE(){return "Bütün şekillerde";}

    @Override
    public String CRAFTING_IN_THIS_SHAPE(){return "Bu şekilde";}

    @Override
    public String CLICK_FOR_MORE_INFO(){return "Daha çok bilgi için tıkla";}

    @Override
    public String INFO_NO_PERMISSION(){return "Yetki yok";}

    @Override
    public String INFO_NOT_CRAFTABLE(){return "Üretilemez";}

    /**
     * Returns the English indefinite article unchanged.
     */
    @Override
    public String A(){return "a";}

    @Override
    public String AN(){return "an";}

    /**
     * The embedded \n breaks split the result into four lines: "Bu eşyaları ", "bu şekilde ",
     * "yapın. " followed by items, and then recipe. The trailing spaces before each break are
     * kept.
     */
    @Override
    public String INFO_CRAFTING_SHAPED(String items, String recipe) { return "Bu eşyaları \nbu şekilde \nyapın. " + items + "\n" + recipe; }

    /**
     * Returns English text in three lines: "Craft these items", "together to get " followed by
     * items, and then recipe.
     */
    @Override
    public String INFO_CRAFTING_SHAPELESS(String items, String recipe) { return "Craft these items\ntogether to get " + items + "\n" + recipe; }

    // Create/Edit Item GUI

    @Override
    public String CREATE_ITEM_MATERIAL_QUERY(){return "Bu eşyanın görünümünü seçmek için Minecraft eşyalarından birinin adını girin.";}

    @Override
    public String CREATE_ITEM_FRIENDLY_NAME_QUERY(){return "Özel eşyanızın nasıl hitap edileceğini seçin.";}

    /**
     * ChatColor.DARK_AQUA is turned into its colour control code by concatenation, so the "&3"
     * sample after it is shown in dark aqua, and "&3" is the code the player types.
     */
    @Override
    public String CREATE_ITEM_DISPLAYNAME_QUERY(){return "Bu eşyanın adının nasıl görüneceğini seçin. Renkli harfler destekleniyor, mesela: " + ChatColor.DARK_AQUA + "&3";}

    @Override
    public String CREATE_ITEM_LORE_ADD_QUERY(){return "Eşyanıza eklemek istediğiniz açıklamayı yazın. Renkli harfler destekleniyor, mesela: " + ChatColor.DARK_AQUA + "&3";}

    @Override
    public String CREATE_ITEM_LORE_EDIT_QUERY(){ return "Eşyanızda değiştirmek istediğiniz açıklamayı yazın. Renkli harfler destekleniyor, mesela:" + ChatColor.DARK_AQUA + "&3"; }

    /**
     * The words this prompt names, 'delete' and '1', are both alternatives in
     * REGEX_DELETE_CONFIRM, so prompt and pattern must change together.
     */
    @Override
    public String CREATE_ITEM_LORE_REMOVE_QUERY(){ return "Bu açıklamayı silmek istediğinize emin misiniz? 'delete' ya da '1' yazarak onaylayın."; }

    /**
     * 'confirm' and '1' match REGEX_CONFIRM and 'cancel' matches REGEX_EXIT; changing the words
     * here without the patterns would tell players to type answers that are not accepted.
     */
    @Override
    public String CREATE_ITEM_REGISTER_QUERY(){ return "Bu eşyayı eklemek istediğinizi onaylamak için 'confirm' ya da '1' yazın. Ya da iptal etmek için 'cancel' yazın.";}

    @Override
    public String CREATE_ITEM_LORE_ADD_INFO(){ return "Bir açıklama satırının üstüne bir açıklama eklemek için tıklayın.Veya, \"Yeni bir satır ekle\" yazısına tıklayıp yeni bir satır ekleyin.";}

    @Override
    public String CREATE_ITEM_LORE_EDIT_INFO(){ return "Açıklama satırlarından birini değiştirmek için tıklayın."; }

    @Override
    public String CREATE_ITEM_LORE_REMOVE_INFO(){ return "Açıklama satırlarından birini silmek için ona tıklayın."; }

    /**
     * Overloads the no-argument RAW_LINE, which returns only the bare word, by adding a colon and
     * the given line.
     */
    @Override
    public String RAW_LINE(String line){return "Satır: " + line;}

    @Override
    public String ADD_NEW_LINE(){return "Yeni bir satır ekle";}

    @Override
    public String CREATE_CUSTOM_ITEM_TITLE(){return "Özel eşya oluşturuluyor.";}

    @Override
    public String EDIT_CUSTOM_ITEM_TITLE(){return "Özel eşya değiştiriliyor.";}

    @Override
    public String RAW_ITEM_ID(){return "Eşya IDsi";}

    @Override
    public String RAW_ITEM_NAME(){return "Eşya adı";}

    @Override
    public String RAW_ITEM_STACK(){return "Eşya miktarı";}

    @Override
    public String RAW_MATERIAL(){return "Malzeme";}

    @Override
    public String RAW_DISPLAY_NAME(){return "Görünüm adı";}

    @Override
    public String RAW_LORE(){return "Açıklama";}

    @Override
    public String CREATE_ITEM_NEXT_QUERY(){return "Bundan sonra ne yapmak istersin?";}

    @Override
    public String CREATE_ITEM_SET_FRIENDLY_NAME(){return "İçerdeki adını ayarla.";}

    @Override
    public String CREATE_ITEM_SET_MATERIAL(){return "Eşya materyalini ayarlayın.";}

    @Override
    public String CREATE_ITEM_SET_DISPLAY_NAME(){return "Eşya görünüm adını ayarlayın.";}

    @Override
    public String CREATE_ITEM_ADD_LORE_LINE(){return "Bir açıklama satırı ekleyin.";}

    @Override
    public String CREATE_ITEM_EDIT_LORE_LINE(){return "Bir açılama satırını değiştirin.";}

    @Override
    public String CREATE_ITEM_REMOVE_LORE_LINE(){return "Bir açıklama satırını silin.";}

    @Override
    public String CREATE_ITEM_REGISTER(){return "Değiştirmeyi bırak ve eşyayı oluştur.";}

    /**
     * Returns the same text as CREATE_ITEM_REGISTER.
     */
    @Override
    public String EDIT_ITEM_REGISTER(){return "Değiştirmeyi bırak ve eşyayı oluştur.";}

    /**
     * The answer words stay in English so they match the words the Turkish prompts quote, for
     * example "cancel" matches the second alternative and "exit" the first.
     */
    @Override
    public String REGEX_EXIT(){ return "exit|cancel"; }

    /**
     * Accepts "yes" and "true" as well as the 'delete' and '1' that the removal prompts mention.
     */
    @Override
    public String REGEX_DELETE_CONFIRM(){ return "delete|yes|true|1"; }

    /**
     * Three alternatives; "confirm" and "1" are the two that CREATE_CONFIRM and
     * CREATE_ITEM_REGISTER_QUERY tell the player to type.
     */
    @Override
    public String REGEX_CONFIRM(){ return "confirm|yes|1"; }

    /**
     * Returns English text; CREATE_MATERIAL_NOT_FOUND carries the Turkish wording of a similar
     * message.
     */
    @Override
    public String CREATE_ITEM_INVALID_MATERIAL(String material){ return "Sorry! It looks like we can't find the Minecraft material '" + material + "'. Make sure you spelled the material correctly and used the correct name. To exit, type \"exit\" in chat"; }

    @Override
    public String CREATE_ITEM_GENERIC_ERROR(String itemId){ return "Özel eşyanızı yaparken bir sorunla karşılaşıldı. Bu idye sahip bir eşya: " + itemId + " zaten var mı?"; }

    /**
     * The command named here, /CustomItems edit, differs from the /cui form used in the next two
     * messages; both are only text.
     */
    @Override
    public String CREATE_ITEM_SUCCESS(String itemId){return "Başarıyla yeni bir özel eşya üretildi. Numara: " + itemId + " Bu eşyayı /CustomItems edit yazarak değiştirebilirsiniz. ";}

    @Override
    public String CREATE_ITEM_ID_ALREADY_EXISTS(String itemId){ return "Bu idye sahip eşya: " + itemId + " zaten var! Eğer değiştirmek istersen, /cui edit komutunu kullan."; }

    @Override
    public String EDIT_ITEM_ID_NOT_FOUND(String itemId){ return "Bu idye sahip bir eşya bulunamadı. " + itemId + ". Eğer bir eşya oluşturmak istiyorsan, /cui create komutunu kullan."; }

    @Override
    public String MATERIAL_INVALID_NAME(String materialName){ return "Materyalin geçerli bir adı olması lazım: " + materialName; }

    @Override
    public String MATERIAL_NOT_VALID(String materialName){ return "Bu materyal adı: " + materialName + " geçersiz bir minecraft eşyası."; }

    /**
     * The detail argument is appended after the fixed sentence with no separator beyond the space
     * before it.
     */
    @Override
    public String ITEM_NO_MATERIAL_NO_TEXTURE(String detail){ return "Bir eşya sağlamazsan, 0ın üstünde bir id numarası vermelisin. " + detail; }

    /**
     * itemName is inserted twice, once where the error is reported and once where the item is said
     * to stay uncoloured; the hex examples are fixed text.
     */
    @Override
    public String ITEM_INVALID_COLOR(String itemName, String color) { return "Minecraft eşyasını yaparken bir hata oldu: " + itemName + ": Renk: " + color + " geçersiz. Renkler, 6 karakterli ve onaltılık olması gerekiyor. (Mesela, 00AAFF veya BA0191). Bu renk görmezden gelinecek fakat eşya oluşturuluyor... Eşya: " + itemName + " renklendirilmeyecek."; }

    @Override
    public String CREATE_EDIT_MATERIAL(){ return "Bu eşyanın görünmesini istediğiniz minecraft eşyasının adını yazın."; }

    @Override
    public String CREATE_EDIT_FRIENDLY_NAME(){ return "Özel eşyanızın nasıl hitap edileceğini yazın."; }

    @Override
    public String CREATE_EDIT_ITEM_DISPLAY_NAME(){ return "Bu eşyanın görünüm adını seçin. Renkli harfler destekleniyor. Mesela: " + ChatColor.DARK_AQUA + "&3"; }

    @Override
    public String CREATE_ADD_LORE(){ return "Açıklamaya eklenecek satırı girin.Bunun gibi renkli kodlar destekleniyor:" + ChatColor.DARK_AQUA + "&3"; }

    @Override
    public String CREATE_EDIT_LORE(){ return "Yeni açıklama satırını girin. Renkli kodlar destekleniyor, mesela: " + ChatColor.DARK_AQUA + "&3"; }

    @Override
    public String CREATE_REMOVE_LORE(){ return "Bu açıklama satırını silmekten emin misiniz? 'delete' yada '1' yazarak onaylayın."; }

    /**
     * Lists the Minecraft material, item id and custom item name as the fields needed before
     * creation.
     */
    @Override
    public String CREATE_ERROR_NOT_ENOUGH_INFO(){ return "Eşyayı oluşturmadan önce, Minecraft malzemesini, eşya IDsini ve özel eşya adını girmelisiniz."; }

    @Override
    public String CREATE_CONFIRM(){ return "Bu eşyayı eklemeyi onaylamak için, 'confirm' ya da '1' yazın. İstemiyorsanız, 'cancel' yazın."; }

    /**
     * Tells the player to type 'exit', which REGEX_EXIT accepts.
     */
    @Override
    public String CREATE_EXIT_CONFIRM(){ return "Çıkmak istediğinize emin misiniz? Bu eşyayı oluştururken yaptığınız bütün ayarlar gidecek! Onaylamak için 'exit' yazın."; }

    @Override
    public String CREATE_ADD_LORE_CHOOSE_LINE(){ return "Bir açıklama satırının üstüne bir açıklama satırı eklemek için tıklayın. Ya da, \"Yeni bir açıklama satırı ekle\" kısmına tıklayın."; }

    @Override
    public String CREATE_EDIT_LORE_CHOOSE_LINE(){ return "Aşağıdaki açıklama satırlarından birine tıklayarak değiştirebilirsiniz."; }

    @Override
    public String CREATE_REMOVE_LORE_CHOOSE_LINE(){ return "Bir açıklama satırına tıklayarak onu silebilirsiniz."; }

    /**
     * Bare word used where no line text follows; the one-argument overload adds ": " and the line.
     */
    @Override
    public String RAW_LINE(){ return "Satır"; }

    @Override
    public String PLUGIN_RELOADED(){ return "CustomItems reloadlandı. Plugine reload atmaktansa, sunucuyu yeniden başlatmanızı öneriririz."; }

    @Override
    public String RAW_ADD_A_NEW_LINE(){return "Yeni bir açıklama satırı ekle.";}

    /**
     * The name is used as it stands; the text is the same as CREATE_ITEM_NEXT_QUERY.
     */
    @Override
    public String CRATE_NEXT_NUDGE(){return "Bundan sonra ne yapmak istersin?";}

    @Override
    public String RAW_EXIT(){return "Çıkış";}

    /**
     * States that item ids may contain only letters, digits and underscores; this method checks
     * nothing itself.
     */
    @Override
    public String ITEM_ID_INVALID_CHARACTERS(){ return "Eşya idleri, sadece harfler, sayilar ve alt tireler içermelidir."; }

    /**
     * The id is quoted so an empty or space-padded id is still visible in the message.
     */
    @Override
    public String ITEM_ID_ALREADY_EXISTS(String itemId){ return "Görünüşe bakılırsa bu idye sahip özel eşya: '" + itemId + "' zaten var. Eşya idleri eşsiz olmalı."; }

    /**
     * Tells the player to type "exit", which matches the first alternative of REGEX_EXIT.
     */
    @Override
    public String CREATE_MATERIAL_NOT_FOUND(String material){ return "Üzgünüm! Görünüşe bakılırsa minecraft materyali: '" + material + "' bulunamadı. Doğru yazdığınıza ve doğru eşya olduğuna emin olun. Çıkmak için, \"exit\" yazın."; }

    /**
     * Fixed placeholder text returned for commands that show no other output.
     */
    @Override
    public String COMMAND_COMING_SOON() { return "Bu komut ilerleyen günlerde gelecek..."; }

    /**
     * Fixed credit line with no arguments, shown for this translation.
     */
    @Override
    public String PLUGIN_TRANSLATION_ACKNOWLEDGE() { return "Bu CustomItems çevirisi exampletranslator tarafından yapılmıştır."; }
}
