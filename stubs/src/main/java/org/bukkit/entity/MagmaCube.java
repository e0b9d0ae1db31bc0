// Stand-in for the Bukkit API: a magma cube.
package org.bukkit.entity;

public interface MagmaCube extends Slime {
}
