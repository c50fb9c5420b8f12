package com.mirebex.customitems.util.resourcepack;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.item.custom.CustomItem;
import com.mirebex.customitems.item.custom.block.CustomMushroomBlock;
import com.mirebex.customitems.item.custom.handler.CustomItemHandler;
import com.mirebex.customitems.item.texture.BlockTexture;
import com.mirebex.customitems.item.texture.CustomItemItemType;
import com.mirebex.customitems.item.texture.CustomTexture;
import com.mirebex.customitems.item.texture.CustomTextureHandler;
import com.mirebex.customitems.util.ConfigUtil;
import com.mirebex.customitems.util.classes.DoubleTuple;
import com.mirebex.customitems.util.classes.TripleTuple;
import com.mirebex.customitems.util.lang.CurrentLang;
import com.mirebex.customitems.version.SafeVersion;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.MultipleFacing;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Builds a plain resource pack folder for the custom items from the PNG files the server owner puts in the
 * textures folder (textures/&lt;id&gt;.png), in the format CustomTextureHandler chose: custom model data from
 * 1.14, damage values before.
 */
public class ResourcePackGenerator {

	private static final String TEXTURES = "textures";
	private static final String PACK = "resourcepack";
	private static final String ASSETS = PACK + "/assets/minecraft/";

	/**
	 * Never reset, so a textures folder removed after the first call is only made again after a
	 * restart.
	 */
	private static boolean setUp = false;

	/**
	 * Runs on every custom item lookup, so after the first call it only reads a flag. Makes the textures
	 * folder once custom items are in use, so the server owner finds where the PNG files go.
	 */
	public static void setupForNewerVersions() {
		if (setUp) return;
		setUp = true;
		new File(Main.that.getDataFolder(), TEXTURES).mkdirs();
	}

	/**
	 * Every item with an item or block texture is attempted; it is done only when its PNG file exists.
	 *
	 * @return the items done, the items attempted and the pack's folder
	 */
	public static TripleTuple<Integer, Integer, String> makeResourcePack() {
		Map<String, DoubleTuple<File, YamlConfiguration>> files = ConfigUtil.getItems();
		// The overrides of each base item by texture ID, since the game wants them in ascending order.
		Map<Material, TreeMap<Integer, String>> overrides = new HashMap<>();
		// The models of the mushroom states the custom blocks use, by mushroom block.
		Map<Material, TreeMap<String, String>> mushrooms = new HashMap<>();
		int done = 0, attempted = 0;

		for (CustomItem item : CustomItemHandler.allCustomItems) {
			CustomTexture texture = item.getTexture();
			BlockTexture block = item.getBlockTexture();
			if (texture == null && block == null) continue;
			// Counted before the PNG check, so a missing PNG or a failed copy leaves an item
			// attempted but not done.
			attempted++;

			DoubleTuple<File, YamlConfiguration> file = files.get(item.getId());
			// The item file's texture section wins; the IDs the item was built with fill what it leaves out.
			ResourcePackEntry entry = new ResourcePackEntry(item.getId(), item.getItemStack().getType(),
					file == null ? null : file.val2().getConfigurationSection("texture"))
					.withDefaultItemModelID(texture == null ? null : texture.getId())
					.withDefaultBlockID(block == null ? null : block.getMushroomId());

			// Resource pack paths must be lower case; IDs that differ only in case share one model
			// path.
			String model = "customitems/" + item.getId().toLowerCase();
			File png = new File(new File(Main.that.getDataFolder(), TEXTURES), entry.getTextureFile());
			if (!png.exists()) continue;
			File copy = new File(Main.that.getDataFolder(), ASSETS + "textures/" + model + ".png");
			try {
				copy.getParentFile().mkdirs();
				// Rebuilding overwrites the copies of an earlier run.
				Files.copy(png.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				Main.that.getLogger().log(Level.SEVERE, CurrentLang.LANG.CONFIG_FILE_SAVE_ERROR(copy.getPath()), e);
				continue;
			}

			// The parent string also opens the texture key, so an item gives
			// {"parent":"item/generated","textures":{"layer0":"customitems/x"}}.
			String parent = entry.getItemType() == ResourcePackItemType.BLOCK ? "block/cube_all\",\"textures\":{\"all"
					: (texture == null || texture.getType() == CustomItemItemType.ITEM ? "item/generated" : "item/handheld")
					+ "\",\"textures\":{\"layer0";
			ConfigUtil.putFileContents(ASSETS + "models/" + model + ".json", "{\"parent\":\"" + parent + "\":\"" + model + "\"}}");

			// A model ID of 0 or less adds no override.
			if (entry.getModelID() > 0) {
				addOverride(overrides, entry.getMaterial(), entry.getModelID(), !CustomTextureHandler.NEW_TEXTURE_FORMAT, model);
			}
			// A spawner shows its block as items of these materials and texture IDs.
			for (int i = 0; block != null && block.isSpawner() && block.has(i); i++) {
				addOverride(overrides, block.getMaterial(i), block.getTextureID(i),
						!CustomTextureHandler.NEW_TEXTURE_FORMAT || block.isOldFormat(i), model);
			}
			// The state CustomMushroomBlock sets for the block ID (none before 1.13) shows this model.
			BlockData state = entry.isBlock() ? CustomMushroomBlock.getData(entry.getBlockID()) : null;
			// When two items use the same state, the later one's model wins.
			if (state != null) mushrooms.computeIfAbsent(state.getMaterial(), k -> new TreeMap<>()).put(when(state), model);
			done++;
		}

		// The base item keeps its own look, and tools keep being held like tools.
		String vanilla = SafeVersion.greaterOrEqual(1, 13) ? "item/" : "items/";
		for (Map.Entry<Material, TreeMap<Integer, String>> e : overrides.entrySet()) {
			String name = e.getKey().name().toLowerCase();
			// Replaces the base item's vanilla model; items with durability, such as swords, are
			// held as handheld.
			ConfigUtil.putFileContents(ASSETS + "models/item/" + name + ".json", "{\"parent\":\"item/"
					+ (e.getKey().getMaxDurability() > 0 ? "handheld" : "generated") + "\",\"textures\":{\"layer0\":\""
					+ vanilla + name + "\"},\"overrides\":[" + String.join(",", e.getValue().values()) + "]}");
		}
		// A mushroom block with custom states shows their models; its other states (every face on, as a placed one,
		// and the IDs no block uses) keep the vanilla faces, outside or inside.
		String[] faces = {"north", "east", "south", "west", "up", "down"};
		// Rotations that turn the north-facing vanilla face model to each entry of faces, in the
		// same order.
		String[] turns = {"", ",\"y\":90", ",\"y\":180", ",\"y\":270", ",\"x\":270", ",\"x\":90"};
		for (Map.Entry<Material, TreeMap<String, String>> e : mushrooms.entrySet()) {
			List<String> parts = new ArrayList<>(), others = new ArrayList<>();
			others.add(when(e.getKey().createBlockData()));
			MultipleFacing data;
			// Stops at the first ID without a state, so block IDs must run on from 1 without gaps.
			for (int id = 1; (data = CustomMushroomBlock.getData(id)) != null; id++) {
				if (data.getMaterial() == e.getKey() && !e.getValue().containsKey(when(data))) others.add(when(data));
			}
			e.getValue().forEach((state, model) -> parts.add("{\"when\":" + state + ",\"apply\":{\"model\":\"" + model + "\"}}"));
			String name = e.getKey().name().toLowerCase();
			// Parts 0 to 5 show a face's outer model where that face is true, 6 to 11 the inside
			// model where it is false; each lists the uncustomised states with that value.
			for (int i = 0; i < 12; i++) {
				String face = "\"" + faces[i % 6] + "\":\"" + (i < 6) + "\"";
				parts.add("{\"when\":{\"OR\":[" + others.stream().filter(o -> o.contains(face)).collect(Collectors.joining(","))
						+ "]},\"apply\":{\"model\":\"block/" + (i < 6 ? name + "\"" + turns[i] + ",\"uvlock\":true" : "mushroom_block_inside\"" + turns[i - 6]) + "}}");
			}
			ConfigUtil.putFileContents(ASSETS + "blockstates/" + name + ".json", "{\"multipart\":[" + String.join(",", parts) + "]}");
		}
		// pack_format by minor version, 1.8 to 1.16 (1.16.2 on; 1.16.1 still reads 5).
		int format = new int[] {1, 2, 2, 3, 3, 4, 4, 5, 6}[Math.min(SafeVersion.MINOR_VERSION, 16) - 8];
		ConfigUtil.putFileContents(PACK + "/pack.mcmeta", "{\"pack\":{\"pack_format\":" + format
				+ ",\"description\":\"CustomItems resource pack\"}}");

		return new TripleTuple<>(done, attempted, new File(Main.that.getDataFolder(), PACK).getPath());
	}

	/**
	 * A block state as a multipart condition: minecraft:x[down=true,east=false] gives {"down":"true","east":"false"}.
	 */
	private static String when(BlockData state) {
		String s = state.getAsString();
		// Takes the text between '[' and the last character, the closing ']'.
		return "{\"" + s.substring(s.indexOf('[') + 1, s.length() - 1).replace("=", "\":\"").replace(",", "\",\"") + "\"}";
	}

	/**
	 * Custom model data selects by the ID itself. The old format selects by the damage as a share of the
	 * base item's durability, and only on undamaged (unbreakable) items, so worn vanilla tools look as
	 * before.
	 */
	private static void addOverride(Map<Material, TreeMap<Integer, String>> overrides, Material material, int id, boolean old, String model) {
		// In the old format, ID 3 on an item with 250 durability gives damage 0.012.
		String predicate = old ? "\"damaged\":0,\"damage\":" + (double) id / material.getMaxDurability() : "\"custom_model_data\":" + id;
		// The TreeMap keeps overrides in ascending ID order; a repeated ID on one material keeps
		// the last model.
		overrides.computeIfAbsent(material, k -> new TreeMap<>()).put(id, "{\"predicate\":{" + predicate + "},\"model\":\"" + model + "\"}");
	}
}
