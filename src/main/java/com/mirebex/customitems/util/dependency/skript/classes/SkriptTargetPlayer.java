/*
 * Gives Skript a distinct type that wraps a target player.
 */
package com.mirebex.customitems.util.dependency.skript.classes;

import org.bukkit.entity.Player;

public class SkriptTargetPlayer extends SkriptClassWrapper<Player>{}
