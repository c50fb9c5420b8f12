/*
 * Base for world-generation populators that also act as factories: a blank instance's construct
 * builds a configured populator from a generation property and the item it places.
 */
package com.mirebex.customitems.item.generic.block.populator;

import com.mirebex.customitems.item.generic.GenericItem;
import com.mirebex.customitems.item.generic.block.GenericBlockGenerationProperty;

import org.bukkit.generator.BlockPopulator;

public abstract class GenericBlockPopulator<T extends GenericBlockPopulator> extends BlockPopulator {

    public abstract T construct(GenericBlockGenerationProperty property, GenericItem block);

}
