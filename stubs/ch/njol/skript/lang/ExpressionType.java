// Stand-in for Skript: ch.njol.skript.lang.ExpressionType (kind of a registered expression).
package ch.njol.skript.lang;

public enum ExpressionType {
    SIMPLE, EVENT, COMBINED, PROPERTY, PATTERN_MATCHES_EVERYTHING
}
