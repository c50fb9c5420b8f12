// Stand-in for Skript: ch.njol.skript.registrations.EventValues (the values, like event-player, that an event gives to scripts).
package ch.njol.skript.registrations;

import ch.njol.skript.util.Getter;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.Event;

public class EventValues {
    private static final class Info<E extends Event, T> {
        final Class<E> event;
        final Class<T> c;
        final Getter<T, E> getter;
        final int time;

        Info(Class<E> event, Class<T> c, Getter<T, E> getter, int time) {
            this.event = event;
            this.c = c;
            this.getter = getter;
            this.time = time;
        }
    }

    private static final List<Info<?, ?>> values = new ArrayList<>();

    /** time: -1 past, 0 present, 1 future value of the event. */
    public static <T, E extends Event> void registerEventValue(Class<E> e, Class<T> c, Getter<T, E> getter, int time) {
        values.add(new Info<>(e, c, getter, time));
    }

    /** Asks the first getter registered for e's class (or a superclass) and a class assignable to c. */
    @SuppressWarnings("unchecked")
    public static <T, E extends Event> T getEventValue(E e, Class<T> c, int time) {
        for (Info<?, ?> info : values) {
            if (info.time == time && info.event.isInstance(e) && c.isAssignableFrom(info.c)) {
                return (T) ((Getter<?, Event>) info.getter).get(e);
            }
        }
        return null;
    }
}
