// Stand-in for Skript: ch.njol.skript.lang.util.SimpleEvent (an event with no conditions of its own).
package ch.njol.skript.lang.util;

import ch.njol.skript.lang.SkriptEvent;

public class SimpleEvent extends SkriptEvent {
    public SimpleEvent() {
    }
}
