// Stand-in for the Bukkit API: org.bukkit.plugin.SimplePluginManager (plug-in registry; @EventHandler dispatch by priority).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimplePluginManager implements PluginManager {
    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    /** Exceptions thrown by event handlers (also logged), for tests to read. */
    public final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());

    private static final class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final EventHandler info;

        Handler(Listener listener, Plugin plugin, Method method, EventHandler info) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.info = info;
        }
    }

    public SimplePluginManager(Server server) { this.server = server; }

    /** Makes a plug-in known (e.g. a soft dependency's stand-in); enable it with enablePlugin. */
    public void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }

    public Plugin getPlugin(String name) { return plugins.get(name.replace(' ', '_')); }
    public boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled(); }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled() || !(plugin instanceof JavaPlugin)) return;
        server.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, plugin.getName() + " failed to enable", ex);
            errors.add(ex);
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled() || !(plugin instanceof JavaPlugin)) return;
        server.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, plugin.getName() + " failed to disable", ex);
            errors.add(ex);
        }
        server.getScheduler().cancelTasks(plugin);
        unregister(plugin);
    }

    public void disablePlugins() {
        List<Plugin> list = new ArrayList<>(plugins.values());
        for (int i = list.size() - 1; i >= 0; i--) disablePlugin(list.get(i));
    }

    /** Registers every @EventHandler method (public or declared) taking one Event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // A disabled plugin is registered here, while Bukkit throws IllegalPluginAccessException.
        Set<Method> methods = new LinkedHashSet<>();
        for (Method m : listener.getClass().getMethods()) methods.add(m);
        for (Method m : listener.getClass().getDeclaredMethods()) methods.add(m);
        for (Method m : methods) {
            EventHandler info = m.getAnnotation(EventHandler.class);
            if (info == null || m.isBridge() || m.isSynthetic() || m.getParameterTypes().length != 1
                    || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            Handler h = new Handler(listener, plugin, m, info);
            int at = handlers.size();
            while (at > 0 && handlers.get(at - 1).info.priority().ordinal() > info.priority().ordinal()) at--;
            handlers.add(at, h);
        }
    }

    public void unregister(Plugin plugin) {
        for (Iterator<Handler> it = handlers.iterator(); it.hasNext(); ) if (it.next().plugin == plugin) it.remove();
    }

    /** Calls the handlers whose parameter type accepts the event, LOWEST to MONITOR. */
    public void callEvent(Event event) {
        // Any thread may call this, while Bukkit throws when a synchronous event comes from
        // another thread.
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.plugin.isEnabled() || !h.method.getParameterTypes()[0].isInstance(event)) continue;
            if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                errors.add(e.getCause());
                server.getLogger().log(Level.SEVERE, h.plugin.getName() + " failed on " + event.getEventName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
