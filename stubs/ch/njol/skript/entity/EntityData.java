// Stand-in for Skript: ch.njol.skript.entity.EntityData (Skript's names of entity kinds).
package ch.njol.skript.entity;

import java.util.Locale;
import org.bukkit.entity.Entity;

public abstract class EntityData {
    /** The entity's kind as scripts name it, e.g. "cave spider". */
    public static String toString(Entity e, int flags) {
        // Built from the enum name, not Skript's language names.
        return e.getType().name().toLowerCase(Locale.ENGLISH).replace('_', ' ');
    }
}
