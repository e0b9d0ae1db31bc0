// Stand-in for the Bukkit API: a ravager.
package org.bukkit.entity;

public interface Ravager extends Monster {
}
