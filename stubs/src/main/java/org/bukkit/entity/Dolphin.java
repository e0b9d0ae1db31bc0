// Stand-in for the Bukkit API: a dolphin.
package org.bukkit.entity;

public interface Dolphin extends LivingEntity {
}
