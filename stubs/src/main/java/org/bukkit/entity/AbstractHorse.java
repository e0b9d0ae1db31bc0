// Stand-in for the Bukkit API: a horse-like mount.
package org.bukkit.entity;

public interface AbstractHorse extends Tameable {
}
