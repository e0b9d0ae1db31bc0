// Stand-in for the Bukkit API: a giant.
package org.bukkit.entity;

public interface Giant extends Monster {
}
