// Stand-in for the Bukkit API: a blaze.
package org.bukkit.entity;

public interface Blaze extends Monster {
}
