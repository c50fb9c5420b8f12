// Stand-in for Skript: ch.njol.skript.registrations.Converters (registry of value converters).
package ch.njol.skript.registrations;

import ch.njol.skript.classes.Converter;
import java.util.ArrayList;
import java.util.List;

public class Converters {
    private static final class Info<F, T> {
        final Class<F> from;
        final Class<T> to;
        final Converter<F, T> converter;

        Info(Class<F> from, Class<T> to, Converter<F, T> converter) {
            this.from = from;
            this.to = to;
            this.converter = converter;
        }
    }

    private static final List<Info<?, ?>> converters = new ArrayList<>();

    public static <F, T> void registerConverter(Class<F> from, Class<T> to, Converter<F, T> converter) {
        converters.add(new Info<>(from, to, converter));
    }
}
