package com.mirebex.customitems.util;

import org.bukkit.Bukkit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection into the server's own classes, which carry the version tag in their package names.
 */
public class NMSUtils {

    /**
     * The version tag of the server (e.g. v1_16_R3), the fourth part of the server class's package.
     */
    public static final String VERSION = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    /**
     * Methods already looked up, by class, name and parameter types.
     */
    private static final Map<String, Method> METHODS = new HashMap<>();

    /**
     * @param name The simple name of a class of net.minecraft.server.
     * @return The class for this server version.
     */
    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        // With VERSION v1_16_R3, "ItemStack" becomes net.minecraft.server.v1_16_R3.ItemStack.
        return Class.forName("net.minecraft.server." + VERSION + "." + name);
    }

    /**
     * @param name The name of a class of org.bukkit.craftbukkit below the version tag (e.g. inventory.CraftItemStack).
     * @return The class for this server version.
     */
    public static Class<?> getCraftClass(String name) throws ClassNotFoundException {
        return Class.forName("org.bukkit.craftbukkit." + VERSION + "." + name);
    }

    /**
     * Calls a public method by name.
     * @param cls The class that declares or inherits the method.
     * @param method The name of the method.
     * @param target The object to call it on, null for a static method.
     * @param paramTypes The parameter types of the method.
     * @param args The arguments.
     * @return What the method returns.
     */
    public static Object invoke(Class<?> cls, String method, Object target, Class<?>[] paramTypes, Object[] args) throws Exception {
        // The parameter types are part of the key so overloads get separate entries, as in
        // "...CraftItemStack#asNMSCopy[class org.bukkit.inventory.ItemStack]".
        String key = cls.getName() + "#" + method + java.util.Arrays.toString(paramTypes);
        Method m = METHODS.get(key);
        if (m == null) {
            // getMethod finds only public methods, inherited ones included; a missing one throws
            // NoSuchMethodException to the caller.
            m = cls.getMethod(method, paramTypes);
            // Needed when the method is public but its class is not.
            m.setAccessible(true);
            METHODS.put(key, m);
        }
        // An exception thrown by the method itself arrives wrapped in InvocationTargetException.
        return m.invoke(target, args);
    }

    /**
     * Reads a field, whatever its access.
     * @param cls The class that declares the field.
     * @param field The name of the field.
     * @param target The object to read it from, null for a static field.
     * @return The value of the field, or null if it can't be read.
     */
    public static Object get(Class<?> cls, String field, Object target) {
        try {
            // Only fields the class itself declares are found, not inherited ones.
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            // A missing field and a field holding null both give null.
            return null;
        }
    }
}
