// Stand-in for the Bukkit API: org.bukkit.block.data.Ageable (block data of crops that grow).
package org.bukkit.block.data;

public interface Ageable extends BlockData {
    int getAge();
    int getMaximumAge();
}
