// Stand-in for the Bukkit API: a cave spider.
package org.bukkit.entity;

public interface CaveSpider extends Spider {
}
