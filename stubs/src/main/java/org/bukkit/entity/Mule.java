// Stand-in for the Bukkit API: a mule.
package org.bukkit.entity;

public interface Mule extends AbstractHorse {
}
