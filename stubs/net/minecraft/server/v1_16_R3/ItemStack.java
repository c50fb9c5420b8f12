// Stand-in for the server's item stack (net.minecraft.server.v1_16_R3.ItemStack): a Bukkit stack with its raw compound tag.
package net.minecraft.server.v1_16_R3;

public class ItemStack {
    public final org.bukkit.inventory.ItemStack bukkit;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit, NBTTagCompound tag) {
        this.bukkit = bukkit;
        this.tag = tag;
    }

    public NBTTagCompound getTag() { return tag; }
    public void setTag(NBTTagCompound tag) { this.tag = tag; }
}
