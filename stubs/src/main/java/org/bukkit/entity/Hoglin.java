// Stand-in for the Bukkit API: a hoglin.
package org.bukkit.entity;

public interface Hoglin extends Animals {
    boolean isConverting();
    int getConversionTime();
    void setConversionTime(int ticks);
    boolean isAbleToBeHunted();
    void setIsAbleToBeHunted(boolean hunted);
    boolean isImmuneToZombification();
    void setImmuneToZombification(boolean immune);
}
