// Stand-in for the Bukkit API: org.bukkit.block.data.BlockData (a block's type plus its state values).
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {
    Material getMaterial();
    String getAsString();
    BlockData clone();
}
