// Stand-in for the Bukkit API: org.bukkit.ChatColor (chat colour and format codes, written as the section sign + code).
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    WHITE('f'), MAGIC('k', true), BOLD('l', true), STRIKETHROUGH('m', true), UNDERLINE('n', true),
    ITALIC('o', true), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    private final char code;
    private final boolean format;
    private final String string;

    ChatColor(char code) { this(code, false); }

    ChatColor(char code, boolean format) {
        this.code = code;
        this.format = format;
        this.string = new String(new char[]{COLOR_CHAR, code});
    }

    public boolean isFormat() { return format; }
    public boolean isColor() { return !format && this != RESET; }
    @Override public String toString() { return string; }

    public static ChatColor getByChar(char code) {
        for (ChatColor c : values()) if (c.code == Character.toLowerCase(code)) return c;
        return null;
    }

    public static ChatColor getByChar(String code) {
        if (code == null || code.isEmpty()) throw new IllegalArgumentException("Code cannot be null or empty");
        return getByChar(code.charAt(0));
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]", "");
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] b = text.toCharArray();
        for (int i = 0; i < b.length - 1; i++) {
            if (b[i] == altColorChar && CODES.indexOf(b[i + 1]) > -1) {
                b[i] = COLOR_CHAR;
                b[i + 1] = Character.toLowerCase(b[i + 1]);
            }
        }
        return new String(b);
    }

    /** The colour and formats in effect at the end of the input. */
    public static String getLastColors(String input) {
        String result = "";
        for (int i = input.length() - 2; i >= 0; i--) {
            if (input.charAt(i) != COLOR_CHAR) continue;
            ChatColor c = getByChar(input.charAt(i + 1));
            if (c == null) continue;
            result = c + result;
            if (c.isColor() || c == RESET) break;
        }
        return result;
    }
}
