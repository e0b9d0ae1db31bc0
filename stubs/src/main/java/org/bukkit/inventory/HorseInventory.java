// Stand-in for the Bukkit API: a horse's saddle and armour slots.
package org.bukkit.inventory;

public interface HorseInventory {
    ItemStack getSaddle();

    void setSaddle(ItemStack stack);

    ItemStack getArmor();

    void setArmor(ItemStack stack);

    boolean isEmpty();
}
