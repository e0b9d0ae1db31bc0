// Stand-in for the Bukkit API: a tropical fish.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface TropicalFish extends LivingEntity {
    Pattern getPattern();
    void setPattern(Pattern pattern);
    DyeColor getBodyColor();
    void setBodyColor(DyeColor color);
    DyeColor getPatternColor();
    void setPatternColor(DyeColor color);
    enum Pattern { KOB, SUNSTREAK, SNOOPER, DASHER, BRINELY, SPOTTY, FLOPPER, STRIPEY, GLITTER, BLOCKFISH, BETTY, CLAYFISH }
}
