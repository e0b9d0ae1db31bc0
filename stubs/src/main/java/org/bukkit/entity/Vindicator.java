// Stand-in for the Bukkit API: a vindicator.
package org.bukkit.entity;

public interface Vindicator extends Monster {
    boolean isJohnny();
    void setJohnny(boolean johnny);
}
