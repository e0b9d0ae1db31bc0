// Stand-in for the Bukkit API: an illusioner.
package org.bukkit.entity;

public interface Illusioner extends Monster {
}
