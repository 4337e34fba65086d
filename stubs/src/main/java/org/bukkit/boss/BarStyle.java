// Stand-in: Bukkit API.
package org.bukkit.boss;

public enum BarStyle { SEGMENTED_10 }
