/*
 * Runs the throw-to-catch flow for capsules. On launch, a projectile of the configured type thrown
 * by a player holding an item that passes CapsuleItemCheckEvent can play a sound and particles,
 * and is set to show the configured capsule item. On hit, a projectile of that type that strikes a
 * living entity is checked for an enabled mob and a thrower with the catch permission, then handed
 * to CaptureOutcomeEvent with the entity and player. Both handlers read the config on each event
 * and stop at once when catch-method.throw is false. Debug lines are logged only when
 * doDebug["DoDebug"] is true.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import java.util.Locale
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.Sound
import org.bukkit.entity.EntityType
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.entity.ThrowableProjectile
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.entity.ProjectileLaunchEvent
import org.bukkit.inventory.ItemStack

class CapsuleThrowEvent(private val plugin: Main): Listener {
    @EventHandler
    fun onCapsuleThrowEvent(event: ProjectileLaunchEvent) {
        // Variables
        val launcher = event.entity.shooter
        val damager = event.entity
        val usingThrowMethod = plugin.configmanager.fileConfig
            .getOrSetDefault("catch-method.throw", true) as Boolean
        val useThrowEffects = plugin.configmanager.fileConfig
            .getOrSetDefault("throw-effects.use-throw-effects", true) as Boolean
        val capsuleItem = plugin.configmanager.fileConfig.getOrSetDefault("capsule.item","Egg") as String
        // The config string is uppercased before the enum lookup, so "Snowball" becomes SNOWBALL.
        // A name that matches no EntityType makes valueOf throw. This runs before the throw-method
        // check, so it is evaluated on every launch.
        val capsuleEntityType = EntityType.valueOf((plugin.configmanager.fileConfig
            .getOrSetDefault("capsule.projectile-type", "Snowball") as String).uppercase(Locale.ROOT))

        // Run if usingThrowMethod is enabled
        if (!usingThrowMethod) { return }

        // Nothing to do for projectiles without a shooter
        if (launcher == null) { return }

        // Cancel if projectile launcher is not a player
        if (launcher !is Player) {
            if (plugin.doDebug["DoDebug"] == true) { plugin.logger.info("Event CapsuleThrowEvent: Cancelled because projectile launcher is not a player.") }
            return
        }

        // Cancel if projectile is not the capsule entity type
        if (damager.type != capsuleEntityType) {
            if (plugin.doDebug["DoDebug"] == true) { plugin.logger.info("Event CapsuleThrowEvent: Cancelled because projectile thrown is not the capsule entity type.") }
            return
        }

        // Check if default capsule item
        val theCapsule = launcher.inventory.itemInMainHand
        // The main-hand item decides whether this launch counts as a capsule. A false result ends
        // the handler with no effects and leaves the projectile's item unchanged.
        if (!CapsuleItemCheckEvent(plugin, theCapsule).onCapsuleItemCheck()) { return }

        // Unlike the item and projectile names, the sound name is passed to Sound.valueOf without
        // uppercasing, so the config must hold the exact constant name.
        val soundThrow = plugin.configmanager.fileConfig
            .getOrSetDefault("throw-effects.sound", "ENTITY_ENDER_DRAGON_FLAP") as String
        val soundThrowVolume = plugin.configmanager.fileConfig
            .getOrSetDefault("throw-effects.sound-volume", 3.0F) as Float
        val soundThrowPitch = plugin.configmanager.fileConfig
            .getOrSetDefault("throw-effects.sound-pitch", 1.8F) as Float

        val particleType = plugin.configmanager.fileConfig
            .getOrSetDefault("throw-effects.particle-effect", "CRIT")
        // Particles appear at the player's location, spread by 0.5 blocks on each axis.
        val particleAmount = plugin.configmanager.fileConfig
            .getOrSetDefault("throw-effects.particle-count", 5) as Int

        // Play effects if use-throw-effects is enabled
        if (useThrowEffects) {
            (launcher as Player).world.playSound(launcher.location, Sound.valueOf(soundThrow),soundThrowVolume, soundThrowPitch)
            (launcher as Player).world.spawnParticle(Particle.valueOf(particleType),launcher.location, particleAmount, 0.5, 0.5, 0.5)
        }
        // Show the configured capsule item on the projectile
        (damager as ThrowableProjectile).setItem(ItemStack(Material.valueOf(capsuleItem.uppercase(Locale.ROOT))))

    }

    /**
     * Runs for every projectile hit, not only capsules, so the type check below filters out
     * unrelated projectiles.
     */
    @EventHandler
    fun onCapsuleHitEvent(event: ProjectileHitEvent) {
        val capsule = event.entity
        val hitEntity = event.hitEntity
        // Parsed the same way as in the launch handler, so both handlers agree on which projectile
        // type is a capsule.
        val capsuleEntityType = EntityType.valueOf((plugin.configmanager.fileConfig
            .getOrSetDefault("capsule.projectile-type", "Snowball") as String).uppercase(Locale.ROOT))
        val usingThrowMethod = plugin.configmanager.fileConfig
            .getOrSetDefault("catch-method.throw", true) as Boolean

        if (!usingThrowMethod) { return }

        // Cancel if capsule projectile is not correct type
        if (capsule.type != capsuleEntityType) {
            if (plugin.doDebug["DoDebug"] == true) { plugin.logger.info("Event CapsuleThrowEvent: Cancelled because capsule projectile is not correct.") }
            return
        }

        // Cancel if trying to catch a non-living entity
        if (hitEntity !is LivingEntity) {
            if (plugin.doDebug["DoDebug"] == true) { plugin.logger.info("Event CapsuleThrowEvent: Cancelled because capsule projectile hit a non-living entity.") }
            return
        }

        // Per-mob settings come from the hit entity's type. Its enabled flag is cast to Boolean.
        val getEntityFile = GetEntityFileData(plugin, hitEntity.type)
        val isEntityEnabled = getEntityFile.entityEnabled as Boolean
        // A shooter that is not a player, or no shooter at all, ends the handler silently without
        // a debug line.
        val playerTarget = capsule.shooter as? Player ?: return

        // Cancel if entity is not enabled in mobs.yml
        if (!isEntityEnabled) {
            if (plugin.doDebug["DoDebug"] == true) { plugin.logger.info("Event CapsuleThrowEvent: Cancelled because entity hit is not enabled in the mobs.yml.") }
            return
        }

        // Cancel if hitting an entity and player does not have permission to capture mob
        if (!playerTarget.hasPermission("mobstoeggs.catch.${hitEntity.type.toString().lowercase()}")) {
            // The permission checked above is built from the lowercased type name, so ZOMBIE needs
            // mobstoeggs.catch.zombie.
            val noPermission = plugin.configmanager.language.getString("catch-fail-no-permission")
            // '&' colour codes are translated, and %mobname% is replaced with the mob's configured
            // name.
            playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&',noPermission.replace("%mobname%", getEntityFile.entityName as String)))
            if (plugin.doDebug["DoDebug"] == true) { plugin.logger.info("Event CapsuleThrowEvent: Cancelled because the player that threw the capsule projectile does not have permission to catch this mob.") }
            return
        }

        // Every check has passed, so the entity and thrower go to CaptureOutcomeEvent.
        CaptureOutcomeEvent(plugin, hitEntity, playerTarget).onOutcome()
    }
}
