// Stand-in for the Bukkit API: a snow golem.
package org.bukkit.entity;

public interface Snowman extends LivingEntity {
    boolean isDerp();
    void setDerp(boolean derp);
}
