/*
 * Holds the optional extras a particle may need: a color, a size and an item stack. SafeEffectV1_9
 * reads them one by one, while SafeEffectV1_8 receives them packed by integerRepresentation. The
 * color defaults to gray and the size to 1.
 */
package com.mirebex.customitems.version.particle;

import org.bukkit.Color;
import org.bukkit.inventory.ItemStack;

public class SafeEffectData {
    private Color color;
    private ItemStack stack;
    private float size = 1;

    public void setColor(Color color){ this.color = color; }
    public void setSize(double size){ this.size = (float) size; }
    public Color getColor() { return color == null?Color.GRAY:color; }
    public float getSize() { return size; }
    public ItemStack getStack() { return stack; }
    public void setStack(ItemStack stack) { this.stack = stack; }


    /// The color as RGB if set, otherwise the stack's material id, otherwise 0.
    public int integerRepresentation(){
        return color == null ? (stack == null ? 0 : stack.getType().getId()) : color.asRGB();
    }
}
