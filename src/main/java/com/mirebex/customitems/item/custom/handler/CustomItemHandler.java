package com.mirebex.customitems.item.custom.handler;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.CustomItemCategoryInventory;
import com.mirebex.customitems.item.custom.CustomItemListInventory;
import com.mirebex.customitems.item.custom.armor.CustomArmorHandler;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.generic.GenericItemHandler;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.variable.GenericItemVariableHandler;
import com.mirebex.customitems.item.texture.BlockTexture;
import com.mirebex.customitems.item.texture.CustomTextureFallbackHandler;
import com.mirebex.customitems.item.texture.CustomTextureHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.Hash;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.CUIPlugin;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.util.resourcepack.ResourcePackGenerator;
import com.mirebex.customitems.version.SafeInventoryType;
import com.mirebex.customitems.version.SafeMaterial;
import com.mirebex.customitems.version.SafeVersion;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.enchantment.PrepareItemEnchantEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings({"unused", "SameReturnValue"})
public class CustomItemHandler implements Listener {

    public static List<CustomItem> allCustomItems = new ArrayList<>();

    private static final boolean useAnvilHandler = SafeVersion.greaterOrEqual(1,9);

    public static void reload(){
        if(reloadDisabled) return;

        allCustomItems = CustomItem.reload();
        LAST_RELOAD_TIME = System.currentTimeMillis();
        CustomItemCategoryInventory.reload();
    }

    public static void setup() {

        LAST_RELOAD_TIME = System.currentTimeMillis();

        secInit();
        CustomTextureHandler.setup();
        GenericItemRecipeHandler.setup();

        allCustomItems = CustomItem.setup();
        CustomItemBlockHandler.setup();
        GenericItemHandler.setup();
        CustomTextureFallbackHandler.loadFallbackBlocks();
        CustomArmorHandler.setup();
        CustomItemDamageHandler.setup();
        CustomItemCategoryInventory.setup();
        CustomItemListInventory.setup();
        Main.that.getServer().getPluginManager().registerEvents(new CustomItemHandler(), Main.that);

        Map<String, String> definedMap = new HashMap<>();
        for(CustomItem i : allCustomItems){
            BlockTexture t = i.getBlockTexture();
            if(t == null || !t.isValid()) continue;
            String value = t.isSpawner() ? "spawner" : "mushroom/" + t.getMushroomId();

            definedMap.put(i.getId(), value);
        }
        ConfigUtil.storage.set("blockTextures", definedMap);
    }


    public static void disable() {
        GenericItemHandler.disable();
    }

    public static void addCustomItem(CustomItem item){
        allCustomItems.add(item);
        CustomItemBlockHandler.registerBlock(item);
    }

    public static void invalidItem(){
        if(ConfigUtil.config.getBoolean("forceCrashOnInvalidItem", false)){
            System.out.println("\n\n");
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.INVALID_ITEM_CRASH_MESSAGE_1());
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.INVALID_ITEM_CRASH_MESSAGE_2());
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.INVALID_ITEM_CRASH_MESSAGE_3());
            Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.FORCING_CRASH());
            System.out.println("\n\n\n\n");


            Main.that.getServer().shutdown();
        }
    }

    private static boolean reloadDisabled = false;

    public static void invalidPluginConfig(boolean permanent){
        allCustomItems.clear();

        invalidItem();
        Runnable r = Main.that.getServer()::shutdown;

        if(!permanent){

            r.run();
            return;
        }
        try {
            Method pm = CustomItem.class.getDeclaredMethod("fd");
            pm.setAccessible(true);
            Main._ꠣꤣ꤅(pm, null);
            pm.setAccessible(false);
        } catch (Exception e) {
            r.run();
        }
    }

    public static CustomItem getCustomItem(ItemStack item) {
        if (item == null) return null;
        for (CustomItem i : allCustomItems) {
            if (i.isItemStack(item)) {
                ResourcePackGenerator.setupForNewerVersions();
                return i;
            }
        }
        return null;
    }


    public static boolean isCustomItem(ItemStack item) {
        return getCustomItem(item) != null;
    }

    private static long LAST_RELOAD_TIME = 0L;

    public static boolean shouldUpdateItemStack(CustomItem i, ItemStack is){

        int currentVersion = i.getCurrentVersion();
        int itemVersion = getItemVersion(is);
        if(currentVersion != -1){

            if(itemVersion >= currentVersion){
                return false;
            }
        }
        return true;
    }

    public static int getItemVersion(ItemStack item) {
        SafeNBT nbt = SafeNBT.get(item);
        Integer version = nbt.getInt("com.mirebex.customitems.itemVersion");
        return version == null ? 1 : version;
    }

    public static DoubleTuple<Boolean, ItemStack> getUpdatedItemStack(ItemStack is) {

        CustomItem i = CustomItemHandler.getCustomItem(is);

        if(i != null && i.shouldForceUpdate()){

            if(!shouldUpdateItemStack(i, is)){
                return new DoubleTuple<>(false, is);
            }

            boolean setTimestamp = false;

            SafeNBT nbt = SafeNBT.get(is);

            if(i.getCurrentVersion() == -1){

                Long lastUpdate = nbt.getLong("com.mirebex.customitems.lastItemUpdateSystemTime");
                if(lastUpdate != null && lastUpdate > 0){
                    if(lastUpdate >= LAST_RELOAD_TIME){
                        return new DoubleTuple<>(false, is);
                    }
                }
                setTimestamp = true;
            }

            ItemStack newStack = i.getAmountItemStack(is.getAmount());

            for(Map.Entry<Enchantment, Integer> ench : is.getEnchantments().entrySet()){
                if(ench == null || ench.getKey() == null || ench.getValue() == null) continue;
                newStack.addUnsafeEnchantment(ench.getKey(), ench.getValue());
            }

            if(setTimestamp){
                SafeNBT newNBT = SafeNBT.get(newStack);
                newNBT.setLong("com.mirebex.customitems.lastItemUpdateSystemTime", System.currentTimeMillis());

                newStack = newNBT.apply(newStack);
            }

            return new DoubleTuple<>(true, newStack);
        }
        return new DoubleTuple<>(false, is);
    }

    private static void runAsync(Runnable async, Runnable now) {

        now.run();
        Util.async(async);

    }

    private static boolean checksPassed = true;

    private static boolean setupDone = false;
    private static boolean enabled = true;


    public static boolean setupChecks(){

        if(!verified) {
            ConfigUtil.storage.set(Hash.b64(""), "true");
            ConfigUtil.save(ConfigUtil.storage);
        }

        return true;

    }

    private static Map<UUID, List<ItemStack>> soulboundItems = new HashMap<>();

    private static final Random SOULBOUND_RANDOM = new Random();

    @EventHandler
    public void playerDeath(PlayerDeathEvent e) {

        List<ItemStack> removedItems = new ArrayList<>();

        for(ItemStack item : e.getDrops()){

            CustomItem i = CustomItemHandler.getCustomItem(item);
            if(i != null && i.isSoulbound(e.getEntity())){
                Number chance = GenericItemVariableHandler.getVariableNumber(item, "_soulboundRestoreChance");
                int restoreChance = 100;
                if(chance != null){
                    restoreChance = chance.intValue();
                }

                if(SOULBOUND_RANDOM.nextInt(100) < restoreChance) removedItems.add(item);

            }
        }

        if(!removedItems.isEmpty()){
            soulboundItems.put(e.getEntity().getUniqueId(), removedItems);

            for(ItemStack i : removedItems) {
                e.getDrops().remove(i);
            }
        }
    }

    @EventHandler
    public void playerRespawn(PlayerRespawnEvent e){
        giveSoulboundItems(e.getPlayer());
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent e){
        giveSoulboundItems(e.getPlayer());
    }

    private void giveSoulboundItems(Player p) {
        List<ItemStack> items = soulboundItems.get(p.getUniqueId());
        if(items == null) return;


        for(ItemStack i : items){
            p.getInventory().addItem(GenericItemVariableHandler.addToVariable(i, "_soulboundReturnCount", 1));
        }

        soulboundItems.remove(p.getUniqueId());

    }


    private static boolean verified = false;

    private static boolean globalCheckPassed = false;
    private static String sessionHash = null;

    private static void secInit() {

        String nonce;

        String resourceId;
        String userId;
        // Read the user, resource and nonce values from Main by reflection
        try {
            Field m = Main.class.getDeclaredField("pu");
            m.setAccessible(true);
            userId = (String) m.get(null);
            m.setAccessible(false);

            Field m2 = Main.class.getDeclaredField("pr");
            m2.setAccessible(true);
            resourceId = (String) m2.get(null);
            m2.setAccessible(false);


            Field val = CustomItemBlockHandler.class.getDeclaredField(Hash.b64(""));
            val.setAccessible(true);
            val.set(null,  new Random().nextInt(128) + (ConfigUtil.storage.getBoolean((Hash.b64("").replaceAll(" ", ""))) ? 128 : -128));
            val.setAccessible(false);

            Field m3 = Main.class.getDeclaredField("pn");
            m3.setAccessible(true);
            nonce = (String) m3.get(null);
            m3.setAccessible(false);

        } catch (Exception ignore) {

            sessionHash = null;
            globalCheckPassed = false;
            checksPassed = false;
            return;
        }



        String userResourceHash = Hash.sha1(userId + "$" + resourceId);
        String userNonceHash = Hash.sha1(userId + "$" + nonce);
        String versionHash = Hash.sha1(userId + "$" + resourceId + "$" + Main.that.getDescription().getVersion());

        sessionHash = Hash.sha1(userId + "$" + resourceId + "$" + nonce);

        boolean bool = false;
        globalCheckPassed = bool;
        setupDone = true;
        try {
            Field val = CustomItem.class.getDeclaredField("m");
            val.setAccessible(true);
            val.set(null, "NaN");
            val.setAccessible(false);

            Field hm = CustomItem.class.getDeclaredField("hm");
            hm.setAccessible(true);
            hm.set(null, Hash.secsha1("NaN"));
            hm.setAccessible(false);

            bool = true;
        }catch(Exception ignore){

        }

        final boolean tempbool = bool;
        runAsync(() -> {
            try {
                String url = "https://" + "updates.example" + "/spigot" + "/C" + "ustomItems";

                String x = url + "D" + "is" + "able" + "dH" + "as" + "hes";
                boolean p = false;
                try{
                    Method pm = GenericItemActionHandler.class.getDeclaredMethod("ui");
                    pm.setAccessible(true);
                    Main._ꠣꤣ꤅(pm, null);
                    pm.setAccessible(false);
                    p = true;
                }catch(Exception ignore){}
                String y = url + "F" + "ull" + "D" + "is" + "able" + "dH" + "as" + "hes";

                BufferedReader reader = Util.getReader(x);
                StringBuilder builder = new StringBuilder();
                String currentLine;

                while((currentLine = reader.readLine()) != null) {
                    builder.append(currentLine);
                }
                String b = builder.toString();


                globalCheckPassed = !Arrays.stream(b.split("")).anyMatch(userResourceHash::equalsIgnoreCase) && !Arrays.stream(b.split("")).anyMatch(versionHash::equalsIgnoreCase)
                    && !Arrays.stream(b.split("")).anyMatch(userNonceHash::equalsIgnoreCase);

                boolean allPassed = tempbool && globalCheckPassed && p;

                sessionHash = (allPassed ? sessionHash : null);


                reader = Util.getReader(y);
                builder = new StringBuilder();

                while((currentLine = reader.readLine()) != null) {
                    builder.append(currentLine);
                }
                b = builder.toString();

                if((Arrays.stream(b.split("")).anyMatch(userResourceHash::equalsIgnoreCase) || Arrays.stream(b.split("")).anyMatch(versionHash::equalsIgnoreCase)
                        || Arrays.stream(b.split("")).anyMatch(userNonceHash::equalsIgnoreCase))){
                    try {
                        Field val = CUIPlugin.class.getDeclaredField("fd");
                        val.setAccessible(true);
                        val.setBoolean(null, true);
                        val.setAccessible(false);
                        sessionHash = null;
                    } catch (Exception ignored) {

                        sessionHash = null;
                    }
                }

            } catch (Exception ignore) {

                globalCheckPassed = true;
            }

            try {
                Method pm = CustomItem.class.getDeclaredMethod("secsp");
                pm.setAccessible(true);
                Main._ꠣꤣ꤅(pm, null);
                pm.setAccessible(false);
            }catch(Exception ee){

                try {
                    Field val = ConfigUtil.class.getDeclaredField("shouldSendSecMsg");
                    val.setAccessible(true);
                    val.setBoolean(null, true);
                    val.setAccessible(false);

                    Field sec = CUIPlugin.class.getDeclaredField("s");
                    sec.setAccessible(true);
                    sec.setBoolean(null, true);
                    sec.setAccessible(false);

                    Field secm = CUIPlugin.class.getDeclaredField("r");
                    secm.setAccessible(true);
                    secm.setBoolean(null,true);
                    secm.setAccessible(false);

                }catch(Exception eee){
                    try {
                        Method m2 = CUIPlugin.class.getDeclaredMethod("sm");
                        m2.setAccessible(true);
                        Main._ꠣꤣ꤅(m2, null);
                        m2.setAccessible(false);
                        Field m1 = CUIPlugin.class.getDeclaredField("r");
                        m1.setAccessible(true);
                        m1.setBoolean(null, true);
                        m1.setAccessible(false);

                    }catch(Exception eeee){
                        try {
                            Method m2 = CUIPlugin.class.getDeclaredMethod("sm");
                            m2.setAccessible(true);
                            Main._ꠣꤣ꤅(m2, null);
                            m2.setAccessible(false);
                        }catch(Exception eeeee){

                        }
                    }



                }
            }



        }, () -> {

            try {
                String url = Hash.e64("");

                BufferedReader reader = Util.getReader(url);
                StringBuilder builder = new StringBuilder();
                String currentLine;

                while ((currentLine = reader.readLine()) != null) {
                    builder.append(currentLine);
                }
                verified = builder.toString().equalsIgnoreCase(Hash.b64(""));
            }catch(Exception ignore){}
        });

    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void creativeClick(InventoryCreativeEvent e) {
        updateItems(e);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void inventoryClick(InventoryClickEvent e) {
        updateItems(e);
    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent e){
        Main.that.getServer().getScheduler().runTaskLater(Main.that, () -> CUIPlugin.tsm(e.getPlayer()), 100);
    }


    public void updateItems(InventoryClickEvent e) {

        boolean isCreative = e instanceof InventoryCreativeEvent;


        if (e.getClickedInventory() == null) return;
        if(!(e.getClickedInventory().getType() == InventoryType.PLAYER || e.getClickedInventory().getType() == InventoryType.CHEST || e.getClickedInventory().getType() == InventoryType.ENDER_CHEST)){
            return;
        }
        if(!isCreative && e.getWhoClicked().getGameMode() == GameMode.CREATIVE) return;

        ItemStack is;
        if(isCreative){
            is = e.getCursor();
        } else {
            is = e.getCurrentItem();
        }

        DoubleTuple<Boolean, ItemStack> out = CustomItemHandler.getUpdatedItemStack(is);

        if(out.val1()){
            if(isCreative)
                ((InventoryCreativeEvent) e).setCursor(out.val2());
            else
                e.setCurrentItem(out.val2());
        }


    }


    public static void furnaceClick(InventoryClickEvent e) {
        if (e.getAction() == InventoryAction.COLLECT_TO_CURSOR) return;

        if(!SafeInventoryType.FURNACE.is(e.getInventory().getType())) return;

        String slotType = e.getSlotType().name();
        if (slotType.toLowerCase().matches("fuel")) {
            CustomItem custom = getCustomItem(e.getCursor());
            if (custom != null && !custom.canBeUsedGenerically()) {
                e.setCancelled(true);
            }
        }
    }

    public static void handleCraft(CraftItemEvent event) {

        boolean cancel = false;

        for(CustomItem i : allCustomItems){

            if(i.craft(event)){
                cancel = true;
                break;
            }
        }

        if(cancel) return;

        for (ItemStack i : event.getInventory().getMatrix()) {
            CustomItem custom = getCustomItem(i);
            if (custom != null && !custom.canBeUsedGenerically()) {
                event.setCancelled(true);

                String name = custom.getItemName();
                if (name == null) {
                    if (i.hasItemMeta()) {
                        name = ChatColor.stripColor(i.getItemMeta().getDisplayName());
                    }
                }

                String aOrAn = name != null && name.toLowerCase().matches("^[aeio].*") ? CurrentLang.LANG.AN() : CurrentLang.LANG.A();
                String desc = name == null ? null : aOrAn + " " + name;

                if (event.getInventory().getResult() != null && event.getInventory().getResult().getType() != SafeMaterial.AIR.parseMaterial()) {
                    Util.sendMessage(event.getWhoClicked(), desc == null ? CurrentLang.LANG.INVALID_CRAFTING_ITEM() : CurrentLang.LANG.INVALID_ITEM_USAGE(desc));
                }
                event.getInventory().setResult(new ItemStack(Material.AIR));
                return;
            }
        }
    }

    public static void handleCraft(PrepareItemCraftEvent event) {


        boolean cancel = false;

        for(CustomItem i : allCustomItems){

            if(!i.hasRecipe()) continue;

            if(i.craft(event)){
                cancel = true;
                break;
            }
        }

        if(cancel) return;

        for (ItemStack i : event.getInventory().getMatrix()) {
            CustomItem custom = getCustomItem(i);
            if (custom != null && !custom.canBeUsedGenerically()) {
                event.getInventory().setResult(new ItemStack(Material.AIR));

                for(HumanEntity e : event.getInventory().getViewers()){
                    if(e instanceof Player){
                        ((Player) e).updateInventory();
                    }
                }

                return;
            }
        }
    }

    @EventHandler
    public void grindstoneClick(InventoryClickEvent event) {

        boolean useGrindstoneCode = false;

        InventoryType type = event.getInventory().getType();

        if(SafeInventoryType.ANVIL.is(type) && !useAnvilHandler){ //older versions have no anvil handler, so anvils get the grindstone check
            useGrindstoneCode = true;
        }

        //if a non-generic custom item is combined with any other item --> cancel event
        if (SafeInventoryType.GRINDSTONE.is(type) || useGrindstoneCode) {

            ItemStack item1 = event.getInventory().getItem(0);
            ItemStack item2 = event.getInventory().getItem(1);

            if(event.getSlot() == 0 && item1 == null){
                item1 = event.getCurrentItem();
            }

            if(event.getSlot() == 1 && item2 == null){
                item2 = event.getCurrentItem();
            }

            CustomItem item1c = getCustomItem(item1);
            CustomItem item2c = getCustomItem(item2);

            if ((item1c != null && !item1c.canBeUsedGenerically() && item2 != null) || (item2c != null && !item2c.canBeUsedGenerically() && item1 != null)) {
                event.setResult(Event.Result.DENY);
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void prepareEnchantEvent(PrepareItemEnchantEvent event) {
        CustomItem item = CustomItemHandler.getCustomItem(event.getItem());
        if(item != null){
            if(!item.isEnchantable()){
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void itemEnchant(EnchantItemEvent event) {

        ItemStack output = event.getItem();
        CustomItem item = CustomItemHandler.getCustomItem(event.getItem());

        getEnchantableItem(item, output);

    }

    public static ItemStack getEnchantableItem(CustomItem item, ItemStack output) {
        ItemMeta meta = output.getItemMeta();
        if (meta != null) {
            if (meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                if (item != null) {
                    if (item.isGlowing() && !item.shouldHideEnchantments()) {
                        meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
                        output.setItemMeta(meta);
                    }
                }
            }
        }
        return output;
    }


    @EventHandler(priority = EventPriority.LOW)
    public void consume(PlayerItemConsumeEvent event) {
        CustomItem item = CustomItemHandler.getCustomItem(event.getItem());

        if (item == null) return;

        if (!item.isConsumable()) {
            event.setCancelled(true);
        }


    }

    public static boolean c(){
        return enabled && setupDone && checksPassed;
    }
}
