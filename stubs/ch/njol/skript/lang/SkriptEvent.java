// Stand-in for Skript: ch.njol.skript.lang.SkriptEvent (the event a trigger listens to).
package ch.njol.skript.lang;

public abstract class SkriptEvent {
}
