// Stand-in for the Bukkit API: org.bukkit.block.Campfire (campfire block state).
package org.bukkit.block;

public interface Campfire extends BlockState {
}
