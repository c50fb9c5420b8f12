/*
 * Gives Skript a distinct type that wraps a target entity.
 */
package com.mirebex.customitems.util.dependency.skript.classes;

import org.bukkit.entity.Entity;

public class SkriptTargetEntity extends SkriptClassWrapper<Entity>{}
