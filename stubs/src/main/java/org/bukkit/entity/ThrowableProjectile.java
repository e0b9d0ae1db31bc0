// Stand-in for the Bukkit API: a thrown projectile that shows an item.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ThrowableProjectile extends Projectile {
    ItemStack getItem();
    void setItem(ItemStack item);
}
