// Stand-in for the Bukkit API: a witch.
package org.bukkit.entity;

public interface Witch extends Monster {
}
