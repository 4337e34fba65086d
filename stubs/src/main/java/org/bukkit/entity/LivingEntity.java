// Stand-in: Bukkit API.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private double health = Attribute.MAX_HEALTH.defaultValue;
    public boolean removeWhenFarAway = true;

    public double getHealth() { return health; }

    // Like the server, refuses health outside 0 to the current maximum.
    public void setHealth(double health) {
        if (health < 0 || health > getAttribute(Attribute.MAX_HEALTH).getValue()) throw new IllegalArgumentException();
        this.health = health;
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    /**
     * Eyes sit a fixed half block up here, while Bukkit uses each mob's own eye height.
     */
    public Location getEyeLocation() { return location.add(new Vector(0, 0.5, 0)); }
    public void setRemoveWhenFarAway(boolean remove) { removeWhenFarAway = remove; }
    @Override
    public boolean isDead() { return super.isDead() || health <= 0; }
}
