// Stand-in for the Bukkit API: a fox.
package org.bukkit.entity;

public interface Fox extends Animals {
    Type getFoxType();
    void setFoxType(Type type);
    enum Type { RED, SNOW }
}
