// Stand-in for Skript: ch.njol.skript.lang.DefaultExpression (expression used when a script omits a value).
package ch.njol.skript.lang;

/**
 * Empty here; Skript's declares init() and isDefault().
 */
public interface DefaultExpression<T> extends Expression<T> {
}
