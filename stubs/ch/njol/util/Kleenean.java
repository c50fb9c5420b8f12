// Stand-in for Skript: ch.njol.util.Kleenean (three-valued logic, passed to init()).
package ch.njol.util;

public enum Kleenean {
    FALSE, UNKNOWN, TRUE
}
