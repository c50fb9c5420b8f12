// Stand-in for Skript: ch.njol.skript.lang.SkriptEvent (the event a trigger listens to).
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public abstract class SkriptEvent {
    /** Whether a trigger of this event runs for e. */
    public abstract boolean check(Event e);
}
