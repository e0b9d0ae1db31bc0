/*
 * Saves a living mob's state into a PersistentDataContainer as plugin-namespaced keys, and later
 * writes those keys back onto an entity of the same kind. setEntitySpawnEggDataTags reads the
 * entity and fills targetData. getEntitySpawnEggDataTags reads targetData and sets fields on
 * entityGiven, but applies a key only when the entry GetEntityFileData gives for the entity's type
 * contains that key's name. Both methods share one key vocabulary and one encoding: a true flag
 * becomes INTEGER 1 and is otherwise left out, enums and colors become their toString text, counts
 * stay INTEGER and health is a DOUBLE. Each method first handles tags common to living mobs, then
 * branches on EntityType for per-species fields, and returns the object it was given after
 * changing it in place. When the save-mob-data setting is false, both return their input
 * untouched.
 */
package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.Main
import org.bukkit.Bukkit
import org.bukkit.ChatColor
import org.bukkit.DyeColor
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.entity.Ageable
import org.bukkit.entity.Axolotl
import org.bukkit.entity.Bat
import org.bukkit.entity.Bee
import org.bukkit.entity.Blaze
import org.bukkit.entity.Cat
import org.bukkit.entity.CaveSpider
import org.bukkit.entity.Chicken
import org.bukkit.entity.Cod
import org.bukkit.entity.Cow
import org.bukkit.entity.Creeper
import org.bukkit.entity.Dolphin
import org.bukkit.entity.Donkey
import org.bukkit.entity.Drowned
import org.bukkit.entity.ElderGuardian
import org.bukkit.entity.EnderDragon
import org.bukkit.entity.Enderman
import org.bukkit.entity.Endermite
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Evoker
import org.bukkit.entity.Fox
import org.bukkit.entity.Ghast
import org.bukkit.entity.Giant
import org.bukkit.entity.GlowSquid
import org.bukkit.entity.Goat
import org.bukkit.entity.Guardian
import org.bukkit.entity.Hoglin
import org.bukkit.entity.Horse
import org.bukkit.entity.Husk
import org.bukkit.entity.Illusioner
import org.bukkit.entity.IronGolem
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Llama
import org.bukkit.entity.MagmaCube
import org.bukkit.entity.Mule
import org.bukkit.entity.MushroomCow
import org.bukkit.entity.Ocelot
import org.bukkit.entity.Panda
import org.bukkit.entity.Parrot
import org.bukkit.entity.Phantom
import org.bukkit.entity.Pig
import org.bukkit.entity.PigZombie
import org.bukkit.entity.Piglin
import org.bukkit.entity.PiglinBrute
import org.bukkit.entity.Pillager
import org.bukkit.entity.Player
import org.bukkit.entity.PolarBear
import org.bukkit.entity.PufferFish
import org.bukkit.entity.Rabbit
import org.bukkit.entity.Ravager
import org.bukkit.entity.Salmon
import org.bukkit.entity.Sheep
import org.bukkit.entity.Shulker
import org.bukkit.entity.Silverfish
import org.bukkit.entity.Skeleton
import org.bukkit.entity.SkeletonHorse
import org.bukkit.entity.Slime
import org.bukkit.entity.Snowman
import org.bukkit.entity.Spider
import org.bukkit.entity.Squid
import org.bukkit.entity.Steerable
import org.bukkit.entity.Stray
import org.bukkit.entity.Strider
import org.bukkit.entity.Tameable
import org.bukkit.entity.TraderLlama
import org.bukkit.entity.TropicalFish
import org.bukkit.entity.Turtle
import org.bukkit.entity.Vex
import org.bukkit.entity.Villager
import org.bukkit.entity.Vindicator
import org.bukkit.entity.WanderingTrader
import org.bukkit.entity.Witch
import org.bukkit.entity.Wither
import org.bukkit.entity.WitherSkeleton
import org.bukkit.entity.Wolf
import org.bukkit.entity.Zoglin
import org.bukkit.entity.Zombie
import org.bukkit.entity.ZombieHorse
import org.bukkit.entity.ZombieVillager
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataContainer
import org.bukkit.persistence.PersistentDataType

/**
 * Each instance is bound to one entity, one player and one container for a single save or restore.
 * targetData is read and written in place rather than copied, so the caller sees every change in
 * the container it passed. targetPlayer is used only to send the failure message when the entity's
 * type has no branch in either method.
 */
class EntityEggData(private val plugin: Main, private val entityGiven: Entity?,
                    private val targetPlayer: Player, private val targetData: PersistentDataContainer) {

    /**
     * Read once at construction, with true passed as the fallback for the save-mob-data key. When
     * it is false, both methods return at their first line without casting, reading or writing
     * anything.
     */
    private val useEntityData: Boolean = plugin.configmanager.fileConfig.getOrSetDefault("save-mob-data", true)

    /**
     * Null when no entity was given, which makes getEntityData null too. Every restore check is
     * written as ?.contains(...) == true, so a null value counts as "not listed" rather than
     * throwing.
     */
    private val getEntityFile: GetEntityFileData? = entityGiven?.let { GetEntityFileData(plugin, it.type) }
    /**
     * Only the restore direction consults this value; the save writes every key its branch knows
     * regardless. So this decides what comes back, not what is stored. Example: if it contains
     * "health" but not "customname", a stored name stays in the container but is never given to
     * the new entity.
     */
    private val getEntityData = getEntityFile?.entityEggData

    /**
     * Applies stored keys onto entityGiven and returns that same entity. A key is applied only
     * when two tests pass: the container has it with the expected PersistentDataType, and
     * getEntityData contains its name. Flags are only ever switched on, never off, so the entity
     * keeps its own starting value for any flag whose key is missing or not 1. Common
     * living-entity tags run first, then the Ageable, Tameable and Steerable tags, then the
     * species branch, whose return ends the method.
     */
    fun getEntitySpawnEggDataTags(): Entity? {
        // With saving turned off the entity comes back unchanged. It may still be null here,
        // because no cast has run yet.
        if (!useEntityData) {
            return entityGiven
        }

        // From here on entityGiven must be a non-null LivingEntity. The cast throws for null or
        // for any other kind of entity. When it succeeds, Kotlin smart-casts entityGiven for every
        // later line of the method.
        entityGiven as LivingEntity

        // The name is set back as the exact stored text. The save stores customName through
        // toString inside a non-null check, so any formatting codes in the name come back with it.
        if (targetData.has(NamespacedKey(plugin, "customname"), PersistentDataType.STRING)) {
            if (getEntityData?.contains("customname") == true) entityGiven.customName = targetData.get(NamespacedKey(plugin, "customname"), PersistentDataType.STRING)
        }

        // Only an exact stored 1 turns the name visible. Because the save writes this key only
        // beside a custom name, an unnamed saved mob never carries it and keeps its starting
        // visibility.
        if (targetData.has(NamespacedKey(plugin, "iscustomnamevisible"), PersistentDataType.INTEGER)) {
            if (targetData.get(NamespacedKey(plugin, "iscustomnamevisible"), PersistentDataType.INTEGER) == 1) {
                if (getEntityData?.contains("iscustomnamevisible") == true) entityGiven.isCustomNameVisible = true
            }
        }

        // Health is the mob's current health at save time, stored as a DOUBLE. Example: a cow
        // saved at 7.5 is set to 7.5 rather than to its full health. The as Double cast never sees
        // null here, because has was checked just before.
        if (targetData.has(NamespacedKey(plugin, "health"), PersistentDataType.DOUBLE)) {
            if (getEntityData?.contains("health") == true) entityGiven.health = targetData.get(NamespacedKey(plugin, "health"), PersistentDataType.DOUBLE) as Double
        }

        if (targetData.has(NamespacedKey(plugin, "isfrozen"), PersistentDataType.INTEGER)) {
            if (targetData.get(NamespacedKey(plugin, "isfrozen"), PersistentDataType.INTEGER) == 1) {
                if (getEntityData?.contains("isfrozen") == true) entityGiven.isFrozen
            }
            // Freeze ticks are looked up only inside the isfrozen presence test. This matches the
            // save, which writes both keys together and only for a frozen mob.
            if (targetData.has(NamespacedKey(plugin, "freezeticks"), PersistentDataType.INTEGER)) {
                if (getEntityData?.contains("freezeticks") == true) entityGiven.freezeTicks = targetData.get(NamespacedKey(plugin, "freezeticks"), PersistentDataType.INTEGER) as Int
            }
        }

        // Glowing, silent, visual fire and invisible below all follow one pattern. Each is stored
        // as 1 only when true and applied only as true, so a false saved value and a missing key
        // have the same result.
        if (targetData.has(NamespacedKey(plugin, "isglowing"), PersistentDataType.INTEGER)) {
            if (targetData.get(NamespacedKey(plugin, "isglowing"), PersistentDataType.INTEGER) == 1) {
                if (getEntityData?.contains("isglowing") == true) entityGiven.isGlowing = true
            }
        }

        if (targetData.has(NamespacedKey(plugin, "issilent"), PersistentDataType.INTEGER)) {
            if (targetData.get(NamespacedKey(plugin, "issilent"), PersistentDataType.INTEGER) == 1) {
                if (getEntityData?.contains("issilent") == true) entityGiven.isSilent = true
            }
        }
        if (targetData.has(NamespacedKey(plugin, "isvisualfire"), PersistentDataType.INTEGER)) {
            if (targetData.get(NamespacedKey(plugin, "isvisualfire"), PersistentDataType.INTEGER) == 1) {
                if (getEntityData?.contains("isvisualfire") == true) entityGiven.isVisualFire = true
            }
        }

        if (targetData.has(NamespacedKey(plugin, "isinvisible"), PersistentDataType.INTEGER)) {
            if (targetData.get(NamespacedKey(plugin, "isinvisible"), PersistentDataType.INTEGER) == 1) {
                if (getEntityData?.contains("isinvisible") == true) entityGiven.isInvisible = true
            }
        }

        // Age is handled only for Ageable mobs, and the saved int is passed to setAge unchanged.
        // Example: a stored age of -12000 is set as -12000. The save writes age for every Ageable,
        // so for these mobs only the getEntityData check can skip it.
        if (entityGiven is Ageable) {
            if (targetData.has(NamespacedKey(plugin, "age"), PersistentDataType.INTEGER)) {
                if (getEntityData?.contains("age") == true) entityGiven.setAge(targetData.get(NamespacedKey(plugin, "age"), PersistentDataType.INTEGER) as Int)
            }
        }

        if (entityGiven is Tameable) {
            // The egg holds an owner only for a tamed mob, so the new one is tamed to that owner.
            if (targetData.has(NamespacedKey(plugin, "owner"), PersistentDataType.STRING)) {
                // isTamed is set before the owner lookup. getPlayer looks up an online player by
                // the stored name and returns null when none is found. In that case the mob ends
                // up tamed with a null owner.
                if (getEntityData?.contains("owner") == true) {
                    entityGiven.isTamed = true

                    val owner = targetData.get(NamespacedKey(plugin, "owner"), PersistentDataType.STRING) as String
                    entityGiven.owner = Bukkit.getServer().getPlayer(owner)
                }
            }
        }

        // The saddle here is an INTEGER flag read with has asked for INTEGER. The horse branch
        // below keeps its own STRING value under the same key name and reads it with has asked for
        // STRING, so each read looks only at its own type.
        if (entityGiven is Steerable) {
            if (targetData.has(NamespacedKey(plugin, "hassaddle"), PersistentDataType.INTEGER)) {
                if (targetData.get(NamespacedKey(plugin, "hassaddle"), PersistentDataType.INTEGER) == 1) {
                    if (getEntityData?.contains("hassaddle") == true) entityGiven.setSaddle(true)
                }
            }
        }

        // Every listed type casts to its own interface and returns from inside its branch, so the
        // return after this when is reached only through else. Each cast matches the EntityType
        // just compared. Branches with no extra fields only cast and return, so those mobs get
        // just the common tags applied above.
        when (entityGiven.type) {
            EntityType.AXOLOTL -> {
                entityGiven as Axolotl

                if (targetData.has(NamespacedKey(plugin, "variant"), PersistentDataType.STRING)) {
                    // Enum-backed keys are restored with valueOf on the text the save produced
                    // with toString. valueOf throws IllegalArgumentException if the text names no
                    // constant. That ends the restore partway, with every setter that already ran
                    // left applied.
                    if (getEntityData?.contains("variant") == true) entityGiven.variant = Axolotl.Variant.valueOf(targetData.get(NamespacedKey(plugin, "variant"), PersistentDataType.STRING) as String)
                }
                // Playing dead is a one-way flag like the others: only a stored 1 sets it, and
                // nothing here clears it.
                if (targetData.has(NamespacedKey(plugin, "isplayingdead"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isplayingdead"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isplayingdead") == true) entityGiven.isPlayingDead = true
                    }
                }
                return entityGiven
            }
            EntityType.BAT -> {
                entityGiven as Bat

                // A bat saved asleep has no isawake key at all. So the new bat keeps whatever
                // awake state it already had, instead of being put to sleep.
                if (targetData.has(NamespacedKey(plugin, "isawake"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isawake"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isawake") == true) entityGiven.isAwake = true
                    }
                }
                return entityGiven
            }
            EntityType.BEE -> {
                entityGiven as Bee

                // Anger and cannotenterhiveticks are plain counts that the save writes for every
                // bee, zero included. So for a saved bee both keys are present, and only
                // getEntityData can skip them.
                if (targetData.has(NamespacedKey(plugin, "anger"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("anger") == true) entityGiven.anger = targetData.get(NamespacedKey(plugin, "anger"), PersistentDataType.INTEGER) as Int
                }
                if (targetData.has(NamespacedKey(plugin, "cannotenterhiveticks"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("cannotenterhiveticks") == true) entityGiven.cannotEnterHiveTicks = targetData.get(NamespacedKey(plugin, "cannotenterhiveticks"), PersistentDataType.INTEGER) as Int
                }
                if (targetData.has(NamespacedKey(plugin, "flower"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("flower") == true) entityGiven.flower
                }
                if (targetData.has(NamespacedKey(plugin, "hive"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("hive") == true) entityGiven.hive
                }
                // Nectar and sting use has/set method pairs on Bee rather than Kotlin properties,
                // which is why setter calls appear here. Each is applied only from a stored 1.
                if (targetData.has(NamespacedKey(plugin, "hasnectar"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "hasnectar"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("hasnectar") == true) entityGiven.setHasNectar(true)
                    }
                }
                if (targetData.has(NamespacedKey(plugin, "hasstung"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "hasstung"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("hasstung") == true) entityGiven.setHasStung(true)
                    }
                }
                return entityGiven
            }
            // No blaze-specific fields are stored. The same holds for every branch below that only
            // casts and returns, so those mobs come back with the common tags alone.
            EntityType.BLAZE -> {
                entityGiven as Blaze

                return entityGiven
            }
            EntityType.CAT -> {
                entityGiven as Cat

                // Cat type and collar color are separate keys, each gated on its own. collarcolor
                // shares its name with the wolf branch, and cattype text goes through
                // Cat.Type.valueOf with the same failure rule as above.
                if (targetData.has(NamespacedKey(plugin, "cattype"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("cattype") == true) entityGiven.catType = Cat.Type.valueOf(targetData.get(NamespacedKey(plugin, "cattype"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("collarcolor") == true) entityGiven.collarColor = DyeColor.valueOf(targetData.get(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.CAVE_SPIDER -> {
                entityGiven as CaveSpider

                return entityGiven
            }
            EntityType.CHICKEN -> {
                entityGiven as Chicken

                return entityGiven
            }
            EntityType.COD -> {
                entityGiven as Cod

                return entityGiven
            }
            EntityType.COW -> {
                entityGiven as Cow

                return entityGiven
            }
            EntityType.CREEPER -> {
                entityGiven as Creeper

                // The save writes all three creeper counts unconditionally, so they arrive
                // together and are set in this order. Example: stored explosionradius 3, fuseticks
                // 0 and maxfuseticks 30 give the new creeper those three values, radius first.
                if (targetData.has(NamespacedKey(plugin, "explosionradius"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("explosionradius") == true) entityGiven.explosionRadius = targetData.get(NamespacedKey(plugin, "explosionradius"), PersistentDataType.INTEGER) as Int
                }
                if (targetData.has(NamespacedKey(plugin, "fuseticks"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("fuseticks") == true) entityGiven.fuseTicks = targetData.get(NamespacedKey(plugin, "fuseticks"), PersistentDataType.INTEGER) as Int
                }
                if (targetData.has(NamespacedKey(plugin, "maxfuseticks"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("maxfuseticks") == true) entityGiven.maxFuseTicks = targetData.get(NamespacedKey(plugin, "maxfuseticks"), PersistentDataType.INTEGER) as Int
                }
                // Powered state is one-way: a stored 1 powers the new creeper, and anything else
                // leaves it as it spawned.
                if (targetData.has(NamespacedKey(plugin, "ispowered"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "ispowered"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("ispowered") == true) entityGiven.isPowered = true
                    }
                }
                return entityGiven
            }
            EntityType.DOLPHIN -> {
                entityGiven as Dolphin

                return entityGiven
            }
            EntityType.DONKEY -> {
                entityGiven as Donkey

                return entityGiven
            }
            EntityType.DROWNED -> {
                entityGiven as Drowned

                return entityGiven
            }
            EntityType.ELDER_GUARDIAN -> {
                entityGiven as ElderGuardian

                return entityGiven
            }
            EntityType.ENDER_DRAGON -> {
                entityGiven as EnderDragon

                // The phase name is parsed with EnderDragon.Phase.valueOf. Like the other enum
                // keys, unknown text throws and stops the restore.
                if (targetData.has(NamespacedKey(plugin, "phase"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("phase") == true) entityGiven.phase = EnderDragon.Phase.valueOf(targetData.get(NamespacedKey(plugin, "phase"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.ENDERMAN -> {
                entityGiven as Enderman

                // The stored text is the block-data string the save took from getAsString(true).
                // createBlockData parses it back into block data for the carried block. Only a key
                // that has confirmed presence is passed, so toString never turns a missing value
                // into text here.
                if (targetData.has(NamespacedKey(plugin, "carriedblock"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("carriedblock") == true) entityGiven.carriedBlock = Bukkit.getServer().createBlockData(targetData.get(NamespacedKey(plugin, "carriedblock"), PersistentDataType.STRING).toString())
                }
                return entityGiven
            }
            EntityType.ENDERMITE -> {
                entityGiven as Endermite

                return entityGiven
            }
            EntityType.EVOKER -> {
                entityGiven as Evoker

                return entityGiven
            }
            EntityType.FOX -> {
                entityGiven as Fox

                // Fox type is stored by enum name on every save and restored with Fox.Type.valueOf
                // when listed.
                if (targetData.has(NamespacedKey(plugin, "foxtype"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("foxtype") == true) entityGiven.foxType = Fox.Type.valueOf(targetData.get(NamespacedKey(plugin, "foxtype"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.GHAST -> {
                entityGiven as Ghast

                return entityGiven
            }
            EntityType.GIANT -> {
                entityGiven as Giant

                return entityGiven
            }
            EntityType.GLOW_SQUID -> {
                entityGiven as GlowSquid

                // The save writes the current dark-ticks count every time, zero included. Example:
                // a squid saved with 100 ticks left is set back to 100.
                if (targetData.has(NamespacedKey(plugin, "darkticksremaining"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("darkticksremaining") == true) entityGiven.darkTicksRemaining = targetData.get(NamespacedKey(plugin, "darkticksremaining"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.GOAT -> {
                entityGiven as Goat

                // Screaming is applied only from a stored 1; a normal goat leaves no key.
                if (targetData.has(NamespacedKey(plugin, "isscreaming"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isscreaming"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isscreaming") == true) entityGiven.isScreaming = true
                    }
                }
                return entityGiven
            }
            EntityType.GUARDIAN -> {
                entityGiven as Guardian

                // Guardian exposes hasLaser and setLaser as methods, so the flag goes through
                // setLaser. It is applied only when true.
                if (targetData.has(NamespacedKey(plugin, "haslaser"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "haslaser"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("haslaser") == true) entityGiven.setLaser(true)
                    }
                }
                return entityGiven
            }
            EntityType.HOGLIN -> {
                entityGiven as Hoglin

                // Unlike the zombie-type branches, the hoglin save writes conversiontime on every
                // save, not only while converting. So this key is present for each saved hoglin,
                // and the restore sets it whenever the list allows.
                if (targetData.has(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("conversiontime") == true) entityGiven.conversionTime = targetData.get(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER) as Int
                }
                // Read only when the stored int is exactly 1. The key text must stay identical to
                // the one setEntitySpawnEggDataTags writes, because has looks the key up by its
                // full name.
                if (targetData.has(NamespacedKey(plugin, "isabletobehaunted"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isabletobehaunted"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isabletobehaunted") == true) entityGiven.setIsAbleToBeHunted(true)
                    }
                }
                if (targetData.has(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isconverting") == true) entityGiven.isConverting
                    }
                }
                if (targetData.has(NamespacedKey(plugin, "isimmunetozombification"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isimmunetozombification"), PersistentDataType.INTEGER) == 1) {
                        // Immunity is one-way: a stored 1 makes the new hoglin immune, and
                        // otherwise it keeps its starting value.
                        if (getEntityData?.contains("isimmunetozombification") == true) entityGiven.isImmuneToZombification = true
                    }
                }
                return entityGiven
            }
            EntityType.HORSE -> {
                entityGiven as Horse

                // Color and style are stored as enum names on every save and parsed back with
                // Horse.Color and Horse.Style valueOf.
                if (targetData.has(NamespacedKey(plugin, "color"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("color") == true) entityGiven.color = Horse.Color.valueOf(targetData.get(NamespacedKey(plugin, "color"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING)) {
                    // The key named inventory holds only the armor item's Material name. The
                    // restore builds a fresh one-item ItemStack of that Material and puts it in
                    // the armor slot, so the material comes back but no amount or item meta does.
                    // Material.valueOf throws on unknown text.
                    if (getEntityData?.contains("inventory") == true) entityGiven.inventory.armor = ItemStack(Material.valueOf(targetData.get(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING) as String))
                }
                // The saddle slot is refilled the same way, from the Material name stored under
                // hassaddle as a STRING.
                if (targetData.has(NamespacedKey(plugin, "hassaddle"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("hassaddle") == true) entityGiven.inventory.saddle = ItemStack(Material.valueOf(targetData.get(NamespacedKey(plugin, "hassaddle"), PersistentDataType.STRING) as String))
                }
                if (targetData.has(NamespacedKey(plugin, "style"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("style") == true) entityGiven.style = Horse.Style.valueOf(targetData.get(NamespacedKey(plugin, "style"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.HUSK -> {
                entityGiven as Husk

                if (targetData.has(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isconverting") == true) entityGiven.isConverting
                    }
                }
                // Husks, zombies and zombie villagers store conversiontime only while converting.
                // So when this key is present, the saved mob was converting, and a non-converting
                // husk restores with its own starting time.
                if (targetData.has(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("conversiontime") == true) entityGiven.conversionTime = targetData.get(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.ILLUSIONER -> {
                entityGiven as Illusioner

                return entityGiven
            }
            EntityType.IRON_GOLEM -> {
                entityGiven as IronGolem

                // Player-created is one-way. A golem saved without the flag keeps whatever value
                // the new golem already has.
                if (targetData.has(NamespacedKey(plugin, "isplayercreated"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isplayercreated"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isplayercreated") == true) entityGiven.isPlayerCreated = true
                    }
                }
                return entityGiven
            }
            EntityType.LLAMA -> {
                entityGiven as Llama

                // Llama color is stored as a Llama.Color name on every save. The trader llama
                // branch below uses the same key and the same enum.
                if (targetData.has(NamespacedKey(plugin, "color"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("color") == true) entityGiven.color = Llama.Color.valueOf(targetData.get(NamespacedKey(plugin, "color"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.MAGMA_CUBE -> {
                entityGiven as MagmaCube

                // Size is the raw int of the saved cube. Example: a cube saved at size 4 is set to
                // 4. Slime and phantom use the same key name with their own size setters.
                if (targetData.has(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("size") == true) entityGiven.size = targetData.get(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.MULE -> {
                entityGiven as Mule

                return entityGiven
            }
            EntityType.MUSHROOM_COW -> {
                entityGiven as MushroomCow

                // The mooshroom variant is stored by name on every save and parsed with
                // MushroomCow.Variant.valueOf.
                if (targetData.has(NamespacedKey(plugin, "variant"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("variant") == true) entityGiven.variant = MushroomCow.Variant.valueOf(targetData.get(NamespacedKey(plugin, "variant"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.OCELOT -> {
                entityGiven as Ocelot

                return entityGiven
            }
            EntityType.PANDA -> {
                entityGiven as Panda

                // Both genes are Panda.Gene names, and each is gated on its own. The hidden gene
                // is set before the main gene, so a bad main-gene text throws only after the
                // hidden gene is already applied.
                if (targetData.has(NamespacedKey(plugin, "hiddengene"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("hiddengene") == true) entityGiven.hiddenGene = Panda.Gene.valueOf(targetData.get(NamespacedKey(plugin, "hiddengene"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "maingene"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("maingene") == true) entityGiven.mainGene = Panda.Gene.valueOf(targetData.get(NamespacedKey(plugin, "maingene"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.PARROT -> {
                entityGiven as Parrot

                // Parrot variant is an enum name written on every save, parsed with
                // Parrot.Variant.valueOf.
                if (targetData.has(NamespacedKey(plugin, "variant"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("variant") == true) entityGiven.variant = Parrot.Variant.valueOf(targetData.get(NamespacedKey(plugin, "variant"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.PHANTOM -> {
                entityGiven as Phantom

                if (targetData.has(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("size") == true) entityGiven.size = targetData.get(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.PIG -> {
                entityGiven as Pig

                return entityGiven
            }
            EntityType.PIGLIN -> {
                entityGiven as Piglin

                // Only a piglin saved as able to hunt carries this key, and setIsAbleToHunt is
                // called only with true.
                if (targetData.has(NamespacedKey(plugin, "isabletohunt"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isabletohunt"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isabletohunt") == true) entityGiven.setIsAbleToHunt(true)
                    }
                }
                return entityGiven
            }
            EntityType.PIGLIN_BRUTE -> {
                entityGiven as PiglinBrute

                return entityGiven
            }
            EntityType.PILLAGER -> {
                entityGiven as Pillager

                return entityGiven
            }
            EntityType.POLAR_BEAR -> {
                entityGiven as PolarBear

                return entityGiven
            }
            EntityType.PUFFERFISH -> {
                entityGiven as PufferFish

                // Puff state is stored as an int on every save and set back unchanged. Example: a
                // fish saved with state 2 is set to 2.
                if (targetData.has(NamespacedKey(plugin, "puffstate"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("puffstate") == true) entityGiven.puffState = targetData.get(NamespacedKey(plugin, "puffstate"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.RABBIT -> {
                entityGiven as Rabbit

                // Rabbit type is stored by enum name on every save and parsed with
                // Rabbit.Type.valueOf.
                if (targetData.has(NamespacedKey(plugin, "rabbittype"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("rabbittype") == true) entityGiven.rabbitType = Rabbit.Type.valueOf(targetData.get(NamespacedKey(plugin, "rabbittype"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.RAVAGER -> {
                entityGiven as Ravager

                return entityGiven
            }
            EntityType.SALMON -> {
                entityGiven as Salmon

                return entityGiven
            }
            EntityType.SHEEP -> {
                entityGiven as Sheep

                // Sheared is one-way: a stored 1 shears the new sheep, and otherwise it keeps its
                // wool.
                if (targetData.has(NamespacedKey(plugin, "issheared"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "issheared"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("issheared") == true) entityGiven.isSheared = true
                    }
                }
                if (targetData.has(NamespacedKey(plugin, "color"), PersistentDataType.STRING)) {
                    // The color is parsed inside ?.let, so a null read would leave the color null
                    // instead of calling valueOf. has has already confirmed the key, so the read
                    // yields the stored name.
                    if (getEntityData?.contains("color") == true) entityGiven.color = targetData.get(NamespacedKey(plugin, "color"), PersistentDataType.STRING)?.let { DyeColor.valueOf(it) }
                }
                return entityGiven
            }
            EntityType.SHULKER -> {
                entityGiven as Shulker

                return entityGiven
            }
            EntityType.SILVERFISH -> {
                entityGiven as Silverfish

                return entityGiven
            }
            EntityType.SKELETON -> {
                entityGiven as Skeleton

                return entityGiven
            }
            EntityType.SKELETON_HORSE -> {
                entityGiven as SkeletonHorse

                // Trap time is written on every save as an int and set back unchanged.
                if (targetData.has(NamespacedKey(plugin, "traptime"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("traptime") == true) entityGiven.trapTime = targetData.get(NamespacedKey(plugin, "traptime"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.SLIME -> {
                entityGiven as Slime

                if (targetData.has(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("size") == true) entityGiven.size = targetData.get(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.SNOWMAN -> {
                entityGiven as Snowman

                // isderp is applied only from a stored 1; otherwise the new entity keeps its
                // starting value.
                if (targetData.has(NamespacedKey(plugin, "isderp"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isderp"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isderp") == true) entityGiven.isDerp = true
                    }
                }
                return entityGiven
            }
            EntityType.SPIDER -> {
                entityGiven as Spider

                return entityGiven
            }
            EntityType.SQUID -> {
                entityGiven as Squid

                return entityGiven
            }
            EntityType.STRAY -> {
                entityGiven as Stray

                return entityGiven
            }
            EntityType.STRIDER -> {
                entityGiven as Strider

                // Shivering is applied only from a stored 1, so a saved calm strider leaves the
                // new one as it spawned.
                if (targetData.has(NamespacedKey(plugin, "isshivering"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isshivering"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isshivering") == true) entityGiven.isShivering = true
                    }
                }
                return entityGiven
            }
            EntityType.TRADER_LLAMA -> {
                entityGiven as TraderLlama

                // Trader llamas take Llama.Color too, so the text written by either llama branch
                // parses here.
                if (targetData.has(NamespacedKey(plugin, "color"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("color") == true) entityGiven.color = Llama.Color.valueOf(targetData.get(NamespacedKey(plugin, "color"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.TROPICAL_FISH -> {
                entityGiven as TropicalFish

                // Pattern, body color and pattern color are three independent keys, each gated on
                // its own. Example: a list that contains only bodycolor restores just the body
                // color and leaves the pattern as it spawned.
                if (targetData.has(NamespacedKey(plugin, "pattern"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("pattern") == true) entityGiven.pattern = TropicalFish.Pattern.valueOf(targetData.get(NamespacedKey(plugin, "pattern"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "bodycolor"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("bodycolor") == true) entityGiven.bodyColor = DyeColor.valueOf(targetData.get(NamespacedKey(plugin, "bodycolor"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "patterncolor"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("patterncolor") == true) entityGiven.patternColor = DyeColor.valueOf(targetData.get(NamespacedKey(plugin, "patterncolor"), PersistentDataType.STRING) as String)
                }
                return entityGiven
            }
            EntityType.TURTLE -> {
                entityGiven as Turtle

                return entityGiven
            }
            EntityType.VEX -> {
                entityGiven as Vex

                if (targetData.has(NamespacedKey(plugin, "ischarging"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "ischarging"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("ischarging") == true) entityGiven.isCharging = true
                    }
                }
                return entityGiven
            }
            EntityType.VILLAGER -> {
                entityGiven as Villager

                // Profession and type are parsed by name, while experience and level are ints
                // copied straight back, in that order. Example: a villager saved at level 3 with
                // 70 experience gets villagerExperience 70, then villagerLevel 3.
                if (targetData.has(NamespacedKey(plugin, "profession"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("profession") == true) entityGiven.profession = Villager.Profession.valueOf(targetData.get(NamespacedKey(plugin, "profession"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("villagertype") == true) entityGiven.villagerType = Villager.Type.valueOf(targetData.get(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "villagerexperience"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("villagerexperience") == true) entityGiven.villagerExperience = targetData.get(NamespacedKey(plugin, "villagerexperience"), PersistentDataType.INTEGER) as Int
                }
                if (targetData.has(NamespacedKey(plugin, "villagerlevel"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("villagerlevel") == true) entityGiven.villagerLevel = targetData.get(NamespacedKey(plugin, "villagerlevel"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.VINDICATOR -> {
                entityGiven as Vindicator

                // The key is used as it stands; it is applied only from a stored 1.
                if (targetData.has(NamespacedKey(plugin, "isjohnny"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isjohnny"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isjohnny") == true) entityGiven.isJohnny = true
                    }
                }
                return entityGiven
            }
            EntityType.WANDERING_TRADER -> {
                entityGiven as WanderingTrader

                // The delay is the count left at save time, not a fresh one. Example: a trader
                // saved with 2000 left gets 2000 again.
                if (targetData.has(NamespacedKey(plugin, "despawndelay"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("despawndelay") == true) entityGiven.despawnDelay = targetData.get(NamespacedKey(plugin, "despawndelay"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.WITCH -> {
                entityGiven as Witch

                return entityGiven
            }
            EntityType.WITHER -> {
                entityGiven as Wither

                return entityGiven
            }
            EntityType.WITHER_SKELETON -> {
                entityGiven as WitherSkeleton

                return entityGiven
            }
            EntityType.WOLF -> {
                entityGiven as Wolf

                // The wolf collar color uses the same key and DyeColor parsing as the cat branch.
                // isangry is applied only when stored as 1.
                if (targetData.has(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("collarcolor") == true) entityGiven.collarColor = DyeColor.valueOf(targetData.get(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "isangry"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isangry"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isangry") == true) entityGiven.isAngry = true
                    }
                }
                return entityGiven
            }
            EntityType.ZOGLIN -> {
                entityGiven as Zoglin

                return entityGiven
            }
            EntityType.ZOMBIFIED_PIGLIN -> {
                entityGiven as PigZombie

                return entityGiven
            }
            EntityType.ZOMBIE -> {
                entityGiven as Zombie

                if (targetData.has(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isconverting") == true) entityGiven.isConverting
                    }
                }
                // Present only when the zombie was converting at save time, because the save
                // writes this key inside its isConverting check.
                if (targetData.has(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER)) {
                    if (getEntityData?.contains("conversiontime") == true) entityGiven.conversionTime = targetData.get(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            EntityType.ZOMBIE_HORSE -> {
                entityGiven as ZombieHorse

                return entityGiven
            }
            EntityType.ZOMBIE_VILLAGER -> {
                entityGiven as ZombieVillager

                if (targetData.has(NamespacedKey(plugin, "profession"), PersistentDataType.STRING)) {
                    // The key named profession is read into villagerProfession, the property
                    // ZombieVillager uses for it. The save's zombie villager branch writes under
                    // that same key.
                    if (getEntityData?.contains("profession") == true) entityGiven.villagerProfession = Villager.Profession.valueOf(targetData.get(NamespacedKey(plugin, "profession"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING)) {
                    if (getEntityData?.contains("villagertype") == true) entityGiven.villagerType = Villager.Type.valueOf(targetData.get(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING) as String)
                }
                if (targetData.has(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER)) {
                    if (targetData.get(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER) == 1) {
                        if (getEntityData?.contains("isconverting") == true) entityGiven.isConverting
                    }
                }
                if (targetData.has(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER)) {
                    // As with zombies, this time exists only for a mob that was converting when
                    // saved.
                    if (getEntityData?.contains("conversiontime") == true) entityGiven.conversionTime = targetData.get(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER) as Int
                }
                return entityGiven
            }
            else -> {
                // Types without a branch get only the common tags above. The player is then sent
                // the try-get-egg-data-fail language string, with & color codes translated, and
                // control falls through to the final return. The !! throws if that string is
                // missing from the language config.
                targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("try-get-egg-data-fail")!!))
            }
        }

        // Reached only from the else branch, because every listed type returns from inside the
        // when.
        return entityGiven
    }

    /**
     * Writes the entity's state into targetData and returns that same container. It never consults
     * getEntityData: every key a branch knows is written, and the restore later decides which keys
     * to apply. Flags are written only when true, so a false flag leaves no key rather than a 0.
     * Counts and enum names are written unconditionally for the species that have them.
     */
    fun setEntitySpawnEggDataTags(): PersistentDataContainer {
        // Returned untouched when saving is off. No cast has run yet, so a null entity reaches
        // this line without error.
        if (!useEntityData) {
            return targetData
        }

        // Same precondition as the restore: the cast throws unless the entity is a non-null
        // LivingEntity. Afterwards entityGiven is smart-cast for the rest of the method.
        entityGiven as LivingEntity

        // Inside this check customName is non-null, so toString stores the name itself. The
        // visibility flag is written only inside the same block, which is why the restore never
        // sees visibility without a name.
        if (entityGiven.customName != null) {
            targetData.set(NamespacedKey(plugin, "customname"), PersistentDataType.STRING, entityGiven.customName.toString())
            if (entityGiven.isCustomNameVisible) targetData.set(NamespacedKey(plugin, "iscustomnamevisible"), PersistentDataType.INTEGER, 1)
        }

        // Example: a mob frozen with 140 ticks stores isfrozen 1 and freezeticks 140, while an
        // unfrozen one stores neither key.
        if (entityGiven.isFrozen) {
            targetData.set(NamespacedKey(plugin, "isfrozen"), PersistentDataType.INTEGER, 1)
            targetData.set(NamespacedKey(plugin, "freezeticks"), PersistentDataType.INTEGER, entityGiven.freezeTicks)
        }

        // These four flags leave no key when false, matching the restore, which can only switch
        // them on.
        if (entityGiven.isGlowing) targetData.set(NamespacedKey(plugin, "isglowing"), PersistentDataType.INTEGER, 1)

        if (entityGiven.isSilent) targetData.set(NamespacedKey(plugin, "issilent"), PersistentDataType.INTEGER, 1)

        if (entityGiven.isVisualFire) targetData.set(NamespacedKey(plugin, "isvisualfire"), PersistentDataType.INTEGER, 1)

        if (entityGiven.isInvisible) targetData.set(NamespacedKey(plugin, "isinvisible"), PersistentDataType.INTEGER, 1)

        // Health is the only common value written with no condition, so every saved living mob
        // carries it.
        targetData.set(NamespacedKey(plugin, "health"), PersistentDataType.DOUBLE, entityGiven.health)

        // Written for every Ageable, so a saved Ageable always carries an age key.
        if (entityGiven is Ageable) {
            targetData.set(NamespacedKey(plugin, "age"), PersistentDataType.INTEGER, entityGiven.age)
        }

        if (entityGiven is Tameable) {
            // owner?.name is null when there is no owner object, and toString on that null stores
            // the text null. Only tamed mobs reach this write.
            if (entityGiven.isTamed) targetData.set(NamespacedKey(plugin, "owner"), PersistentDataType.STRING, entityGiven.owner?.name.toString())
        }

        // Written as INTEGER 1 only for a saddled Steerable. The restore's Steerable block reads
        // exactly this type.
        if (entityGiven is Steerable) {
            if (entityGiven.hasSaddle()) targetData.set(NamespacedKey(plugin, "hassaddle"), PersistentDataType.INTEGER, 1)
        }

        // Every branch returns targetData from inside, so this when is the method's last
        // statement. Branches that store nothing species-specific return at once, without a cast.
        when (entityGiven.type) {
            EntityType.AXOLOTL -> {
                entityGiven as Axolotl

                // Variant is always written as its toString name; playing dead is written only
                // when true.
                targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING, entityGiven.variant.toString())
                if (entityGiven.isPlayingDead) targetData.set(NamespacedKey(plugin, "isplayingdead"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.BAT -> {
                entityGiven as Bat

                // Only an awake bat leaves a key here.
                if (entityGiven.isAwake) targetData.set(NamespacedKey(plugin, "isawake"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.BEE -> {
                entityGiven as Bee

                // Both bee counts are written unconditionally, zero included, so the restore can
                // set them back exactly.
                targetData.set(NamespacedKey(plugin, "anger"), PersistentDataType.INTEGER, entityGiven.anger)
                targetData.set(NamespacedKey(plugin, "cannotenterhiveticks"), PersistentDataType.INTEGER, entityGiven.cannotEnterHiveTicks)
                // A bee without a flower or a hive has no key for it.
                entityGiven.flower?.let { targetData.set(NamespacedKey(plugin, "flower"), PersistentDataType.STRING, it.toString()) }
                entityGiven.hive?.let { targetData.set(NamespacedKey(plugin, "hive"), PersistentDataType.STRING, it.toString()) }
                if (entityGiven.hasNectar()) targetData.set(NamespacedKey(plugin, "hasnectar"), PersistentDataType.INTEGER, 1)
                if (entityGiven.hasStung()) targetData.set(NamespacedKey(plugin, "hasstung"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            // Nothing species-specific is saved for this and the other branches that only return.
            // The common keys written above are all they carry.
            EntityType.BLAZE -> {
                return targetData
            }
            EntityType.CAT -> {
                entityGiven as Cat

                // Both cat values are written on every save as enum text, so the restore's valueOf
                // receives the names that toString produced.
                targetData.set(NamespacedKey(plugin, "cattype"), PersistentDataType.STRING, entityGiven.catType.toString())
                targetData.set(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING, entityGiven.collarColor.toString())

                return targetData
            }
            EntityType.CAVE_SPIDER -> {
                return targetData
            }
            EntityType.CHICKEN -> {
                return targetData
            }
            EntityType.COD -> {
                return targetData
            }
            EntityType.COW -> {
                return targetData
            }
            EntityType.CREEPER -> {
                entityGiven as Creeper

                // Three counts are written unconditionally, including a fuse count of 0, and the
                // restore sets them in the same order.
                targetData.set(NamespacedKey(plugin, "explosionradius"), PersistentDataType.INTEGER, entityGiven.explosionRadius)
                targetData.set(NamespacedKey(plugin, "fuseticks"), PersistentDataType.INTEGER, entityGiven.fuseTicks)
                targetData.set(NamespacedKey(plugin, "maxfuseticks"), PersistentDataType.INTEGER, entityGiven.maxFuseTicks)
                if (entityGiven.isPowered) targetData.set(NamespacedKey(plugin, "ispowered"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.DOLPHIN -> {
                return targetData
            }
            EntityType.DONKEY -> {
                return targetData
            }
            EntityType.DROWNED -> {
                return targetData
            }
            EntityType.ELDER_GUARDIAN -> {
                return targetData
            }
            EntityType.ENDER_DRAGON -> {
                entityGiven as EnderDragon

                // The phase is stored by name on every save for the restore to parse with
                // EnderDragon.Phase.valueOf.
                targetData.set(NamespacedKey(plugin, "phase"), PersistentDataType.STRING, entityGiven.phase.toString())

                return targetData
            }
            EntityType.ENDERMAN -> {
                entityGiven as Enderman

                // ?.let skips the key when the enderman carries nothing, so no carriedblock key
                // exists and the restore leaves the new enderman's carried block as it was.
                entityGiven.carriedBlock?.let { targetData.set(NamespacedKey(plugin, "carriedblock"), PersistentDataType.STRING, it.getAsString(true)) }

                return targetData
            }
            EntityType.ENDERMITE -> {
                return targetData
            }
            EntityType.EVOKER -> {
                return targetData
            }
            EntityType.FOX -> {
                entityGiven as Fox

                // Fox type is written on every save.
                targetData.set(NamespacedKey(plugin, "foxtype"), PersistentDataType.STRING, entityGiven.foxType.toString())

                return targetData
            }
            EntityType.GHAST -> {
                return targetData
            }
            EntityType.GIANT -> {
                return targetData
            }
            EntityType.GLOW_SQUID -> {
                entityGiven as GlowSquid

                // The current dark-ticks count is written on every save, zero included.
                targetData.set(NamespacedKey(plugin, "darkticksremaining"), PersistentDataType.INTEGER, entityGiven.darkTicksRemaining)

                return targetData
            }
            EntityType.GOAT -> {
                entityGiven as Goat

                // Goat and guardian below store only a single true flag each.
                if (entityGiven.isScreaming) targetData.set(NamespacedKey(plugin, "isscreaming"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.GUARDIAN -> {
                entityGiven as Guardian

                if (entityGiven.hasLaser()) targetData.set(NamespacedKey(plugin, "haslaser"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.HOGLIN -> {
                entityGiven as Hoglin

                // conversiontime is written on every save for a hoglin, unlike the zombie types.
                // The isabletobehaunted key text here is what the restore looks up, so both sides
                // must change together.
                targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER, entityGiven.conversionTime)
                if (entityGiven.isAbleToBeHunted) targetData.set(NamespacedKey(plugin, "isabletobehaunted"), PersistentDataType.INTEGER, 1)
                if (entityGiven.isConverting) targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER, 1)
                if (entityGiven.isImmuneToZombification) targetData.set(NamespacedKey(plugin, "isimmunetozombification"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.HORSE -> {
                entityGiven as Horse

                // Color and style are always written; the existing note covers armor and saddle.
                targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING, entityGiven.color.toString())
                // Armor and saddle are saved only when the inventory has some item, each only when
                // its slot holds one.
                if (!entityGiven.inventory.isEmpty) {
                    entityGiven.inventory.armor?.let { targetData.set(NamespacedKey(plugin, "inventory"), PersistentDataType.STRING, it.type.toString()) }
                    entityGiven.inventory.saddle?.let { targetData.set(NamespacedKey(plugin, "hassaddle"), PersistentDataType.STRING, it.type.toString()) }
                }
                // Style is written after the inventory check, so it is stored whether or not the
                // horse carried any item.
                targetData.set(NamespacedKey(plugin, "style"), PersistentDataType.STRING, entityGiven.style.toString())

                return targetData
            }
            EntityType.HUSK -> {
                entityGiven as Husk

                // The conversion flag and its time are written as a pair only while converting.
                // The restore reads conversiontime by itself, so its presence alone marks a
                // converting husk.
                if (entityGiven.isConverting) {
                    targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER, 1)
                    targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER, entityGiven.conversionTime)
                }

                return targetData
            }
            EntityType.ILLUSIONER -> {
                return targetData
            }
            EntityType.IRON_GOLEM -> {
                entityGiven as IronGolem

                // Only a player-created golem leaves this key.
                if (entityGiven.isPlayerCreated) targetData.set(NamespacedKey(plugin, "isplayercreated"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.LLAMA -> {
                entityGiven as Llama

                // Llama color is written on every save under the key the trader llama branch also
                // uses.
                targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING, entityGiven.color.toString())

                return targetData
            }
            EntityType.MAGMA_CUBE -> {
                entityGiven as MagmaCube

                // Size is written on every save. Slime and phantom use the same key, and each
                // restore branch sets it through its own type.
                targetData.set(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER, entityGiven.size)

                return targetData
            }
            EntityType.MULE -> {
                return targetData
            }
            EntityType.MUSHROOM_COW -> {
                entityGiven as MushroomCow

                // The mooshroom variant is written by name on every save.
                targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING, entityGiven.variant.toString())

                return targetData
            }
            EntityType.OCELOT -> {
                return targetData
            }
            EntityType.PANDA -> {
                entityGiven as Panda

                // Both genes are written on every save, hidden gene first, matching the restore
                // order.
                targetData.set(NamespacedKey(plugin, "hiddengene"), PersistentDataType.STRING, entityGiven.hiddenGene.toString())
                targetData.set(NamespacedKey(plugin, "maingene"), PersistentDataType.STRING, entityGiven.mainGene.toString())

                return targetData
            }
            EntityType.PARROT -> {
                entityGiven as Parrot

                // The parrot variant is written by name on every save.
                targetData.set(NamespacedKey(plugin, "variant"), PersistentDataType.STRING, entityGiven.variant.toString())

                return targetData
            }
            EntityType.PHANTOM -> {
                entityGiven as Phantom

                // Phantom size shares the size key with slimes and magma cubes.
                targetData.set(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER, entityGiven.size)

                return targetData
            }
            EntityType.PIG -> {
                return targetData
            }
            EntityType.PIGLIN -> {
                entityGiven as Piglin

                // Written only for a piglin that is able to hunt.
                if (entityGiven.isAbleToHunt) targetData.set(NamespacedKey(plugin, "isabletohunt"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.PIGLIN_BRUTE -> {
                return targetData
            }
            EntityType.PILLAGER -> {
                return targetData
            }
            EntityType.POLAR_BEAR -> {
                return targetData
            }
            EntityType.PUFFERFISH -> {
                entityGiven as PufferFish

                // Puff state is written as an int on every save.
                targetData.set(NamespacedKey(plugin, "puffstate"), PersistentDataType.INTEGER, entityGiven.puffState)

                return targetData
            }
            EntityType.RABBIT -> {
                entityGiven as Rabbit

                // Rabbit type is written by name on every save.
                targetData.set(NamespacedKey(plugin, "rabbittype"), PersistentDataType.STRING, entityGiven.rabbitType.toString())

                return targetData
            }
            EntityType.RAVAGER -> {
                return targetData
            }
            EntityType.SALMON -> {
                return targetData
            }
            EntityType.SHEEP -> {
                entityGiven as Sheep

                // Sheared is written only when true, while color is always written. A saved sheep
                // therefore always carries a color key for the restore's ?.let parse.
                if (entityGiven.isSheared) targetData.set(NamespacedKey(plugin, "issheared"), PersistentDataType.INTEGER, 1)
                targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING, entityGiven.color.toString())

                return targetData
            }
            EntityType.SHULKER -> {
                return targetData
            }
            EntityType.SILVERFISH -> {
                return targetData
            }
            EntityType.SKELETON -> {
                return targetData
            }
            EntityType.SKELETON_HORSE -> {
                entityGiven as SkeletonHorse

                // Trap time is written on every save, zero included.
                targetData.set(NamespacedKey(plugin, "traptime"), PersistentDataType.INTEGER, entityGiven.trapTime)

                return targetData
            }
            EntityType.SLIME -> {
                entityGiven as Slime

                // Slime size is written on every save under the shared size key.
                targetData.set(NamespacedKey(plugin, "size"), PersistentDataType.INTEGER, entityGiven.size)

                return targetData
            }
            EntityType.SNOWMAN -> {
                entityGiven as Snowman

                // Written only when true.
                if (entityGiven.isDerp) targetData.set(NamespacedKey(plugin, "isderp"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.SPIDER -> {
                return targetData
            }
            EntityType.SQUID -> {
                return targetData
            }
            EntityType.STRAY -> {
                return targetData
            }
            EntityType.STRIDER -> {
                entityGiven as Strider

                // Only a shivering strider leaves a key.
                if (entityGiven.isShivering) targetData.set(NamespacedKey(plugin, "isshivering"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.TRADER_LLAMA -> {
                entityGiven as TraderLlama

                // Trader llama color uses the same key and enum text as the llama branch.
                targetData.set(NamespacedKey(plugin, "color"), PersistentDataType.STRING, entityGiven.color.toString())

                return targetData
            }
            EntityType.TROPICAL_FISH -> {
                entityGiven as TropicalFish

                // All three tropical fish values are written on every save as enum text.
                targetData.set(NamespacedKey(plugin, "pattern"), PersistentDataType.STRING, entityGiven.pattern.toString())
                targetData.set(NamespacedKey(plugin, "bodycolor"), PersistentDataType.STRING, entityGiven.bodyColor.toString())
                targetData.set(NamespacedKey(plugin, "patterncolor"), PersistentDataType.STRING, entityGiven.patternColor.toString())

                return targetData
            }
            EntityType.TURTLE -> {
                return targetData
            }
            EntityType.VEX -> {
                entityGiven as Vex

                // Only a charging vex leaves a key.
                if (entityGiven.isCharging) targetData.set(NamespacedKey(plugin, "ischarging"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.VILLAGER -> {
                entityGiven as Villager

                // All four villager values are written on every save: profession and type as text,
                // experience and level as ints.
                targetData.set(NamespacedKey(plugin, "profession"), PersistentDataType.STRING, entityGiven.profession.toString())
                targetData.set(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING, entityGiven.villagerType.toString())
                targetData.set(NamespacedKey(plugin, "villagerexperience"), PersistentDataType.INTEGER, entityGiven.villagerExperience)
                targetData.set(NamespacedKey(plugin, "villagerlevel"), PersistentDataType.INTEGER, entityGiven.villagerLevel)

                return targetData
            }
            EntityType.VINDICATOR -> {
                entityGiven as Vindicator

                // Written only when true, under the key the restore reads.
                if (entityGiven.isJohnny) targetData.set(NamespacedKey(plugin, "isjohnny"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.WANDERING_TRADER -> {
                entityGiven as WanderingTrader

                // The remaining despawn delay is written as an int on every save.
                targetData.set(NamespacedKey(plugin, "despawndelay"), PersistentDataType.INTEGER, entityGiven.despawnDelay)

                return targetData
            }
            EntityType.WITCH -> {
                return targetData
            }
            EntityType.WITHER -> {
                return targetData
            }
            EntityType.WITHER_SKELETON -> {
                return targetData
            }
            EntityType.WOLF -> {
                entityGiven as Wolf

                // Collar color is always written; isangry only for an angry wolf.
                targetData.set(NamespacedKey(plugin, "collarcolor"), PersistentDataType.STRING, entityGiven.collarColor.toString())
                if (entityGiven.isAngry) targetData.set(NamespacedKey(plugin, "isangry"), PersistentDataType.INTEGER, 1)

                return targetData
            }
            EntityType.ZOGLIN -> {
                return targetData
            }
            EntityType.ZOMBIFIED_PIGLIN -> {
                return targetData
            }
            EntityType.ZOMBIE -> {
                entityGiven as Zombie

                // Zombies store the conversion pair only while converting, matching the husk
                // branch.
                if (entityGiven.isConverting) {
                    targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER, 1)
                    targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER, entityGiven.conversionTime)
                }

                return targetData
            }
            EntityType.ZOMBIE_HORSE -> {
                return targetData
            }
            EntityType.ZOMBIE_VILLAGER -> {
                entityGiven as ZombieVillager

                // villagerProfession is written under profession, the same key the villager branch
                // uses, and the restore's zombie villager branch reads it from there. Both
                // conversion keys follow the zombie pattern.
                targetData.set(NamespacedKey(plugin, "profession"), PersistentDataType.STRING, entityGiven.villagerProfession.toString())
                targetData.set(NamespacedKey(plugin, "villagertype"), PersistentDataType.STRING, entityGiven.villagerType.toString())
                if (entityGiven.isConverting) {
                    targetData.set(NamespacedKey(plugin, "isconverting"), PersistentDataType.INTEGER, 1)
                    targetData.set(NamespacedKey(plugin, "conversiontime"), PersistentDataType.INTEGER, entityGiven.conversionTime)
                }

                return targetData
            }
            else -> {
                // An unhandled type still keeps the common keys already written above. The player
                // is told through the same language string as the restore, and the container is
                // returned with those keys.
                targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("try-get-egg-data-fail")!!))
                return targetData
            }
        }
    }
}
