// Stand-in for the Bukkit API: a slime.
package org.bukkit.entity;

public interface Slime extends LivingEntity {
    int getSize();
    void setSize(int size);
}
