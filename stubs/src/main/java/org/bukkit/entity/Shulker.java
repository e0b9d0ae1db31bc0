// Stand-in for the Bukkit API: a shulker.
package org.bukkit.entity;

public interface Shulker extends Monster {
}
