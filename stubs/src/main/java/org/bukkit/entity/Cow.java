// Stand-in for the Bukkit API: a cow.
package org.bukkit.entity;

public interface Cow extends Animals {
}
