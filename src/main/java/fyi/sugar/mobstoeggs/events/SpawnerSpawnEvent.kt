/*
 * Listener holding the plugin reference; it declares no event handlers.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import org.bukkit.event.Listener

class SpawnerSpawnEvent(private val plugin: Main): Listener {
}
