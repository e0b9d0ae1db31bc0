// Stand-in for the Bukkit API: a piglin brute.
package org.bukkit.entity;

public interface PiglinBrute extends PiglinAbstract {
}
