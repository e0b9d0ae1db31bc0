// Stand-in for the Bukkit API: a donkey.
package org.bukkit.entity;

public interface Donkey extends AbstractHorse {
}
