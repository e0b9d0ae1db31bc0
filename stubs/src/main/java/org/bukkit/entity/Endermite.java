// Stand-in for the Bukkit API: an endermite.
package org.bukkit.entity;

public interface Endermite extends Monster {
}
