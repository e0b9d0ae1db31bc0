// Stand-in for the Bukkit API: a salmon.
package org.bukkit.entity;

public interface Salmon extends LivingEntity {
}
