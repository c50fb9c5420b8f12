/*
 * Turns target wrappers into Skript variable strings of the form name:uuid and back, such as
 * "targetplayer:" followed by a lowercase UUID. parse looks the entity up by UUID through
 * SafeVersion.CURRENT, and toString delegates to EntityData.
 */
package com.mirebex.customitems.util.dependency.skript.classes;

import ch.njol.skript.classes.Parser;
import ch.njol.skript.entity.EntityData;
import ch.njol.skript.lang.ParseContext;

import com.mirebex.customitems.version.SafeVersion;

import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SkriptEntityParser<T extends SkriptClassWrapper<? extends Entity>> extends Parser<T> {

    private String name;

    public SkriptEntityParser(String name) {
        this.name = name;
    }

    @Nullable
    @Override
    public T parse(String string, ParseContext context) {
        // The whole string must be this parser's name, a colon and a lowercase hex UUID, so
        // UUID.fromString below only ever receives that form.
        if(!string.matches(getVariableNamePattern())) return null;
        // Strips the "name:" prefix, leaving only the UUID.
        string = string.replaceAll("^" + name + ":(.+?)$", "$1");
        Entity entity = SafeVersion.CURRENT.getEntity(UUID.fromString(string));
        // A Player becomes a SkriptTargetPlayer only in the "targetplayer" parser; anything else,
        // including a null lookup result, becomes a SkriptTargetEntity.
        return (T) (entity instanceof Player && name.equals("targetplayer") ? new SkriptTargetPlayer().init((Player) entity) : new SkriptTargetEntity().init(entity));
    }

    @Override
    public String toVariableNameString(T wrapper) {
        // An empty wrapper has no variable form and yields null.
        if(wrapper.getV() == null) return null;
        return name + ":" + wrapper.getV().getUniqueId().toString().toLowerCase(Locale.ENGLISH);
    }

    public String getVariableNamePattern() {
        return name + ":[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";
    }

    @Override
    public String toString(T wrapper, int flags) {
        if(wrapper.getV() == null) return null;
        return EntityData.toString(wrapper.getV(), flags);
    }

}
