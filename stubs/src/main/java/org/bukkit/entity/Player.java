// Stand-in for the Bukkit API: a player; standin.StandInPlayer is the one a run makes.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender, ProjectileSource {
    String getName();
}
