// Stand-in for Skript: ch.njol.skript.lang.Trigger (a named list of steps run for an event).
package ch.njol.skript.lang;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.Event;

public class Trigger {
    private final List<TriggerItem> items;

    public Trigger(File script, String name, SkriptEvent event, List<TriggerItem> items) {
        // Drops script, name and event, which Skript's Trigger keeps.
        this.items = new ArrayList<>(items);
    }

    /** Runs the steps in order until one returns false; false only if a step failed with an exception. */
    public boolean execute(Event e) {
        try {
            for (TriggerItem item : items) {
                if (!item.run(e)) break;
            }
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }
}
