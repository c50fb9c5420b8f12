// Stand-in for Skript: ch.njol.skript.lang.SyntaxElementInfo (a registered syntax class and its patterns).
package ch.njol.skript.lang;

public class SyntaxElementInfo<E> {
    public final Class<E> c;

    public SyntaxElementInfo(String[] patterns, Class<E> c) {
        this.c = c;
    }
}
