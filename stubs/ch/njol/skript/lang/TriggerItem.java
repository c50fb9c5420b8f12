// Stand-in for Skript: ch.njol.skript.lang.TriggerItem (one step of a trigger).
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public abstract class TriggerItem {
    /** Runs this step; false stops the trigger. */
    protected abstract boolean run(Event e);

    public abstract String toString(Event e, boolean debug);

    @Override
    public String toString() {
        return toString(null, false);
    }
}
