// Stand-in for the Bukkit API: a silverfish.
package org.bukkit.entity;

public interface Silverfish extends Monster {
}
