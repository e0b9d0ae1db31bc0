// Stand-in for the Bukkit API: a villager.
package org.bukkit.entity;

public interface Villager extends Ageable {
    Profession getProfession();
    void setProfession(Profession profession);
    Type getVillagerType();
    void setVillagerType(Type type);
    int getVillagerExperience();
    void setVillagerExperience(int experience);
    int getVillagerLevel();
    void setVillagerLevel(int level);
    enum Profession { NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON, NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH }
    enum Type { DESERT, JUNGLE, PLAINS, SAVANNA, SNOW, SWAMP, TAIGA }
}
