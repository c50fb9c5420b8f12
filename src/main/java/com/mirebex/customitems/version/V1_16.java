/*
 * Translates colour codes, adding hex colours to the standard codes. Standard codes are translated
 * first, then each "&#RRGGBB" is rewritten into Bukkit's per-digit hex format.
 */
package com.mirebex.customitems.version;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

public class V1_16 extends V1_15 {
    public static final Pattern HEX_PATTERN = Pattern.compile("&#([A-Fa-f0-9]{6})");
    public static final char COLOR_CHAR = ChatColor.COLOR_CHAR;

    @Override
    public String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        if (textToTranslate == null) return null;
        textToTranslate = ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
        // Text with no "#" after the alternate character skips the regex pass.
        if (!textToTranslate.contains(altColorChar + "#")) return textToTranslate;

        // The pattern always looks for '&', so with any other alternate character no match is
        // found and appendTail returns the text unchanged.
        Matcher matcher = HEX_PATTERN.matcher(textToTranslate);
        StringBuffer buffer = new StringBuffer(textToTranslate.length() + 32);

        while (matcher.find()) {
            String group = matcher.group(1);
            // Each match is replaced by COLOR_CHAR, 'x', and each of the six hex digits prefixed
            // by COLOR_CHAR, keeping their case. For example, "&#1A2b3C" becomes "§x§1§A§2§b§3§C".
            matcher.appendReplacement(
                    buffer,
                    COLOR_CHAR + "x"
                            + COLOR_CHAR + group.charAt(0) + COLOR_CHAR + group.charAt(1)
                            + COLOR_CHAR + group.charAt(2) + COLOR_CHAR + group.charAt(3)
                            + COLOR_CHAR + group.charAt(4) + COLOR_CHAR + group.charAt(5)
            );
        }

        return matcher.appendTail(buffer).toString();
    }
}
