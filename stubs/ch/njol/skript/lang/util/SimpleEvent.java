// Stand-in for Skript: ch.njol.skript.lang.util.SimpleEvent (an event with no conditions of its own).
package ch.njol.skript.lang.util;

import ch.njol.skript.lang.SkriptEvent;
import org.bukkit.event.Event;

public class SimpleEvent extends SkriptEvent {
    public SimpleEvent() {
    }

    @Override
    public boolean check(Event e) {
        return true;
    }
}
