/*
 * Holds the editable state of one custom item while it is being created or edited: the base stack,
 * texture id, name, lore, behaviour flags, enchantments, recipes, info text and trigger actions.
 * The constructor copies that state from a registered item when editing is asked for and the id
 * resolves; otherwise the fields keep their defaults. The fluent with* setters change the state
 * and return the same instance, and makeItem builds a preview stack from it. register turns the
 * state into a created or edited CustomItem and writes it to a YAML file, returning a success flag
 * with that item; past its guards, its work runs at most once per instance.
 */
package com.mirebex.customitems.command.create;

import com.mirebex.customitems.command.create.triggers.CreateItemTriggerActionReference;
import com.mirebex.customitems.command.create.triggers.CreateItemTriggerReference;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.CustomItemInfo;
import com.mirebex.customitems.item.generic.action.GenericItemHandleType;
import com.mirebex.customitems.item.generic.recipe.GenericItemRecipe;
import com.mirebex.customitems.item.texture.CustomItemItemType;
import com.mirebex.customitems.item.texture.CustomTexture;
import com.mirebex.customitems.item.texture.CustomTexturedItem;
import com.mirebex.customitems.item.util.ItemGlow;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.SafeNBT;
import com.mirebex.customitems.util.SafeNBTList;
import com.mirebex.customitems.util.Util;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.version.SafeVersion;
import com.sun.istack.internal.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CreateItemReference {
    // general stuff
    private String id;
    /**
     * Optional; getFriendlyName falls back to the id when this is null or empty.
     */
    private String friendlyName;
    /**
     * A value of 0 or less means no texture: getTextureId reports it as null, and withTextureID
     * stores null or negative input as 0.
     */
    private int textureId;
    /**
     * True only when editing was requested and the constructor found a registered item with this
     * id.
     */
    private boolean editExisting;
    /**
     * Base stack that the other settings are applied to; makeItem returns null while it is unset.
     */
    private ItemStack item;

    // item stuff
    private Color color;
    /**
     * Kept as entered; register translates its '&' codes for the stack and turns section signs
     * back into '&' for the file.
     */
    private String displayName;
    /**
     * Can become null through withLore or an edited stack without lore; getLore replaces null with
     * a new list.
     */
    private List<String> lore = new ArrayList<>();
    private boolean canUseGenerically = false;
    private boolean canBePlaced = false;
    private boolean consumable = false;
    private boolean projectable = false;
    private boolean enchantable = false;
    /**
     * Applied to the base stack by makeItem; when editing, it starts as the existing stack's
     * enchantment map.
     */
    private Map<Enchantment, Integer> enchantments = new HashMap<>();
    /**
     * Ordered list; the indexes used by getRecipe and withRecipe refer to positions in it.
     */
    private List<CreateRecipeReference> recipes = new ArrayList<>();
    private boolean glows = false;
    /**
     * When editing, replaced by the existing item's info object; the withItemInfo* setters write
     * one key each into it.
     */
    private CustomItemInfo info = new CustomItemInfo();

    // trigger stuff
    private Map<GenericItemHandleType, CreateItemTriggerReference> triggers = new HashMap<>();

    // extra (housekeeping) stuff
    private boolean registered;

    /**
     * If editing is requested but no item is registered under the id, the reference quietly falls
     * back to create mode with default fields.
     */
    public CreateItemReference(@NotNull String id, boolean editExisting) {
        this.id = id;
        final CustomItem item = CustomItem.get(id, true);
        this.editExisting = editExisting && item != null;

        if (this.editExisting) {
            friendlyName = item.getItemName();

            this.item = item.getItemStack();

            // A missing texture becomes 0, the value that means no texture.
            textureId = item.getTexture() == null ? 0 : item.getTexture().getId();

            ItemMeta meta = item.getItemStack().getItemMeta();
            displayName = meta == null ? "" : meta.getDisplayName();
            // An existing stack without lore can yield null here; getLore and makeItem both handle
            // a null list.
            lore = meta == null ? new ArrayList<>() : meta.getLore();
            canUseGenerically = item.canBeUsedGenerically();
            canBePlaced = item.canBePlaced();
            consumable = item.isConsumable();
            projectable = item.isProjectable();
            enchantable = item.isEnchantable();
            glows = item.isGlowing();


            enchantments = this.item.getEnchantments();

            // Only leather armour carries a colour, so color stays null for any other stack.
            if (this.item.getItemMeta() instanceof LeatherArmorMeta) {
                color = ((LeatherArmorMeta) this.item.getItemMeta()).getColor();
            }

            info = item.getInfo();

            if (item.getRecipes() != null)
                for (GenericItemRecipe recipe : item.getRecipes()) {
                    recipes.add(new CreateRecipeReference(recipe));
                }

            if (item.getHandleList() != null && item.getHandleList().getMap() != null) {
                // Each handle type's action list is wrapped in its own trigger reference, so the
                // editor can change it per type.
                item.getHandleList().getMap().forEach((type, list) -> triggers.put(type, new CreateItemTriggerReference(list)));
            }
        }
    }

    /**
     * Builds the stack with the current enchantments, texture, color, name and lore. Returns null
     * until a base stack is set.
     */
    public ItemStack makeItem() {
        if (item == null) return null;

        // The kept enchantments go on the base stack, also when it was replaced by another material.
        enchantments.forEach(item::addUnsafeEnchantment);
        ItemStack finalItem = item;

        // With a texture, finalItem becomes a separate stack built from the base material,
        // unbreakable, not nextable, at damage 0 and the material's max durability; the colour,
        // name and lore steps below then act on that stack, not on the base stack.
        if (textureId > 0) {
            int damage = 0;
            boolean nextable = false;
            boolean unbreakable = true;
            short maxd = item.getType().getMaxDurability();
            final CustomTexture texture = new CustomTexture(CustomItemItemType.ITEM, textureId, item.getType(), nextable, unbreakable, damage, maxd);
            finalItem = CustomTexturedItem.getTexturedItem(texture);
        }

        ItemMeta meta = finalItem.getItemMeta();

        // Stacks without meta are returned as they are, with no name, colour or lore.
        if (meta == null) return finalItem;

        if (meta instanceof LeatherArmorMeta) {
            LeatherArmorMeta colorMeta = (LeatherArmorMeta) meta;
            // color can be null here, for example when no colour was chosen for a new item.
            colorMeta.setColor(color);
            finalItem.setItemMeta(colorMeta);
            meta = colorMeta;
        }

        if (displayName != null) meta.setDisplayName(displayName);
        finalItem.setItemMeta(meta);

        // setColoredLore returns the stack that is used from here on, with each lore line greyed.
        if (lore != null) finalItem = Util.setColoredLore(finalItem, ChatColor.GRAY, lore);

        return finalItem;
    }

    public CreateItemReference withEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments = enchantments;
        return this;
    }

    public Integer getTextureId() {
        return textureId <= 0 ? null : textureId;
    }

    public boolean isGlows() {
        return glows;
    }

    public boolean isEditExisting() {
        return editExisting;
    }

    public String getId() {
        return id;
    }

    public String getFriendlyName() {
        // For example, id "ruby" with friendlyName "" yields "ruby".
        return friendlyName == null || friendlyName.isEmpty() ? id : friendlyName;
    }

    public ItemStack getItem() {
        return item;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getLore() {
        // Returns the live list, so callers such as withLoreLine can add lines to it directly.
        if (lore == null) lore = new ArrayList<>();
        return lore;
    }

    public boolean isCanUseGenerically() {
        return canUseGenerically;
    }

    public boolean isCanBePlaced() {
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

    public CreateItemReference withRecpe(CreateRecipeReference recipe) {
        recipes.add(recipe);
        return this;
    }

    public CreateRecipeReference getRecipe(int index) {
        // An index outside the list throws IndexOutOfBoundsException from List.get.
        return recipes.get(index);
    }

    /**
     * A null recipe removes the entry at index if it exists; otherwise an index at or past the end
     * appends, so index 7 on a two-item list puts the recipe at position 2, and any smaller index
     * replaces.
     */
    public CreateItemReference withRecipe(int index, CreateRecipeReference recipe) {
        if (recipe == null) {
            if (index < recipes.size())
                recipes.remove(index);
        } else {
            if (index >= recipes.size()) recipes.add(recipe);
            else recipes.set(index, recipe);
        }
        return this;
    }

    public List<CreateRecipeReference> getRecipes() {
        return recipes;
    }

    /**
     * Each recipe's result is the custom item's generic stack in that recipe's result amount;
     * array order follows the recipes list.
     */
    public GenericItemRecipe[] makeGenericRecipes(CustomItem customItem) {
        final List<GenericItemRecipe> list = new ArrayList<>();
        for (CreateRecipeReference recipe : this.recipes)
            list.add(recipe.makeGenericRecipe(customItem.getGenericItem(recipe.getResultAmount())));
        return list.toArray(new GenericItemRecipe[0]);
    }

    public int triggerCount() {
        return triggers.size();
    }

    public Set<GenericItemHandleType> triggerHandleSet() {
        // This is the map's key view, so removing from it also removes the trigger.
        return triggers.keySet();
    }

    public int getActionCount(GenericItemHandleType type) {
        // Handle types without a trigger count as 0 actions.
        return triggers.containsKey(type) ? triggers.get(type).size() : 0;
    }

    public CreateItemTriggerReference getTrigger(GenericItemHandleType type) {
        return triggers.get(type);
    }

    public CreateItemReference withTrigger(GenericItemHandleType type, CreateItemTriggerReference trigger) {
        if (trigger == null || trigger.isEmpty()) triggers.remove(type);
        else triggers.put(type, trigger);
        return this;
    }

    public CustomItemInfo getInfo() {
        return info;
    }

    public CreateItemReference withId(String id) {
        this.id = id;
        return this;
    }

    public CreateItemReference withFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
        return this;
    }

    public CreateItemReference withItem(ItemStack item) {
        this.item = item;
        return this;
    }

    public CreateItemReference withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public CreateItemReference withLoreLine(String lore) {
        // Prefixes the grey colour code, so every line added here starts grey before any codes of
        // its own.
        getLore().add(ChatColor.GRAY + lore);
        return this;
    }

    public CreateItemReference withTextureID(Integer textureID) {
        // For example, -3 and null both store 0, while 5 stores 5.
        this.textureId = textureID == null || textureID < 0 ? 0 : textureID;
        return this;
    }

    public CreateItemReference withLore(List<String> lore) {
        this.lore = lore;
        return this;
    }

    public CreateItemReference withCanUseGenerically(boolean canUseGenerically) {
        this.canUseGenerically = canUseGenerically;
        return this;
    }

    public CreateItemReference withCanBeConsumed(boolean consumable) {
        this.consumable = consumable;
        return this;
    }

    public CreateItemReference withCanBePlaced(boolean canBePlaced) {
        this.canBePlaced = canBePlaced;
        return this;
    }

    public boolean canBeColored() {
        return item != null && item.getItemMeta() instanceof LeatherArmorMeta;
    }

    public CreateItemReference withColor(Color color) {
        this.color = color;
        return this;
    }

    public String getColorString() {
        if (color == null) return null;
        // Integer.toHexString drops leading zeros, so pure blue (255) gives "ff"; the value is
        // then brought to width 6 with "0".
        return Util.leftStripOrPad(Integer.toHexString(color.asRGB()), 6, "0");
    }

    public CreateItemReference withCanBeShot(boolean projectable) {
        this.projectable = projectable;
        return this;
    }

    public CreateItemReference withEnchantable(boolean enchantable) {
        this.enchantable = enchantable;
        return this;
    }

    public CreateItemReference withGlows(boolean glows) {
        this.glows = glows;
        return this;
    }

    public CreateItemReference withItemInfoDescription(String newInfo) {
        info.withInfo(CustomItemInfo.CustomItemInfoKey.DESCRIPTION, newInfo);
        return this;
    }

    public CreateItemReference withItemInfoObtaining(String newInfo) {
        info.withInfo(CustomItemInfo.CustomItemInfoKey.OBTAINING, newInfo);
        return this;
    }

    public CreateItemReference withItemInfoUsage(String newInfo) {
        info.withInfo(CustomItemInfo.CustomItemInfoKey.USAGE, newInfo);
        return this;
    }

    public CreateItemReference withItemInfoMaking(String newInfo) {
        info.withInfo(CustomItemInfo.CustomItemInfoKey.MAKING, newInfo);
        return this;
    }

    protected DoubleTuple<Boolean, CustomItem> register() {
        // The tuple is (saved to file, resulting item); the item can be non-null even when saving
        // fails.
        if (registered) return new DoubleTuple<>(false, null);
        // An id that is already taken blocks create mode; this path leaves registered unset, so a
        // later call can succeed after withId.
        if (CustomItem.get(id, true) != null && !editExisting) return new DoubleTuple<>(false, null);
        registered = true;

        ItemMeta meta = item.getItemMeta();

        // '&' codes are translated into the base stack's meta; empty lore is left untouched.
        if (lore != null && lore.size() > 0) meta.setLore(translateColors(lore));
        if (displayName != null) meta.setDisplayName(translateColors(displayName));

        item.setItemMeta(meta);

        if (glows) {
            // The glow version replaces the base stack, so everything below, including the
            // enchantment export, reads the glowing stack.
            item = ItemGlow.addGlow(item);
        }

        final CustomItem customItem;
        // Both calls are given this reference and build the registered item from its state.
        if (editExisting)
            customItem = CustomItem.edit(id, this);
        else
            customItem = CustomItem.create(id, this);

        // Looked up again after create or edit. An edited item is written back to the file it was
        // loaded from, keeping the keys the editor does not show; a new one lands under the
        // registered category and id. Without a registered item, it is written with no category
        // under this id.
        CustomItem actualCustomItem = CustomItem.get(id, true);

        DoubleTuple<File, YamlConfiguration> fileAndConfig = editExisting && actualCustomItem != null ? ConfigUtil.getItem(actualCustomItem.getId()) : null;

        if (fileAndConfig == null && actualCustomItem != null)
            fileAndConfig = ConfigUtil.createItem(actualCustomItem.getCategory(), actualCustomItem.getId());
        else if (fileAndConfig == null)
            fileAndConfig = ConfigUtil.createItem(null, id);

        // Without a config, the item is already created or edited in memory but nothing is
        // written.
        YamlConfiguration config = fileAndConfig == null ? null : fileAndConfig.val2();

        if (config == null) return new DoubleTuple<>(false, customItem);

        config.set("name", getFriendlyName());
        config.set("item.material", item.getType().name());
        // Section signs go back to '&' and fixColors trims redundant leading codes before storing.
        config.set("item.displayName", reverseTranslateColors(displayName));
        config.set("item.lore", reverseTranslateColors(lore));

        // A block writes the same texture id under both texture.item.id and texture.block.id;
        // other materials write only the item id.
        if (textureId > 0) {
            boolean isBlock = item.getType().isBlock();
            config.set("texture.type", isBlock ? "block" : "item");
            config.set("texture.item.id", textureId);
            if (isBlock) config.set("texture.block.id", textureId);
        }

        if (getColorString() != null) {
            config.set("item.color", getColorString());
        }

        // a level-1 lure enchantment is only the glow effect, so it is not saved when the item glows
        Map<String, Integer> enchantments = new HashMap<>();
        this.item.getEnchantments().forEach((e, i) -> {
            if (!glows || !e.equals(Enchantment.LURE) || i != 1) {
                // Enchantment names come from SafeVersion.CURRENT so the key matches the running
                // server version.
                enchantments.put(SafeVersion.CURRENT.toString(e), i);
            }
        });

        if (!enchantments.isEmpty()) {
            config.set("item.enchantments", enchantments);
        }

        try {
            // Keys are removed from a copied key set so the loop does not iterate over the set it
            // changes. matches needs the whole lowercased key to equal one of the names, so
            // "Display" is removed but "displayX" is not; any key containing the package name goes
            // too. Any exception is printed and only the NBT part is skipped.
            SafeNBT nbt = SafeNBT.get(this.item);

            if (!nbt.getKeys().isEmpty()) {
                for (String key : new HashSet<>(nbt.getKeys())) {
                    if (key.toLowerCase().matches("^(enchantments|ench|display|slots|com\\.mirebex\\.|hideflags|custommodeldata|blockentitytag)") || key.toLowerCase().contains("com.mirebex.customitems"))
                        nbt.remove(key);
                }
                config.set("item.nbt", nbt.toJSON());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (CustomItemInfo.CustomItemInfoKey key : info.getInfo().keySet()) {
            // Each info entry lands under info.<ymlName> of its key.
            config.set("info." + key.ymlName(), info.getInfo().get(key));
        }

        // The flags are written on every save, including false values.
        config.set("canBeUsedGenerically", canUseGenerically);
        config.set("canBePlaced", canBePlaced);

        config.set("enchantable", enchantable);

        config.set("glows", glows);

        config.set("consumable", consumable);

        config.set("projectable", projectable);

        // Every recipe map holds shaped and items, plus shape when shaped, and resultAmount only
        // when above 1; allowDamaged is always written as false.
        List<Map<String, Object>> recipes = new ArrayList<>();

        for (CreateRecipeReference reference : this.recipes) {
            Map<String, Object> recipe = new HashMap<>();

            List<Object> items = new ArrayList<>();

            if (reference.isShaped()) {
                // val1 is passed to getShapedShape to build the shape, while val2 maps each shape
                // key to its item and amount.
                DoubleTuple<Map<String, String>, Map<String, DoubleTuple<String, Integer>>> shape_items = reference.getShapedItems();
                shape_items.val2().forEach((key, val) -> {
                    Map<String, Object> item = new HashMap<>();
                    item.put("key", key);
                    item.put("item", val.val1());
                    item.put("allowDamaged", false);
                    item.put("amount", val.val2());
                    items.add(item);
                });

                recipe.put("shape", reference.getShapedShape(shape_items.val1()));
            } else {
                reference.getShapelessItems().forEach((item, amount) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("item", item);
                    map.put("allowDamaged", false);
                    map.put("amount", amount);
                    items.add(map);
                });

            }

            recipe.put("shaped", reference.isShaped());
            recipe.put("items", items);

            if (reference.getResultAmount() > 1)
                recipe.put("resultAmount", reference.getResultAmount());

            recipes.add(recipe);
        }

        if (!recipes.isEmpty()) {
            config.set("recipes", recipes);
        }

        if (this.triggers != null) {
            // Each handle type is written under handlers.<name>.actions as a list of action maps
            // with the action name added; null actions are skipped, so a list of only nulls is
            // written empty.
            triggers.forEach((type, triggerRef) -> {
                List<Object> triggerList = new ArrayList<>();
                for (CreateItemTriggerActionReference actionRef : triggerRef.getList()) {
                    if (actionRef == null) continue;
                    Map<String, Object> map = new HashMap<>(actionRef.getMap());
                    map.put("action", actionRef.getAction().getYAMLName());

                    triggerList.add(map);
                }

                config.set("handlers." + type.getYAMLName() + ".actions", triggerList);
            });
        }

        try {
            // A failed save returns false, although the item was already created or edited above.
            config.save(fileAndConfig.val1());
        } catch (Exception e) {
            e.printStackTrace();
            return new DoubleTuple<>(false, customItem);
        }

        return new DoubleTuple<>(true, customItem);
    }

    /**
     * Flattens an NBT entry into dotted YAML paths: a compound with keys recurses per key, a
     * non-empty list goes to the list overload, and anything else is stored as a raw value. A list
     * error is printed and the entry falls through to getObject.
     */
    private static void setNBT(YamlConfiguration config, String root, SafeNBT nbt, String key) {
        SafeNBT thisNBT = nbt.getCompound(key);
        if (thisNBT != null && !thisNBT.getKeys().isEmpty()) {
            for (String thisKey : thisNBT.getKeys()) {
                setNBT(config, root + "." + key, thisNBT, thisKey);
            }
            return;
        }

        try {
            SafeNBTList thisList = nbt.getList(key);
            if (thisList != null && !thisList.isEmpty()) {
                setNBT(config, root + "." + key, thisList);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Object val = nbt.getObject(key);
        config.set(root + "." + key, val);
    }

    /**
     * List elements use their position as the path segment; for example, root "item.nbt.Tags" with
     * two strings sets item.nbt.Tags.0 and item.nbt.Tags.1.
     */
    private static void setNBT(YamlConfiguration config, String root, SafeNBTList nbtList) {
        int i = 0;
        for (Object thisVal : nbtList.values()) {
            if (thisVal instanceof SafeNBT) {
                for (String thisKey : ((SafeNBT) thisVal).getKeys()) {
                    setNBT(config, root + "." + i, ((SafeNBT) thisVal), thisKey);
                }
            } else if (thisVal instanceof SafeNBTList) {
                setNBT(config, root + "." + i, ((SafeNBTList) thisVal));
            } else {
                config.set(root + "." + i, thisVal);
            }
            i++;
        }
    }

    /**
     * The first pattern drops any codes in front of a leading &7, and the second keeps only the
     * last colour code of a leading run of colour codes. For example, withLoreLine("&cHot") stores
     * a grey prefix before "&cHot"; after reverse translation that gives "&7&cHot", which the
     * second pattern turns into "&cHot".
     */
    private static String fixColors(String str) {
        str = str.replaceAll("^(&[0-9a-fA-Fk-oK-ORr])*(&7.*)$", "$2");
        str = str.replaceAll("^(&[0-9a-fA-F])*(&[0-9a-fA-F].*)$", "$2");
        return str;
    }

    private static String translateColors(String str) {
        // Translation uses SafeVersion.CURRENT with '&' as the alternate code character; null
        // passes through.
        return str == null ? null : SafeVersion.CURRENT.translateAlternateColorCodes('&', str);
    }

    private static List<String> translateColors(List<String> str) {
        if (str == null) return null;
        List<String> out = new ArrayList<>();
        for (String s : str) out.add(translateColors(s));
        return out;
    }

    private static String reverseTranslateColors(String str) {
        // The section sign is not a regex metacharacter, so replaceAll swaps each one for '&'
        // literally.
        return str == null ? null : fixColors(str.replaceAll("" + ChatColor.COLOR_CHAR, "&"));
    }

    private static List<String> reverseTranslateColors(List<String> str) {
        if (str == null) return null;
        List<String> out = new ArrayList<>();
        for (String s : str) out.add(reverseTranslateColors(s));
        return out;
    }

}
