// Stand-in for CraftBukkit's ageable block data (crops: age 0..max).
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Material;
import org.bukkit.block.data.Ageable;

public class CraftAgeable extends CraftBlockData implements Ageable {
    private final int max;
    private int age;

    CraftAgeable(Material material, int max) {
        super(material);
        this.max = max;
    }

    /**
     * Age is never set in this stub, so it stays 0; CraftBukkit crops can age.
     */
    public int getAge() { return age; }
    public int getMaximumAge() { return max; }

    @Override public String getAsString() { return super.getAsString() + "[age=" + age + "]"; }
}
