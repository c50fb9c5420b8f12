// Stand-in for Skript: ch.njol.skript.lang.ParseContext (where a value is being parsed).
package ch.njol.skript.lang;

public enum ParseContext {
    DEFAULT, COMMAND, CONFIG
}
