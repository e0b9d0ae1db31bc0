// Stand-in for the Bukkit API: a mob with an age; a negative age is a baby.
package org.bukkit.entity;

public interface Ageable extends LivingEntity {
    int getAge();
    void setAge(int age);
    boolean isAdult();
}
