// Stand-in for Skript: ch.njol.skript.lang.SkriptEventInfo (a registered script event and the Bukkit events it covers).
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public class SkriptEventInfo<E extends SkriptEvent> extends SyntaxElementInfo<E> {
    public final Class<? extends Event>[] events;

    public SkriptEventInfo(String name, String[] patterns, Class<E> c, Class<? extends Event>[] events) {
        super(patterns, c);
        this.events = events;
    }
}
