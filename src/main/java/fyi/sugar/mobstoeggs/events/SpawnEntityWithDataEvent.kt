/*
 * Spawns a mob from a stored type name and hands it, with the egg's data container, to
 * EntityEggData to apply the stored tags.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import fyi.sugar.mobstoeggs.data.EntityEggData
import org.bukkit.Location
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Player
import org.bukkit.persistence.PersistentDataContainer

class SpawnEntityWithDataEvent(private val plugin: Main, private val targetEntity: String, private val targetPlayer: Player, private val targetLocation: Location, private val targetSpawnData: PersistentDataContainer) {

    /**
     * EntityType.valueOf throws at construction for an unknown name.
     */
    private val stringEntityAsEntity: EntityType = EntityType.valueOf(targetEntity)

    fun onEntitySpawnWithData() {
        // The false argument turns off random data; a location without a world yields a null
        // entity.
        val spawningEntity: Entity? = targetLocation.world?.spawnEntity(targetLocation, EntityType.valueOf(targetEntity), false)

        EntityEggData(plugin, spawningEntity, targetPlayer, targetSpawnData).getEntitySpawnEggDataTags()
    }
}
