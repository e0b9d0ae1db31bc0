// Stand-in for the Bukkit API: slots of item stacks.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    boolean containsAtLeast(ItemStack item, int amount);

    int firstEmpty();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    boolean isEmpty();
}
