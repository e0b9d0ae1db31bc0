// Stand-in for the Bukkit API: a zombified piglin.
package org.bukkit.entity;

public interface PigZombie extends Zombie {
}
