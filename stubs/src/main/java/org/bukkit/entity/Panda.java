// Stand-in for the Bukkit API: a panda.
package org.bukkit.entity;

public interface Panda extends Animals {
    Gene getMainGene();
    void setMainGene(Gene gene);
    Gene getHiddenGene();
    void setHiddenGene(Gene gene);
    enum Gene { NORMAL, LAZY, WORRIED, PLAYFUL, BROWN, WEAK, AGGRESSIVE }
}
