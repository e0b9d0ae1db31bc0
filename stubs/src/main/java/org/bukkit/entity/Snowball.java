// Stand-in for the Bukkit API: a thrown snowball.
package org.bukkit.entity;

public interface Snowball extends ThrowableProjectile {
}
