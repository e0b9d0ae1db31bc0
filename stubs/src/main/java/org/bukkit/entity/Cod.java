// Stand-in for the Bukkit API: a cod.
package org.bukkit.entity;

public interface Cod extends LivingEntity {
}
