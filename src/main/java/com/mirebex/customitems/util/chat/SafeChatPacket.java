/*
 * Sends a JSON chat component to a player by reaching server internals through reflection. The
 * static block resolves the needed server classes once, using package names built from the running
 * server's own package. send parses the JSON with the chat serializer, wraps it in a system chat
 * packet and passes it to the player's connection. Any failure in send is caught there, including
 * one caused by classes that could not be resolved, and only the first failure is printed.
 */
package com.mirebex.customitems.util.chat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SafeChatPacket {
    /**
     * Takes the fourth dot-separated part of the server implementation's package name as the
     * version segment; both prefixes are built from it.
     */
    private static final String version = "net.minecraft.server." + Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    private static final String cbVersion = "org.bukkit.craftbukkit." + Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    private static Class<? extends Enum> chatMessageTypeClass;
    private static Class<?> iChatBaseComponentClass;
    private static Class<?> chatSerializerClass;
    private static Class<?> packetPlayOutChatClass;
    private static Class<?> craftPlayerClass;
    private static Class<?> entityPlayerClass;
    private static Class<?> playerConnectionClass;
    private static Class<?> packetClass;

    static {
        // Classes are loaded in this order. If one lookup throws, that field and all later ones
        // stay null, and send then fails with a NullPointerException that its catch handles.
        try {
            //noinspection unchecked
            chatMessageTypeClass = (Class<? extends Enum>) Class.forName(version + ".ChatMessageType");
            iChatBaseComponentClass = Class.forName(version + ".IChatBaseComponent");
            chatSerializerClass = Class.forName(version + ".IChatBaseComponent$ChatSerializer");
            packetPlayOutChatClass = Class.forName(version + ".PacketPlayOutChat");
            craftPlayerClass = Class.forName(cbVersion + ".entity.CraftPlayer");
            entityPlayerClass = Class.forName(version + ".EntityPlayer");
            playerConnectionClass = Class.forName(version + ".PlayerConnection");
            packetClass = Class.forName(version + ".Packet");
        } catch (Exception e) {
            Bukkit.getLogger().log(Level.WARNING, "Encountered an error while setting up interactive messages. This won't impact your custom items.");
            e.printStackTrace();
        }

    }

    private static boolean hasPrintedIMError = false;

    private String message;

    public SafeChatPacket(String message) {
        this.message = message;
    }

    public void send(Player player) {
        try {
            // Looks up the static method a(String) on the serializer class and calls it with the
            // JSON to get the component object.
            Method sMethod = chatSerializerClass.getMethod("a", String.class);
            sMethod.setAccessible(true);
            Object iChatBase = sMethod.invoke(null, message);
            sMethod.setAccessible(false);

            // Builds the packet from the component and the SYSTEM constant of the message-type
            // enum.
            Object packet = packetPlayOutChatClass.getConstructor(iChatBaseComponentClass, chatMessageTypeClass).newInstance(iChatBase, Enum.valueOf(chatMessageTypeClass, "SYSTEM"));

            // getHandle on CraftPlayer gives the server-side player. Its public playerConnection
            // field holds the connection that sendPacket is called on.
            Object craftCastedPlayer = craftPlayerClass.cast(player);
            Method getHandleM = craftPlayerClass.getMethod("getHandle");
            getHandleM.setAccessible(true);
            Object entityPlayer = getHandleM.invoke(craftCastedPlayer);
            getHandleM.setAccessible(false);
            Field playerConnectionF = entityPlayerClass.getField("playerConnection");
            playerConnectionF.setAccessible(true);
            Object playerConnection = playerConnectionF.get(entityPlayer);
            playerConnectionF.setAccessible(false);
            Method sendPacketM = playerConnectionClass.getMethod("sendPacket", packetClass);
            sendPacketM.setAccessible(true);
            sendPacketM.invoke(playerConnection, packet);
            sendPacketM.setAccessible(false);
        } catch (Exception e) {
            // Only report the first failure to avoid flooding the console
            if (hasPrintedIMError) return;
            // The flag is static, so after the first failure every later failure is silent, for
            // any player.
            hasPrintedIMError = true;
            e.printStackTrace();
        }
    }
}
