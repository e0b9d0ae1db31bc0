// Stand-in for the Bukkit API: a piglin or piglin brute.
package org.bukkit.entity;

public interface PiglinAbstract extends Monster, Ageable {
}
