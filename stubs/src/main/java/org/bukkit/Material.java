// Stand-in: Bukkit API.
package org.bukkit;

public enum Material { AIR, END_STONE, ENDER_PEARL, DIAMOND, CHORUS_FRUIT }
