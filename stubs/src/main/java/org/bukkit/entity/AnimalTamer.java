// Stand-in for the Bukkit API: one who can tame an animal.
package org.bukkit.entity;

public interface AnimalTamer {
    String getName();
}
