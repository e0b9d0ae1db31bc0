// Stand-in for the Bukkit API: a world that holds blocks and entities and records the sounds and
// particles played in it. Every entity but a player is one Proxy of its type's interface.
package org.bukkit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Sound> playedSounds = new ArrayList<>();
    private final List<Particle> spawnedParticles = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Entity spawnEntity(Location location, EntityType type, boolean randomizeData) {
        // randomizeData is ignored and the proxy's setters store any value unchecked, while
        // Bukkit's setHealth, for one, rejects health outside zero to the maximum.
        Entity entity = (Entity) Proxy.newProxyInstance(World.class.getClassLoader(),
                new Class<?>[] {type.getEntityClass()}, new EntityState(type, location));
        entities.add(entity);
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        Item dropped = (Item) spawnEntity(location, EntityType.DROPPED_ITEM, false);
        dropped.setItemStack(item.clone());
        return dropped;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only the sound is recorded; location, volume and pitch are ignored, where Bukkit plays
        // it to nearby players.
        playedSounds.add(sound);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        // Only the particle is recorded; location, count and offsets are ignored.
        spawnedParticles.add(particle);
    }

    public List<Sound> getPlayedSounds() {
        return playedSounds;
    }

    public List<Particle> getSpawnedParticles() {
        return spawnedParticles;
    }

    /**
     * Serves an entity's interface by method name: a setter stores a value, and a getter, is or has
     * reads it back ("setHasNectar" and "hasNectar" share "Nectar"). A value never set reads as Java's
     * default, an enum's first constant, health 20, or for an inventory an empty one.
     */
    private final class EntityState implements InvocationHandler {
        private final EntityType type;
        private final Location location;
        private final Map<String, Object> values = new HashMap<>();

        EntityState(EntityType type, Location location) {
            this.type = type;
            this.location = location;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            Class<?> returned = method.getReturnType();
            switch (name) {
                case "getType": return type;
                case "getWorld": return World.this;
                case "getLocation": return location;
                case "remove": entities.remove(proxy); return null;
                case "isAdult": return !(values.get("Age") instanceof Integer age && age < 0);
                case "isEmpty": return values.values().stream().allMatch(value -> value == null);
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type + (values.isEmpty() ? "" : " " + values);
                default: break;
            }
            String property = name.replaceFirst("^(set|get|is|has)", "").replaceFirst("^(Is|Has)(?=[A-Z])", "");
            if (name.startsWith("set") && args != null && args.length == 1) {
                values.put(property, args[0]);
                return null;
            }
            if (values.containsKey(property)) {
                return values.get(property);
            }
            if (returned == HorseInventory.class) {
                Object inventory = Proxy.newProxyInstance(World.class.getClassLoader(),
                        new Class<?>[] {HorseInventory.class}, new EntityState(type, location));
                values.put(property, inventory);
                return inventory;
            }
            if (returned == double.class) {
                // Every type reads health 20 until set, while a new Bukkit mob starts at its own
                // type's health.
                return "Health".equals(property) ? 20.0 : 0.0;
            }
            if (returned == boolean.class) return false;
            if (returned == int.class) return 0;
            if (returned == float.class) return 0F;
            if (returned.isEnum()) return returned.getEnumConstants()[0];
            return null;
        }
    }
}
