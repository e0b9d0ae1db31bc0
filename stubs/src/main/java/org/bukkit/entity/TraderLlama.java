// Stand-in for the Bukkit API: a trader llama.
package org.bukkit.entity;

public interface TraderLlama extends Llama {
}
