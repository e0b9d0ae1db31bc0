// Stand-in for the Bukkit API: an elder guardian.
package org.bukkit.entity;

public interface ElderGuardian extends Guardian {
}
