// Stand-in: Bukkit API.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH(20), MOVEMENT_SPEED(0.25), ATTACK_DAMAGE(2);

    public final double defaultValue;

    Attribute(double defaultValue) { this.defaultValue = defaultValue; }
}
