/*
 * Turns one capture attempt into its visible result. It runs CaptureChallengeEvent and branches on
 * the answer. On success it creates a spawn egg through SpawnEggCreateEvent and plays a particle
 * burst and sound at the mob. On failure it plays a fail sound at the player and, if configured,
 * calls CapsuleCreateEvent for that player. Effect settings are read once when the object is
 * built.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import org.bukkit.Particle
import org.bukkit.Sound
import org.bukkit.entity.Entity
import org.bukkit.entity.Player

class CaptureOutcomeEvent(private val plugin: Main, private val entityHit: Entity, private val playerTarget: Player) {    
    /**
     * Sound and particle names are stored as strings and converted with valueOf when used, so an
     * unknown name throws at that point.
     */
    private val failSound = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.sound-fail", "ENTITY_LLAMA_EAT") as String
    private val failSoundVolume = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.sound-fail-volume", 3F) as Float
    private val failSoundPitch = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.sound-fail-pitch", 1.5F) as Float
    private val useCatchEffects = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.use-catch-effects", true) as Boolean
    private val catchParticle = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.particle-effect", "EXPLOSION_NORMAL") as String
    private val catchParticleNum = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.particle-count", 20) as Int
    private val catchParticleX = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.particle-x", 0.5) as Double
    private val catchParticleY = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.particle-y", 0.5) as Double
    private val catchParticleZ = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.particle-z", 0.5) as Double
    private val catchSound = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.sound", "ITEM_BOTTLE_FILL_DRAGONBREATH") as String
    private val catchSoundVolume = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.sound-volume", 3F) as Float
    private val catchSoundPitch = plugin.configmanager.fileConfig.getOrSetDefault("catch-effects.sound-pitch", 2F) as Float
    private val refundOnFail = plugin.configmanager.fileConfig.getOrSetDefault("refund-capsule-on-unsuccessful-capture", false) as Boolean
    
    /**
     * Create a fresh instance for each attempt, because the challenge that it builds is bound to
     * one entity and one player.
     */
    fun onOutcome() {
        // onChallenge may already have charged item or money costs, or cleared the mob's custom
        // name, by the time this branch is chosen.
        if (CaptureChallengeEvent(plugin, entityHit, playerTarget).onChallenge()) {
            // Mob was successfully captured! Generate a spawn egg...
            SpawnEggCreateEvent(plugin, entityHit, playerTarget).onSpawnEggCreate()

            if (useCatchEffects) {
                // The x, y and z values are the particle offsets passed to spawnParticle, using
                // the configured count.
                entityHit.world.spawnParticle(Particle.valueOf(catchParticle), entityHit.location, catchParticleNum, catchParticleX, catchParticleY, catchParticleZ)
                entityHit.world.playSound(entityHit.location, Sound.valueOf(catchSound), catchSoundVolume, catchSoundPitch)
            }
        } else {
            // Mob was not successfully captured!

            if (useCatchEffects) {
                // The fail sound plays at the player's location, while the success effects play at
                // the mob's location.
                playerTarget.world.playSound(playerTarget.location, Sound.valueOf(failSound), failSoundVolume, failSoundPitch)
            }

            // This step is independent of useCatchEffects, so it runs even when effects are turned
            // off.
            if (refundOnFail) {
                CapsuleCreateEvent(plugin, 1, playerTarget, false).onCapsuleCreate()
            }
        }
    }

}
