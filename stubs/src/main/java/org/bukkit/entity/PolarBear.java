// Stand-in for the Bukkit API: a polar bear.
package org.bukkit.entity;

public interface PolarBear extends Animals {
}
