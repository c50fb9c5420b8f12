// Stand-in for the Bukkit API: org.bukkit.ChatColor (chat colour and format codes, written as the section sign + code).
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    WHITE('f'), MAGIC('k', true), BOLD('l', true), STRIKETHROUGH('m', true), UNDERLINE('n', true),
    ITALIC('o', true), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;
    private final boolean format;

    ChatColor(char code) { this(code, false); }

    ChatColor(char code, boolean format) {
        this.code = code;
        this.format = format;
    }

    public boolean isFormat() { return format; }
    @Override public String toString() { return "" + COLOR_CHAR + code; }

    /** The colour or format whose code is the first character of the text (either case), or null. */
    public static ChatColor getByChar(String code) { return byCode(code.charAt(0)); }

    private static ChatColor byCode(char c) {
        // Either case matches here; Bukkit's getByChar gives null for an upper-case code.
        for (ChatColor color : values()) if (color.code == Character.toLowerCase(c)) return color;
        return null;
    }

    /** A character that may follow the section sign: a colour or format code, or x (a hex colour follows). */
    private static boolean isCode(char c) { return c == 'x' || c == 'X' || byCode(c) != null; }

    /** The text without its colour and format codes (null stays null). */
    public static String stripColor(String text) { return text == null ? null : recode(text, COLOR_CHAR, false); }

    /** Each marker + code (e.g. "&c") becomes the section sign + the code in lower case. */
    public static String translateAlternateColorCodes(char marker, String text) { return recode(text, marker, true); }

    /** Walks the text; each marker followed by a code is written as a colour code when keep, else left out. */
    private static String recode(String text, char marker, boolean keep) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != marker || i + 1 == text.length() || !isCode(text.charAt(i + 1))) out.append(c);
            else if (keep) out.append(COLOR_CHAR).append(Character.toLowerCase(text.charAt(++i)));
            else i++;
        }
        return out.toString();
    }

    /** The codes in effect where the text ends: its last colour (or reset) followed by the formats written after it. */
    public static String getLastColors(String text) {
        String active = "";
        for (int i = 0; i + 1 < text.length(); i++) {
            // A hex colour ends as its last digit's colour here; Bukkit keeps the whole x
            // sequence.
            ChatColor c = text.charAt(i) == COLOR_CHAR ? byCode(text.charAt(i + 1)) : null;
            if (c != null) active = c.format ? active + c : c.toString();
        }
        return active;
    }
}
