// Stand-in: Bukkit API.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    public Location location;
    public boolean customNameVisible, glowing;
    private String customName;

    public World getWorld() { return location.world(); }
    public Location getLocation() { return location; }
    public void remove() { getWorld().entities.remove(this); }
    public boolean isDead() { return !getWorld().entities.contains(this); }

    /**
     * Gives null for any class not listed in EntityType here; Bukkit never gives null.
     */
    public EntityType getType() { return Arrays.stream(EntityType.values()).filter(type -> type.entityClass == getClass()).findFirst().orElse(null); }

    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public void setGlowing(boolean glow) { glowing = glow; }
}
