// Stand-in: Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    public ItemStack mainHand = new ItemStack(Material.AIR, 0);

    public ItemStack getItemInMainHand() { return mainHand; }
}
