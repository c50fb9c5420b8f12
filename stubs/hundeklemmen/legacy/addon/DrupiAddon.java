// Stand-in for Drupi: hundeklemmen.legacy.addon.DrupiAddon (an object offered to scripts under a name, with script events).
package hundeklemmen.legacy.addon;

import hundeklemmen.legacy.MainPlugin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class DrupiAddon {
    private final String name;
    private final Object addon;
    private final Map<String, List<Consumer<Object>>> handlers = new HashMap<>();

    /** Fails when Drupi is not loaded. */
    public DrupiAddon(String name, Object addon) {
        if (MainPlugin.drupi == null) throw new IllegalStateException("Drupi is not loaded");
        this.name = name;
        this.addon = addon;
        MainPlugin.drupi.addAddon(this);
    }

    public String getName() {
        return name;
    }

    public Object getAddon() {
        return addon;
    }

    /** A script listens to an event of this add-on. */
    public void on(String event, Consumer<Object> handler) {
        handlers.computeIfAbsent(event, k -> new ArrayList<>()).add(handler);
    }

    public void callEvent(String event, Object value) {
        for (Consumer<Object> handler : handlers.getOrDefault(event, new ArrayList<>())) handler.accept(value);
    }
}
