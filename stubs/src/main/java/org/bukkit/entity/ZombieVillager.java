// Stand-in for the Bukkit API: a zombie villager.
package org.bukkit.entity;

public interface ZombieVillager extends Zombie {
    Villager.Profession getVillagerProfession();
    void setVillagerProfession(Villager.Profession profession);
    Villager.Type getVillagerType();
    void setVillagerType(Villager.Type type);
}
