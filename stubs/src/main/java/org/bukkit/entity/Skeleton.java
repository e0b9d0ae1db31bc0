// Stand-in for the Bukkit API: a skeleton.
package org.bukkit.entity;

public interface Skeleton extends Monster {
}
