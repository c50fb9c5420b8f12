package com.mirebex.customitems.item.custom;

import com.google.gson.Gson;
import com.mirebex.customitems.Main;
import com.mirebex.customitems.command.create.CreateItemReference;
import com.mirebex.customitems.command.create.triggers.CreateItemTriggerActionReference;
import com.mirebex.customitems.item.custom.armor.CustomArmorCategory;
import com.mirebex.customitems.item.custom.attributes.CustomItemAttributes;
import com.mirebex.customitems.item.custom.block.CustomItemBlockHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemDamageHandler;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.custom.util.CustomItemNBT;
import com.mirebex.customitems.item.custom.util.CustomItemSerializationException;
import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.GenericItemHandler;
import com.mirebex.customitems.item.generic.action.GenericItemHandleList;
import com.mirebex.customitems.item.generic.action.GenericItemHandleType;
import com.mirebex.customitems.item.generic.action.handler.GenericItemActionHandler;
import com.mirebex.customitems.item.generic.block.GenericBlockGenerationProperty;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipeHandler;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemCraftingRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapedRecipe;
import com.mirebex.customitems.item.generic.recipe.crafting.GenericItemShapelessRecipe;
import com.mirebex.customitems.item.generic.recipe.furnace.GenericItemCampfireRecipe;
import com.mirebex.customitems.item.generic.recipe.furnace.GenericItemFurnaceRecipe;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeResult;
import com.mirebex.customitems.item.generic.recipe.utils.GenericItemRecipeType;
import com.mirebex.customitems.item.texture.BlockTexture;
import com.mirebex.customitems.item.texture.CustomItemItemType;
import com.mirebex.customitems.item.texture.CustomTexture;
import com.mirebex.customitems.item.texture.CustomTexturedItem;
import com.mirebex.customitems.item.util.ItemGlow;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.SafeNBTList;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.FriendlyException;
import com.mirebex.customitems.util.classes.GenericMapUtils;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.version.SafeVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * A custom item, read from its file in the items folder. An item whose file can't be read stays in the list, invalid,
 * so the list command can still name it.
 */
public class CustomItem {

    //the tag that tells a stack is this item
    private static final String ID_TAG = "com.mirebex.customitems.id";

    private final String id;
    private List<String> aliases = new ArrayList<>();
    private String name, category, displayName;
    private boolean valid;

    private ItemStack stack;
    private CustomItemNBT tag;
    private CustomTexture texture;
    private BlockTexture blockTexture;

    private boolean canBeUsedGenerically, canBePlaced, consumable, projectable, enchantable, glows, soulbound, repairable,
            forceUpdate, hideEnchantments, hideDurability, hideDurabilityBar;
    /**
     * A version of -1 means none. maxDurability above 0 makes the item damageable.
     */
    private int maxDurability, initialDamage, version = -1;
    private CustomArmorCategory armorSet;

    private CustomItemInfo info = new CustomItemInfo();
    /**
     * Null until the parts are read or the editor's settings are applied.
     */
    private GenericItemRecipe[] recipes;
    private GenericItemHandleList handleList;
    private List<GenericBlockGenerationProperty> generation = new ArrayList<>();
    private List<DoubleTuple<GenericItem, Double>> anvilRepairItems = new ArrayList<>();

    private CustomItem(String id) {
        this.id = id;
    }

    public static CustomItem get(String id) {
        return get(id, false);
    }

    /**
     * @param id The item's id (any letter case).
     * @param checkAliases Whether the names under the item's aliases key count too.
     * @return The valid item by that id, or null.
     */
    public static CustomItem get(String id, boolean checkAliases) {
        if (id == null) return null;
        for (CustomItem item : CustomItemHandler.allCustomItems) {
            // Invalid items are passed over even though they stay listed. Aliases were stored
            // lower-cased, so they also match in any case. The first match in list order wins.
            if (item.valid && (item.id.equalsIgnoreCase(id) || checkAliases && item.aliases.contains(id.toLowerCase()))) return item;
        }
        return null;
    }

    /**
     * Reads every item file that is not a native one.
     */
    public static List<CustomItem> setup() {
        Map<CustomItem, YamlConfiguration> configs = new LinkedHashMap<>();
        File folder = new File(Main.that.getDataFolder(), "items");
        ConfigUtil.getItems().forEach((id, file) -> {
            if (file.val2().getBoolean("native", false)) return;
            CustomItem item = new CustomItem(id);
            File parent = file.val1().getParentFile();
            // Without a category key, the item takes the name of the subfolder holding its file,
            // such as "weapons" for items/weapons/sword.yml. Files directly in items get null.
            item.category = file.val2().getString("category", parent.equals(folder) ? null : parent.getName());
            item.load(file.val2(), false);
            // A LinkedHashMap keeps file order, which becomes the list order and so the lookup
            // order of get().
            configs.put(item, file.val2());
        });
        List<CustomItem> items = new ArrayList<>(configs.keySet());
        //recipes, triggers and related items may name items of this same load, so they are read once every stack exists
        CustomItemHandler.allCustomItems = items;
        // The second pass runs only for items whose stack was read; see load.
        configs.forEach((item, config) -> item.load(config, true));
        return items;
    }

    public static List<CustomItem> reload() {
        return setup();
    }

    public static CustomItem create(String id, CreateItemReference reference) {
        CustomItem item = new CustomItem(id);
        item.apply(reference);
        CustomItemHandler.addCustomItem(item);
        return item;
    }

    /**
     * The item is changed in place, so whatever holds it sees the change, and the settings the editor does not show are
     * kept.
     */
    public static CustomItem edit(String id, CreateItemReference reference) {
        CustomItem item = get(id, true);
        // Editing an id that is not found creates the item instead.
        if (item == null) return create(id, reference);
        item.apply(reference);
        CustomItemBlockHandler.registerBlock(item);
        return item;
    }

    /**
     * Reads either the stack and flags, or (parts) what may name other items. A failure logs the cause and leaves the
     * item invalid.
     */
    private void load(ConfigurationSection config, boolean parts) {
        // An item whose stack failed to read gets no parts.
        if (parts && !valid) return;
        try {
            if (parts) readParts(config);
            else readStack(config);
            valid = true;
            return;
        } catch (FriendlyException e) {
            Main.that.getLogger().warning(CurrentLang.LANG.CUSTOM_ITEM_PARSE_ERROR(id, e.getFriendlyCause()));
        } catch (Exception e) {
            e.printStackTrace();
            Main.that.getLogger().warning(CurrentLang.LANG.CUSTOM_ITEM_PARSE_ERROR_GENERIC(id));
        }
        // Reached only from a catch: a valid item returns above.
        valid = false;
        CustomItemHandler.invalidItem();
    }

    private void readStack(ConfigurationSection config) throws CustomItemSerializationException {
        name = config.getString("name");
        for (String alias : config.getStringList("aliases")) aliases.add(alias.toLowerCase());
        canBeUsedGenerically = config.getBoolean("canBeUsedGenerically");
        canBePlaced = config.getBoolean("canBePlaced");
        consumable = config.getBoolean("consumable");
        projectable = config.getBoolean("projectable");
        enchantable = config.getBoolean("enchantable");
        glows = config.getBoolean("glows");
        soulbound = config.getBoolean("soulbound");
        maxDurability = config.getInt("durability");
        initialDamage = config.getInt("initialDamage");
        hideDurability = config.getBoolean("hideDurability");
        hideDurabilityBar = config.getBoolean("hideDurabilityBar");
        // Must stay after durability is read, since isDamageable reads maxDurability.
        repairable = config.getBoolean("repairable", isDamageable());
        version = config.getInt("version", -1);
        // Defaults to true when a version is set, so it must stay after version is read.
        forceUpdate = config.getBoolean("forceUpdate", version != -1);
        armorSet = config.contains("armorSet") ? CustomArmorCategory.get(config.getString("armorSet")) : null;

        String materialName = config.getString("item.material");
        // A material is optional when a texture id is given. texture.item.id falls back to
        // texture.id, and then to 0, which means no texture.
        Material material = materialName == null ? null : Util.matchMaterial(materialName);
        if (materialName != null && material == null) throw new CustomItemSerializationException(CurrentLang.LANG.MATERIAL_NOT_VALID(materialName));
        int textureId = config.getInt("texture.item.id", config.getInt("texture.id"));
        if (material == null && textureId <= 0) throw new CustomItemSerializationException(CurrentLang.LANG.ITEM_NO_MATERIAL_NO_TEXTURE("texture.item.id"));

        List<ItemFlag> flags = new ArrayList<>();
        // An unknown flag name throws IllegalArgumentException, and the item is left invalid.
        for (String flag : config.getStringList("hideFlags")) flags.add(ItemFlag.valueOf(flag.toUpperCase()));
        hideEnchantments = flags.contains(ItemFlag.HIDE_ENCHANTS);

        texture = textureId > 0 ? new CustomTexture(CustomItemItemType.ITEM, textureId, material, isDamageable(), flags.contains(ItemFlag.HIDE_ATTRIBUTES), initialDamage, maxDurability) : null;
        ItemStack item = texture == null ? new ItemStack(material) : CustomTexturedItem.getTexturedItem(texture);

        ConfigurationSection blockSection = config.getConfigurationSection("texture.block");
        // texture.block is either a section or a number; the section is tried first.
        int blockId = config.getInt("texture.block");
        blockTexture = blockSection != null ? new BlockTexture(this, blockSection) : blockId > 0 ? new BlockTexture(this, blockId) : null;

        //the NBT goes on first: setting the meta afterwards keeps it, while applying a compound replaces the whole tag
        String json = config.getString("item.nbt");
        if (json != null) {
            SafeNBT nbt = SafeNBT.get(item);
            // Gson reads every JSON number as a Double, which setNBT turns back into int, long or
            // double.
            new Gson().fromJson(json, Map.class).forEach((key, value) -> setNBT(nbt, String.valueOf(key), value));
            item = nbt.apply(item);
        }

        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            // Without meta, displayName keeps its earlier value.
            displayName = config.contains("item.displayName") ? color(config.getString("item.displayName")) : null;
            if (displayName != null) meta.setDisplayName(displayName);
            List<String> lore = new ArrayList<>();
            for (String line : config.getStringList("item.lore")) lore.add(color(line));
            // An empty lore list leaves the stack's lore untouched.
            if (!lore.isEmpty()) meta.setLore(lore);
            try {
                Color color = Util.matchColor(config, "item.color");
                if (color != null && meta instanceof LeatherArmorMeta) ((LeatherArmorMeta) meta).setColor(color);
            } catch (Util.ColorFormatException e) {
                Main.that.getLogger().warning(CurrentLang.LANG.ITEM_INVALID_COLOR(id, e.getColorString()));
            }
            ConfigurationSection enchantments = config.getConfigurationSection("item.enchantments");
            if (enchantments != null) for (String key : enchantments.getKeys(false)) {
                Enchantment enchantment = Util.matchEnchantment(key);
                if (enchantment == null) Main.that.getLogger().warning(CurrentLang.LANG.ITEM_PARSE_WARNING_ENCHANTMENT(id, key));
                else meta.addEnchant(enchantment, enchantments.getInt(key), true);
            }
            meta.addItemFlags(flags.toArray(new ItemFlag[0]));
            item.setItemMeta(meta);
        }
        if (glows) item = ItemGlow.addGlow(item);
        // Attributes go on before finish, so the identifying tag is added last.
        stack = finish(new CustomItemAttributes(config.getConfigurationSection("attributes")).apply(item));
    }

    private void readParts(ConfigurationSection config) throws FriendlyException {
        info = GenericItemHandler.getInfo(config.getConfigurationSection("info"));
        generation = GenericBlockGenerationProperty.getProperties(config.getMapList("generation"));
        ConfigurationSection repairItems = config.getConfigurationSection("anvilRepairItems");
        if (repairItems != null) for (String key : repairItems.getKeys(false)) {
            anvilRepairItems.add(new DoubleTuple<>(GenericItem.get(key, 1), repairItems.getDouble(key)));
        }
        handleList = GenericItemActionHandler.registerHandleList(new GenericItem(this, 1), config.getConfigurationSection("handlers"));
        recipes = makeRecipes(config.getMapList("recipes"), getGenericItem(1), id).toArray(new GenericItemRecipe[0]);
    }

    /**
     * Reads and registers the recipes list of an item file, custom or native (id names the file in warnings).
     *
     * @param result The item the recipes make, amount 1.
     */
    public static List<GenericItemRecipe> makeRecipes(List<Map<?, ?>> maps, GenericItem result, String id) {
        List<GenericItemRecipe> list = new ArrayList<>();
        for (Map<?, ?> map : maps) {
            GenericItemRecipe recipe = makeRecipe(map, result, id);
            if (recipe == null) continue;
            // Every recipe made is registered. A null recipe, from a type the server can't use, is
            // skipped.
            recipe.register();
            list.add(recipe);
        }
        return list;
    }

    /**
     * One entry of the recipes list, in the layout CreateItemReference writes, plus type (shaped, shapeless, furnace or
     * campfire) with time and experience for the cooking ones, whose ingredient is the first of items.
     */
    private static GenericItemRecipe makeRecipe(Map<?, ?> map, GenericItem made, String id) {
        GenericItem result = made.cloneWithAmount(GenericMapUtils.getFromMap(map, Integer.class, 1, "resultAmount"));
        // A type key wins. Without one, shaped: true gives SHAPED and anything else SHAPELESS. An
        // unknown type throws IllegalArgumentException.
        GenericItemRecipeType type = GenericItemRecipeType.valueOf(GenericMapUtils.getStringFromMap(map,
                Boolean.TRUE.equals(map.get("shaped")) ? "shaped" : "shapeless", "type").toUpperCase());
        if (!type.canUse()) return null;
        GenericItemShapedRecipe shaped = type == GenericItemRecipeType.SHAPED ? new GenericItemShapedRecipe(result).withShape(GenericMapUtils.getStringListFromMap(map, "shape")) : null;
        GenericItemShapelessRecipe shapeless = type == GenericItemRecipeType.SHAPELESS ? new GenericItemShapelessRecipe(result) : null;
        GenericItem first = null;
        for (Map<?, ?> item : GenericMapUtils.getInnerMapList(map, "items")) {
            String itemName = GenericMapUtils.getStringFromMap(item, null, "item");
            // Only the first character of the key is used, and the default " " is a blank key.
            String key = GenericMapUtils.getStringFromMap(item, " ", "key");
            int amount = GenericMapUtils.getFromMap(item, Integer.class, 1, "amount");
            //in a shapeless recipe the amount is how many slots hold the item, elsewhere how many one slot needs
            GenericItem ingredient = GenericItem.get(itemName, shapeless == null ? amount : 1);
            if (ingredient == null) {
                Main.that.getLogger().warning(CurrentLang.LANG.ITEM_INGREDIENT_KEY_ERROR(shaped == null ? itemName : key, id));
                continue;
            }
            // Durability is checked unless allowDamaged is exactly true.
            boolean checkDurability = !Boolean.TRUE.equals(item.get("allowDamaged"));
            if (shaped != null) shaped.setIngredient(key.charAt(0), ingredient, checkDurability);
            else if (shapeless != null) shapeless.addIngredient(amount, ingredient, checkDurability);
            else if (first == null) first = ingredient;
        }
        // The defaults are 200 ticks for a furnace and 600 for a campfire, which is 10 and 30
        // seconds at 20 ticks per second.
        int time = GenericMapUtils.getFromMap(map, Integer.class, type == GenericItemRecipeType.FURNACE ? 200 : 600, "time");
        float experience = GenericMapUtils.getFromMap(map, Double.class, 0d, "experience").floatValue();
        GenericItemRecipe recipe = shaped != null ? shaped : shapeless != null ? shapeless : type == GenericItemRecipeType.FURNACE
                ? new GenericItemFurnaceRecipe(result, first).withTime(time).withExperience(experience)
                : new GenericItemCampfireRecipe(result, first).withTime(time).withExperience(experience);
        recipe.withPermissions(GenericMapUtils.getStringListFromMap(map, "permissions"), false);
        String message = GenericMapUtils.getStringFromMap(map, null, "noPermissionMessage");
        if (message != null) recipe.withNoPermissionMessage(message);
        return recipe;
    }

    /**
     * Sets one value of the item.nbt JSON (SafeNBT.toJSON output). SafeNBT has no setter for a compound on its own, so
     * those are left out; compounds inside a list are kept.
     */
    private static void setNBT(SafeNBT nbt, String key, Object value) {
        if (value instanceof String) nbt.setString(key, (String) value);
        else if (value instanceof Boolean) nbt.setBoolean(key, (Boolean) value);
        else if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // A fraction stays a double. A whole number in int range becomes an int, otherwise a
            // long: 3.5 is a double, 7.0 becomes int 7, 3000000000.0 becomes a long.
            if (number != Math.rint(number)) nbt.setDouble(key, number);
            else if (number == (int) number) nbt.setInt(key, (int) number);
            else nbt.setLong(key, (long) number);
        } else if (value instanceof List && !((List<?>) value).isEmpty()) {
            List<?> list = (List<?>) value;
            // The first element decides the list's type. Numbers become an int array with
            // fractions cut, so 2.9 becomes 2. Lists of any other type are dropped.
            if (list.get(0) instanceof Number) {
                int[] ints = new int[list.size()];
                for (int i = 0; i < ints.length; i++) ints[i] = ((Number) list.get(i)).intValue();
                nbt.setIntArray(key, ints);
            } else if (list.get(0) instanceof Map) {
                SafeNBTList tags = new SafeNBTList();
                for (Object element : list) {
                    SafeNBT compound = new SafeNBT();
                    ((Map<?, ?>) element).forEach((k, v) -> setNBT(compound, String.valueOf(k), v));
                    tags.add(compound);
                }
                nbt.set(key, tags);
            }
        }
    }

    private static String color(String text) {
        return SafeVersion.CURRENT.translateAlternateColorCodes('&', text);
    }

    /**
     * Adds the identifying tag, the version and the durability to a built stack.
     */
    private ItemStack finish(ItemStack item) {
        // Rebuilt on every build. isItemStack recognises stacks by this tag.
        tag = new CustomItemNBT().with(ID_TAG, id);
        //the version is not required, so stacks made before it rose are still this item
        if (version != -1) tag.with("com.mirebex.customitems.itemVersion", version, false);
        return CustomItemDamageHandler.applyDamageNBT(tag.apply(item), this);
    }

    /**
     * Takes what the item editor sets; durability, version and the other settings it does not show stay as they are.
     */
    private void apply(CreateItemReference reference) {
        name = reference.getFriendlyName();
        canBeUsedGenerically = reference.isCanUseGenerically();
        canBePlaced = reference.isCanBePlaced();
        consumable = reference.isConsumable();
        projectable = reference.isProjectable();
        enchantable = reference.isEnchantable();
        glows = reference.isGlows();
        info = reference.getInfo();

        ItemStack item = reference.makeItem();
        Integer textureId = reference.getTextureId();
        if (textureId != null) {
            // Hidden attributes are off here, whatever the file said.
            texture = new CustomTexture(CustomItemItemType.ITEM, textureId, item.getType(), isDamageable(), false, initialDamage, maxDurability);
            // A material that is not a block keeps the earlier block texture, as does an item with
            // no texture id.
            if (item.getType().isBlock()) blockTexture = new BlockTexture(this, textureId);
            //a textured stack is made afresh, without the enchantments of the edited one
            reference.getItem().getEnchantments().forEach(item::addUnsafeEnchantment);
            if (glows) item = ItemGlow.addGlow(item);
        } else texture = null;
        //makeItem puts the name back as typed, & codes and all
        ItemMeta meta = item.getItemMeta();
        displayName = meta != null && meta.hasDisplayName() ? color(meta.getDisplayName()) : null;
        if (displayName != null) {
            meta.setDisplayName(displayName);
            item.setItemMeta(meta);
        }
        stack = finish(item);
        // Set once a stack exists, so get() finds the item from here on.
        valid = true;

        recipes = reference.makeGenericRecipes(this);
        for (GenericItemRecipe recipe : recipes) recipe.register();

        YamlConfiguration handlers = new YamlConfiguration();
        // The triggers are rebuilt in the file layout: "<type>.actions" as a list of maps, each
        // with an "action" key.
        for (GenericItemHandleType type : reference.triggerHandleSet()) {
            List<Object> actions = new ArrayList<>();
            for (CreateItemTriggerActionReference action : reference.getTrigger(type).getList()) {
                if (action == null) continue;
                // A copy, so adding the action key does not change the editor's own map.
                Map<String, Object> map = new HashMap<>(action.getMap());
                map.put("action", action.getAction().getYAMLName());
                actions.add(map);
            }
            handlers.set(type.getYAMLName() + ".actions", actions);
        }
        try {
            GenericItemHandleList list = GenericItemActionHandler.registerHandleList(new GenericItem(this, 1), handlers);
            //the list registered for this item before is still looked up under the old stack, so it gets the new content too
            if (handleList != null) {
                handleList.getMap().clear();
                handleList.getMap().putAll(list.getMap());
            }
            handleList = list;
        } catch (FriendlyException e) {
            Main.that.getLogger().warning(CurrentLang.LANG.CUSTOM_ITEM_PARSE_ERROR(id, e.getFriendlyCause()));
        }
    }

    /**
     * Tells whether the recipe the server matched to the grid is one of this item's and takes it, so the non-generic
     * check leaves its ingredients alone. Results and ingredients are GenericItemRecipeHandler's work.
     */
    private boolean takesGrid(CraftingInventory inventory, HumanEntity player) {
        Recipe matched = inventory.getRecipe();
        if (recipes != null) for (GenericItemRecipe recipe : recipes) {
            // A match by the server is not enough: WRONG_RECIPE from shouldCraft means the grid is
            // not this recipe's. Any other result takes the grid.
            if (GenericItemRecipeHandler.isMatched(recipe, matched) && ((GenericItemCraftingRecipe) recipe).shouldCraft(inventory, player) != GenericItemRecipeResult.WRONG_RECIPE) return true;
        }
        return false;
    }

    public boolean craft(CraftItemEvent event) {
        return takesGrid(event.getInventory(), event.getWhoClicked());
    }

    public boolean craft(PrepareItemCraftEvent event) {
        return takesGrid(event.getInventory(), event.getView().getPlayer());
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return name;
    }

    public String getItemStackDisplayName() {
        return displayName;
    }

    public String getCategory() {
        return category;
    }

    public boolean isValid() {
        return valid;
    }

    public ItemStack getItemStack(Object... args) {
        // A copy, so callers may change their stack without changing the item.
        return stack == null ? null : stack.clone();
    }

    public ItemStack getAmountItemStack(int amount, Object... args) {
        // Needs an item whose stack was built, since getItemStack gives null otherwise.
        ItemStack item = getItemStack(args);
        item.setAmount(amount);
        return item;
    }

    public GenericItem getGenericItem(int amount) {
        return new GenericItem(this, amount);
    }

    public boolean isItemStack(ItemStack item) {
        return isItemStack(item, null);
    }

    /**
     * With checkDurability true, a stack worn more or less than a new one is not this item.
     */
    public boolean isItemStack(ItemStack item, Boolean checkDurability, Object... args) {
        // valid is tested first, so the tag, which is null for an unbuilt item, is never read
        // then. The durability is compared with a new stack of the item.
        return valid && item != null && tag.matchesExactly(item)
                && (!Boolean.TRUE.equals(checkDurability) || CustomItemDamageHandler.getDurability(item) == CustomItemDamageHandler.getDurability(stack));
    }

    public boolean canBeUsedGenerically() {
        return canBeUsedGenerically;
    }

    public boolean canBePlaced() {
        return canBePlaced;
    }

    public boolean isConsumable() {
        return consumable;
    }

    public boolean isProjectable() {
        return projectable;
    }

    public boolean isEnchantable() {
        return enchantable;
    }

    public boolean isGlowing() {
        return glows;
    }

    public boolean isDamageable() {
        // A durability of 0 or less means the item does not wear.
        return maxDurability > 0;
    }

    public boolean isRepairable() {
        return repairable;
    }

    public boolean isSoulbound(Player player) {
        return soulbound;
    }

    public boolean shouldHideEnchantments() {
        return hideEnchantments;
    }

    public boolean shouldHideDurability() {
        return hideDurability;
    }

    public boolean shouldHideDurabilityBar() {
        return hideDurabilityBar;
    }

    public boolean shouldForceUpdate() {
        return forceUpdate;
    }

    public boolean hasRecipe() {
        return recipes != null && recipes.length > 0;
    }

    public CustomTexture getTexture() {
        return texture;
    }

    public BlockTexture getBlockTexture() {
        return blockTexture;
    }

    /**
     * Without a block texture, the block placed is the item's own material.
     */
    public ItemStack getPlacedType() {
        return getItemStack();
    }

    public int getMaxDurability() {
        return maxDurability;
    }

    public int getInitialItemDamage() {
        return initialDamage;
    }

    public int getCurrentVersion() {
        return version;
    }

    public CustomArmorCategory getArmorSet() {
        return armorSet;
    }

    public CustomItemInfo getInfo(Object... args) {
        return info;
    }

    public GenericItemRecipe[] getRecipes() {
        return recipes;
    }

    public GenericItemHandleList getHandleList() {
        return handleList;
    }

    public List<GenericBlockGenerationProperty> getGenerationProperties() {
        return generation;
    }

    public List<DoubleTuple<GenericItem, Double>> getAnvilRepairItems() {
        return anvilRepairItems;
    }
}
