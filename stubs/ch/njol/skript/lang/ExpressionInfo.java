// Stand-in for Skript: ch.njol.skript.lang.ExpressionInfo (a registered expression with its return type).
package ch.njol.skript.lang;

public class ExpressionInfo<E extends Expression<T>, T> extends SyntaxElementInfo<E> {
    /**
     * Drops returnType and expressionType, which Skript keeps.
     */
    public ExpressionInfo(String[] patterns, Class<T> returnType, Class<E> c, ExpressionType expressionType) {
        super(patterns, c);
    }
}
