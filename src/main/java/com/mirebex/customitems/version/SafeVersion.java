package com.mirebex.customitems.version;

import org.bukkit.Bukkit;

/**
 * Knows the version of the running server and the {@link CurrentVersion} that serves it.
 */
public class SafeVersion {

    /**
     * The version tag of the server, read from the package of the server class (e.g. v1_16_R3),
     * the same way {@code SafeChatPacket} reads it.
     */
    private static final String TAG = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    /**
     * The major version of the server (the 1 of 1.16).
     */
    public static final int MAJOR_VERSION = Integer.parseInt(TAG.split("_")[0].substring(1));

    /**
     * The minor version of the server (the 16 of 1.16).
     */
    public static final int MINOR_VERSION = Integer.parseInt(TAG.split("_")[1]);

    /**
     * The newest version layer that is not newer than the server. Servers newer than the
     * newest layer get the newest layer.
     */
    public static final CurrentVersion CURRENT = make();

    /**
     * Called only by the CURRENT initialiser, so the layer is chosen once, when the class loads.
     */
    private static CurrentVersion make() {
        // Each constructor is only reached when its layer is the newest one the server allows.
        if (greaterOrEqual(1, 16)) return new V1_16();
        // The checks must stay newest first; a higher check placed after a lower one would never
        // be reached.
        if (greaterOrEqual(1, 15)) return new V1_15();
        if (greaterOrEqual(1, 14)) return new V1_14();
        if (greaterOrEqual(1, 13)) return new V1_13();
        if (greaterOrEqual(1, 12)) return new V1_12();
        if (greaterOrEqual(1, 11)) return new V1_11();
        if (greaterOrEqual(1, 10)) return new V1_10();
        if (greaterOrEqual(1, 9)) return new V1_9();
        // Every server older than 1.9, 1.8 or below, gets this layer.
        return new V1_8();
    }

    /**
     * @param major The major version.
     * @param minor The minor version.
     * @return True if the server runs the given version or a newer one.
     */
    public static boolean greaterOrEqual(int major, int minor) {
        // Major decides first: for 2.0 against (1, 16), 2 > 1 gives true whatever the minor is.
        return MAJOR_VERSION > major || (MAJOR_VERSION == major && MINOR_VERSION >= minor);
    }

    /**
     * Before 1.13 the variant of an item (wool colour, glass colour, ...) is its data value.
     * @return True if material data selects the variant of an item.
     */
    public static boolean shouldUseMaterialData() {
        return !greaterOrEqual(1, 13);
    }
}
