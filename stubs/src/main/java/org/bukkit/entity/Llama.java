// Stand-in for the Bukkit API: a llama.
package org.bukkit.entity;

public interface Llama extends AbstractHorse {
    Color getColor();
    void setColor(Color color);
    enum Color { CREAMY, WHITE, BROWN, GRAY }
}
