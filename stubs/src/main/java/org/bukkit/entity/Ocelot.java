// Stand-in for the Bukkit API: an ocelot.
package org.bukkit.entity;

public interface Ocelot extends Animals {
}
