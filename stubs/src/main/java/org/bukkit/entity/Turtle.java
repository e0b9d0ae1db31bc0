// Stand-in for the Bukkit API: a turtle.
package org.bukkit.entity;

public interface Turtle extends Animals {
}
