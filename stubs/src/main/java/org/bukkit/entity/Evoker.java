// Stand-in for the Bukkit API: an evoker.
package org.bukkit.entity;

public interface Evoker extends Monster {
}
