// Stand-in for the Bukkit API: a zombie.
package org.bukkit.entity;

public interface Zombie extends Monster, Ageable {
    boolean isConverting();
    int getConversionTime();
    void setConversionTime(int ticks);
}
