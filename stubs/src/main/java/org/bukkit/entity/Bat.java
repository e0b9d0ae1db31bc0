// Stand-in for the Bukkit API: a bat.
package org.bukkit.entity;

public interface Bat extends LivingEntity {
    boolean isAwake();
    void setAwake(boolean awake);
}
