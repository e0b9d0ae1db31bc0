// Stand-in for the Bukkit API: a drowned zombie.
package org.bukkit.entity;

public interface Drowned extends Zombie {
}
