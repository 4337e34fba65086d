// Stand-in: Bukkit API.
package org.bukkit;

public enum Sound { ENTITY_WITHER_SPAWN, MUSIC_DRAGON, MUSIC_DISC_WARD }
