package com.mirebex.customitems.item.generic.action.logic;

import com.mirebex.customitems.util.classes.Tuple;
import org.bukkit.entity.Player;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The plugin's own placeholders, written in square brackets: "[player.health]". A name added with
 * a pattern also takes arguments after a space or a dot, "[random.number between 1 and 6]" or
 * "[global.kills]"; its pattern then runs on the whole bracket text. Brackets holding no known
 * name are left as they are, so PlaceholderAPI and plain text such as "[VIP]" pass through.
 */
public class Placeholder {

    /**
     * Brackets cannot nest; in "[a[b]]" only "[b]" matches.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\[([^\\[\\]]+)]");

    private final Map<String, PlaceholderReplacement> replacements = new HashMap<>();

    public Placeholder withObject(Object value, String... names) {
        PlaceholderReplacement replacement = new PlaceholderReplacement(value);
        // Several names share one replacement, and a later name replaces an earlier one with the
        // same key.
        for (String name : names) replacements.put(name, replacement);
        return this;
    }

    public Placeholder withPlayer(Player player) {
        return with("player.displayName", player == null ? null : player.getDisplayName());
    }

    public Placeholder with(String name, Object value) {
        return withObject(value, name);
    }

    /**
     * A bare "[name]" passes a null tuple to f.
     */
    public Placeholder with(String regex, String replacement, Function<Tuple, Object> f, String... names) {
        PlaceholderReplacement complex = new PlaceholderReplacement(f, regex, replacement);
        for (String name : names) replacements.put(name, complex);
        return this;
    }

    public String compute(String text) {
        Matcher m = PLACEHOLDER.matcher(text);
        // appendReplacement and appendTail take a StringBuffer.
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = get(m.group(1));
            // quoteReplacement makes $ and \ in values literal. Unknown brackets are written back
            // unchanged.
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Null when no name matches the bracket text. A known name whose value is null gives "null".
     */
    private String get(String content) {
        PlaceholderReplacement exact = replacements.get(content);
        // An exact name wins over any name that takes arguments.
        if (exact != null) return String.valueOf(exact.compute());
        // HashMap order decides which name is used when two names that take arguments both prefix
        // the text.
        for (Map.Entry<String, PlaceholderReplacement> entry : replacements.entrySet()) {
            String name = entry.getKey();
            // The name must be followed by a space or a dot. "[random.number between 1 and 6]"
            // matches "random.number", but "[random.numbers]" does not.
            if (entry.getValue().isComplex() && content.length() > name.length() && content.startsWith(name)
                    && " .".indexOf(content.charAt(name.length())) >= 0) {
                return String.valueOf(entry.getValue().compute(content));
            }
        }
        return null;
    }

    public static boolean containsPlaceholders(String text) {
        return PLACEHOLDER.matcher(text).find();
    }

}
