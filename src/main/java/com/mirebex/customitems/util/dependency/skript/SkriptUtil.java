/*
 * Connects this plugin to the Skript scripting plugin when Skript is installed. setup registers
 * the plugin as an addon and adds two wrapper types for a target entity and a target player, each
 * with its parser and expression. It also adds converters back to Bukkit types, the custom item
 * conditions, a custom item event, and event values that expose that event's player, cancellable,
 * block, face and target. run executes one script line as a trigger. Both return false when Skript
 * is missing.
 */
package com.mirebex.customitems.util.dependency.skript;

import ch.njol.skript.Skript;
import ch.njol.skript.classes.ClassInfo;
import ch.njol.skript.expressions.base.EventValueExpression;
import ch.njol.skript.lang.ExpressionType;
import ch.njol.skript.lang.Trigger;
import ch.njol.skript.lang.util.SimpleEvent;
import ch.njol.skript.registrations.Classes;
import ch.njol.skript.registrations.Converters;
import ch.njol.skript.registrations.EventValues;
import ch.njol.skript.util.Getter;

import com.mirebex.customitems.Main;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptClassWrapper;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptEntityParser;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptTargetEntity;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptTargetEntityExpression;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptTargetPlayer;
import com.mirebex.customitems.util.dependency.skript.classes.SkriptTargetPlayerExpression;

import java.io.File;
import java.util.ArrayList;

import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class SkriptUtil {

    /**
     * Evaluated once when this class initializes, so a Skript plugin that appears later is not
     * seen; every method below checks it first.
     */
    public static boolean hasSkript = Bukkit.getPluginManager().getPlugin("Skript") != null;

    public static boolean run(File file, String line) {
        if(!hasSkript) return false;
        // The line is passed as the trigger's name, with an empty item list and a SimpleEvent;
        // execute gets a null event, and its result is returned as is.
        return new Trigger(file, line, new SimpleEvent(), new ArrayList<>()).execute(null);
    }

    public static boolean setup() {

        if(!hasSkript) return false;
        // Skript only accepts registrations during its loading phase; after that setup returns
        // false without registering anything.
        if(!Skript.isAcceptRegistrations()) return false;

        // The addon must be registered before the classes, expressions and conditions below.
        Skript.registerAddon(Main.that);

        // The codename "targetentity" matches the parser's name, which prefixes stored variable
        // strings, e.g. "targetentity:" followed by a UUID.
        Classes.registerClass(new ClassInfo<>(SkriptTargetEntity.class, "targetentity")
                .user("target[(e|E)ntity]")
                .name("Target Entity")
                .defaultExpression(new EventValueExpression<>(SkriptTargetEntity.class))
                .parser(new SkriptEntityParser<>("targetentity"))
        );
        Classes.registerClass(new ClassInfo<>(SkriptTargetPlayer.class, "targetplayer")
                .user("target(p|P)layer")
                .name("Target Player")
                .defaultExpression(new EventValueExpression<>(SkriptTargetPlayer.class))
                .parser(new SkriptEntityParser<>("targetplayer"))
        );

        // Uses the same patterns as the user patterns of the class infos above, so "target" or
        // "targetentity" resolves to the entity expression and "targetplayer" to the player
        // expression.
        Skript.registerExpression(SkriptTargetEntityExpression.class, SkriptTargetEntity.class, ExpressionType.SIMPLE, "target[(e|E)ntity]");
        Skript.registerExpression(SkriptTargetPlayerExpression.class, SkriptTargetPlayer.class, ExpressionType.SIMPLE, "target(p|P)layer");

        // Each converter unwraps the stored value with getV, so a target can be used wherever a
        // Player or Entity is expected.
        Converters.registerConverter(SkriptTargetPlayer.class, Player.class, SkriptClassWrapper::getV);
        Converters.registerConverter(SkriptTargetEntity.class, Entity.class, SkriptClassWrapper::getV);

        Skript.registerCondition(GenericItemActionSkriptCondition.class, "[the ][(custom[ ]item[s]) ]action[ id] (is|equals) %string%");
        Skript.registerEvent("Custom Items triggers event", SimpleEvent.class, GenericItemActionHandleSkriptEvent.class, "(c|C)ustom[ ](i|I)tem[s] (h|H)andle[ (a|A)ction][ (id|ID)]", "(c|C)ustom[ ](i|I)tem[s] (a|A)ction[ (id|ID)]");
        // The first two patterns are positive phrasings and the last two are negated ones, each
        // taking item types and an id string.
        Skript.registerCondition(GenericItemSkriptCondition.class,
                "%itemtypes%['s] [(c|C)ustom[ ](i|I)tem ](id|ID) (is|are|equals) [a[n] ]%string%",
                "%itemtypes% (has|is|are|equals) [(a|the) ](c|C)ustom[ ](i|I)tem [with [(a[n]|the) ](id|ID) ]%string%",
                "%itemtypes%['s] [(c|C)ustom[ ](i|I)tem ](id|ID) ((is|are) not|does(n[']t| not) equal|isn[']t) [a[n] ]%string%",
                "%itemtypes% (isn[']t|aren[']t|(is|are) not|doesn[']t have) [(a|the) ](c|C)ustom[ ](i|I)tem [with [(a[n]|the) ](id|ID) ]%string%"
        );
        // Same layout as the item condition, but the subject is blocks and the id is a block id.
        Skript.registerCondition(CustomItemBlockSkriptCondition.class,
                "%blocks%['s] [(c|C)ustom[ ](i|I)tem ]block (id|ID) (is|are|equals) [a[n] ]%string%",
                "%blocks% (has|is|are|equals) [(a|the) ](c|C)ustom[ ](i|I)tem block [with [(a[n]|the) ](id|ID) ]%string%",
                "%blocks%['s] [(c|C)ustom[ ](i|I)tem ]block (id|ID) ((is|are) not|does(n[']t| not) equal|isn[']t) [a[n] ]%string%",
                "%blocks% (isn[']t|aren[']t|(is|are) not|doesn[']t have) [(a|the) ](c|C)ustom[ ](i|I)tem [with [(a[n]|the) ]block (id|ID) ]%string%"
        );

        // Each event value is registered for time 0, the present state of the event, and simply
        // reads the matching getter of the event object.
        EventValues.registerEventValue(GenericItemActionHandleSkriptEvent.class, Player.class, new Getter<Player, GenericItemActionHandleSkriptEvent>() {
            @Override
            public Player get(GenericItemActionHandleSkriptEvent event) {
                return event.getPlayer();
            }
        }, 0);
        EventValues.registerEventValue(GenericItemActionHandleSkriptEvent.class, Cancellable.class, new Getter<Cancellable, GenericItemActionHandleSkriptEvent>() {
            @Nullable
            @Override
            public Cancellable get(GenericItemActionHandleSkriptEvent event) {
                return event.getEvent();
            }
        }, 0);
        EventValues.registerEventValue(GenericItemActionHandleSkriptEvent.class, Block.class, new Getter<Block, GenericItemActionHandleSkriptEvent>() {
            @Nullable
            @Override
            public Block get(GenericItemActionHandleSkriptEvent event) {
                return event.getBlock();
            }
        }, 0);
        EventValues.registerEventValue(GenericItemActionHandleSkriptEvent.class, BlockFace.class, new Getter<BlockFace, GenericItemActionHandleSkriptEvent>() {
            @Nullable
            @Override
            public BlockFace get(GenericItemActionHandleSkriptEvent event) {
                return event.getBlockFace();
            }
        }, 0);
        EventValues.registerEventValue(GenericItemActionHandleSkriptEvent.class, SkriptTargetEntity.class, new Getter<SkriptTargetEntity, GenericItemActionHandleSkriptEvent>() {
            @Nullable
            @Override
            public SkriptTargetEntity get(GenericItemActionHandleSkriptEvent event) {
                // The target may be null; the result is then a wrapper whose value is null.
                return (SkriptTargetEntity) new SkriptTargetEntity().init(event.getTarget());
            }
        }, 0);
        EventValues.registerEventValue(GenericItemActionHandleSkriptEvent.class, SkriptTargetPlayer.class, new Getter<SkriptTargetPlayer, GenericItemActionHandleSkriptEvent>() {
            @Nullable
            @Override
            public SkriptTargetPlayer get(GenericItemActionHandleSkriptEvent event) {
                // Gives no value when the target is not a Player, including a null target, so
                // "targetplayer" stays unset for non-player targets.
                if(!(event.getTarget() instanceof Player)){return null;}
                return (SkriptTargetPlayer) new SkriptTargetPlayer().init((Player) event.getTarget());
            }
        }, 0);

        // Reached only after every registration above.
        return true;
    }

}
