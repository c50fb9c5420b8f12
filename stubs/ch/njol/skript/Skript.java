// Stand-in for Skript: ch.njol.skript.Skript (the plug-in and its registry of add-ons, conditions, expressions and events).
package ch.njol.skript;

import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.ExpressionInfo;
import ch.njol.skript.lang.ExpressionType;
import ch.njol.skript.lang.SkriptEvent;
import ch.njol.skript.lang.SkriptEventInfo;
import ch.njol.skript.lang.SyntaxElementInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Skript extends JavaPlugin {
    /**
     * Never set to false in this stub, so registrations are accepted at any time; Skript stops
     * accepting them once its add-ons have loaded.
     */
    private static boolean acceptRegistrations = true;
    private static final List<SkriptAddon> addons = new ArrayList<>();
    private static final List<SyntaxElementInfo<? extends Condition>> conditions = new ArrayList<>();
    private static final List<ExpressionInfo<?, ?>> expressions = new ArrayList<>();
    private static final List<SkriptEventInfo<?>> events = new ArrayList<>();

    /** Described as the plug-in "Skript", ready to be added to the plugin manager. */
    public Skript() {
        init(Bukkit.getServer(), new PluginDescriptionFile("Skript", "stand-in", getClass().getName()), new File("plugins", "Skript"));
    }

    public static boolean isAcceptRegistrations() {
        return acceptRegistrations;
    }

    private static void checkAcceptRegistrations() {
        if (!acceptRegistrations) throw new IllegalStateException("Skript takes registrations only while the add-ons load");
    }

    public static SkriptAddon registerAddon(JavaPlugin p) {
        checkAcceptRegistrations();
        SkriptAddon addon = new SkriptAddon(p);
        addons.add(addon);
        return addon;
    }

    public static <E extends Condition> void registerCondition(Class<E> condition, String... patterns) {
        checkAcceptRegistrations();
        conditions.add(new SyntaxElementInfo<>(patterns, condition));
    }

    public static <E extends Expression<T>, T> void registerExpression(Class<E> c, Class<T> returnType, ExpressionType type, String... patterns) {
        checkAcceptRegistrations();
        expressions.add(new ExpressionInfo<>(patterns, returnType, c, type));
    }

    @SuppressWarnings("unchecked")
    public static <E extends SkriptEvent> SkriptEventInfo<E> registerEvent(String name, Class<E> c, Class<? extends Event> event, String... patterns) {
        checkAcceptRegistrations();
        SkriptEventInfo<E> info = new SkriptEventInfo<>(name, patterns, c, (Class<? extends Event>[]) new Class[] {event});
        events.add(info);
        return info;
    }

    public static Collection<SyntaxElementInfo<? extends Condition>> getConditions() {
        return Collections.unmodifiableList(conditions);
    }

    public static Collection<SkriptEventInfo<?>> getEvents() {
        return Collections.unmodifiableList(events);
    }
}
