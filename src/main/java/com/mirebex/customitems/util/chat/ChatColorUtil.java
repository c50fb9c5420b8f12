/*
 * Maps Bukkit ChatColor values to darker colors and to colors picked from fixed cycles, for chat
 * text and inventory titles. The darken overloads and darkenForInventoryName each use their own
 * fixed mapping per color. darkenChatColors and darkenChatColorsForInventoryName split text on the
 * section sign and pass each code through those mappings. lightColorForIndex picks from a
 * seven-color rainbow or a nine-color cycle, depending on how many items are being colored.
 */
package com.mirebex.customitems.util.chat;

import org.bukkit.ChatColor;

public class ChatColorUtil {
    /**
     * Uses DARK_GRAY as the fallback for colors that are already dark, so DARK_RED becomes
     * DARK_GRAY.
     */
    public static ChatColor darken(ChatColor color) {
        return darken(color, ChatColor.DARK_GRAY);
    }

    /**
     * Colors the switch does not list, such as the format codes BOLD or RESET, come back
     * unchanged. DARK_GRAY and BLACK both end at BLACK. A null color throws NullPointerException,
     * as any switch on a null enum does.
     */
    public static ChatColor darken(ChatColor color, ChatColor defaultColor) {
        switch (color) {
            case RED:
                return ChatColor.DARK_RED;
            case LIGHT_PURPLE:
                return ChatColor.DARK_PURPLE;
            case AQUA:
                return ChatColor.DARK_AQUA;
            case BLUE:
                return ChatColor.DARK_BLUE;
            case YELLOW:
                return ChatColor.GOLD;
            case GREEN:
                return ChatColor.DARK_GRAY;
            case WHITE:
                return ChatColor.GRAY;
            case GRAY:
                return ChatColor.DARK_GRAY;
            case GOLD:
                return ChatColor.DARK_GRAY;
            case DARK_PURPLE:
            case DARK_BLUE:
            case DARK_AQUA:
            case DARK_GREEN:
            case DARK_RED:
                return defaultColor;
            case DARK_GRAY:
                return ChatColor.BLACK;
            case BLACK:
                return ChatColor.BLACK;
        }

        return color;
    }

    /**
     * Unlike darken, YELLOW and WHITE go to DARK_GRAY and GREEN goes to DARK_GREEN. Dark colors
     * and format codes come back as they are, so DARK_BLUE stays DARK_BLUE.
     */
    public static ChatColor darkenForInventoryName(ChatColor color) {
        switch (color) {
            case RED:
                return ChatColor.DARK_RED;
            case LIGHT_PURPLE:
                return ChatColor.DARK_PURPLE;
            case AQUA:
                return ChatColor.DARK_AQUA;
            case BLUE:
                return ChatColor.DARK_BLUE;
            case YELLOW:
                return ChatColor.DARK_GRAY;
            case GREEN:
                return ChatColor.DARK_GREEN;
            case WHITE:
                return ChatColor.DARK_GRAY;
            case GRAY:
                return ChatColor.DARK_GRAY;
            case GOLD:
                return ChatColor.DARK_GRAY;
        }

        return color;
    }

    /**
     * Compares the whole string with a two-character code such as the text of ChatColor.RED,
     * ignoring case, so an upper-case code letter also matches. Any other string, including a
     * GREEN code, a dark color code or a longer text, yields defaultColor.
     */
    public static ChatColor darken(String color, ChatColor defaultColor) {
        if (color.equalsIgnoreCase(ChatColor.RED + "")) {
            return ChatColor.DARK_RED;
        } else if (color.equalsIgnoreCase(ChatColor.LIGHT_PURPLE + "")) {
            return ChatColor.DARK_PURPLE;
        } else if (color.equalsIgnoreCase(ChatColor.AQUA + "")) {
            return ChatColor.DARK_AQUA;
        } else if (color.equalsIgnoreCase(ChatColor.BLUE + "")) {
            return ChatColor.DARK_BLUE;
        } else if (color.equalsIgnoreCase(ChatColor.YELLOW + "")) {
            return ChatColor.GOLD;
        } else if (color.equalsIgnoreCase(ChatColor.WHITE + "")) {
            return ChatColor.GRAY;
        } else if (color.equalsIgnoreCase(ChatColor.GRAY + "")) {
            return ChatColor.DARK_GRAY;
        } else if (color.equalsIgnoreCase(ChatColor.GOLD + "")) {
            return ChatColor.DARK_GRAY;
        } else if (color.equalsIgnoreCase(ChatColor.DARK_GRAY + "")) {
            return ChatColor.BLACK;
        } else if (color.equalsIgnoreCase(ChatColor.BLACK + "")) {
            return ChatColor.BLACK;
        }

        return defaultColor;
    }

    /**
     * Every non-empty piece after a § has its first character read as a code and swapped for the
     * darker color, so "§cHi" becomes "§4Hi"; an unknown code becomes DARK_GRAY. Text before the
     * first § is kept as is. Empty pieces, as between "§§", are dropped.
     */
    public static String darkenChatColors(String s) {
        String[] split = s.split("§");
        String ret = "";
        boolean first = true;
        for (String part : split) {
            if (first) {
                first = false;
                ret += part;
            } else if (part.length() != 0) {
                ChatColor by = ChatColor.getByChar(part.substring(0, 1));
                // Codes go through darken with DARK_GRAY as the default, so 'e' (YELLOW) becomes
                // GOLD, while 'l' (BOLD) is not in darken's switch and stays bold.
                ChatColor color = by == null ? ChatColor.DARK_GRAY : darken(by, ChatColor.DARK_GRAY);
                ret += color + "";
                ret += part.substring(1);
            }
        }
        return ret;
    }

    public static ChatColor lightColorForIndex(int index, int totalCount) {
        // Counts up to seven use the end of the rainbow: with totalCount 3 the offset is 4, so
        // indexes 0, 1 and 2 give AQUA, BLUE and LIGHT_PURPLE. Longer lists use the nine-color
        // cycle with the index unshifted.
        if (totalCount <= 7) {
            return rainbowColorForIndex(index + (totalCount <= 6 ? (7 - totalCount) : 0));
        } else {
            return matrix9ColorForIndex(index);
        }
    }

    public static ChatColor rainbowColorForIndex(int index) {
        // Java's % keeps the sign, so a negative index is folded by negation: -1 gives 1 (GOLD),
        // not 6.
        index = index % 7;
        if (index < 0) index = -index;
        if (index == 0) return ChatColor.RED;
        if (index == 1) return ChatColor.GOLD;
        if (index == 2) return ChatColor.YELLOW;
        if (index == 3) return ChatColor.GREEN;
        if (index == 4) return ChatColor.AQUA;
        if (index == 5) return ChatColor.BLUE;
        if (index == 6) return ChatColor.LIGHT_PURPLE;
        return ChatColor.WHITE;
    }

    public static ChatColor matrix9ColorForIndex(int index) {
        // Same sign handling as rainbowColorForIndex, so -2 becomes 2 (GOLD).
        index = index % 9;
        if (index < 0) index = -index;
        if (index == 0) return ChatColor.DARK_RED;
        if (index == 1) return ChatColor.RED;
        if (index == 2) return ChatColor.GOLD;
        if (index == 3) return ChatColor.YELLOW;
        if (index == 4) return ChatColor.GREEN;
        if (index == 5) return ChatColor.AQUA;
        if (index == 6) return ChatColor.DARK_AQUA;
        if (index == 7) return ChatColor.BLUE;
        if (index == 8) return ChatColor.LIGHT_PURPLE;
        return ChatColor.WHITE;
    }

    public static String darkenChatColorsForInventoryName(String s) {
        String ret = "";
        // Text with no section sign is returned whole; otherwise the result is rebuilt from the
        // pieces that follow each sign.
        if (!s.contains("§")) return s;
        boolean first = false;
        for (String part : s.split("§")) {
            if (!first) {
                first = true;
            } else if (part.length() != 0) {
                ChatColor by = ChatColor.getByChar(part.substring(0, 1));
                // Format codes are dropped and only the rest of the piece is kept, so "§lBig"
                // gives "Big". Color codes and unknown codes are replaced, so "§aGo" gives
                // DARK_GREEN followed by "Go".
                if (by == null || !by.isFormat()) {
                    ChatColor color = by == null ? ChatColor.DARK_GRAY : ChatColorUtil.darkenForInventoryName(by);
                    ret += color + "";
                }
                ret += part.substring(1);
            }
        }
        return ret;
    }
}
