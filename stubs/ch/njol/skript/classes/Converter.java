// Stand-in for Skript: ch.njol.skript.classes.Converter (turns a value of one class into another).
package ch.njol.skript.classes;

public interface Converter<F, T> {
    T convert(F f);
}
