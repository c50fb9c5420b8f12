// Stand-in for Skript: ch.njol.skript.lang.SkriptParser (only its ParseResult, passed to init()).
package ch.njol.skript.lang;

public class SkriptParser {
    public static class ParseResult {
    }
}
