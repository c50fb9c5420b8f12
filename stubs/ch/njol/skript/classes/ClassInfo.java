// Stand-in for Skript: ch.njol.skript.classes.ClassInfo (a Java class made known to scripts).
package ch.njol.skript.classes;

import ch.njol.skript.lang.DefaultExpression;

public class ClassInfo<T> {
    private final Class<T> c;
    private final String codeName;
    private String[] userInputPatterns = new String[0];
    private String docName;
    private DefaultExpression<T> defaultExpression;
    private Parser<? extends T> parser;

    /**
     * Takes any codeName; Skript rejects one that is not lowercase letters and digits.
     */
    public ClassInfo(Class<T> c, String codeName) {
        this.c = c;
        this.codeName = codeName;
    }

    public ClassInfo<T> user(String... userInputPatterns) {
        this.userInputPatterns = userInputPatterns;
        return this;
    }

    public ClassInfo<T> name(String name) {
        this.docName = name;
        return this;
    }

    public ClassInfo<T> defaultExpression(DefaultExpression<T> defaultExpression) {
        this.defaultExpression = defaultExpression;
        return this;
    }

    public ClassInfo<T> parser(Parser<? extends T> parser) {
        this.parser = parser;
        return this;
    }

    public Class<T> getC() {
        return c;
    }

    public String getCodeName() {
        return codeName;
    }

    public Parser<? extends T> getParser() {
        return parser;
    }
}
