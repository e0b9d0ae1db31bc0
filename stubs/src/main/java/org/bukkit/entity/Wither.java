// Stand-in for the Bukkit API: the wither.
package org.bukkit.entity;

public interface Wither extends Monster {
}
