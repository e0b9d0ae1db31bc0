// Stand-in for the Bukkit API: a zombie horse.
package org.bukkit.entity;

public interface ZombieHorse extends AbstractHorse {
}
