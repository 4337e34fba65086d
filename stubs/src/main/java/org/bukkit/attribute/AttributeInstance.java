// Stand-in: Bukkit API; no modifiers, so the value is the base value.
package org.bukkit.attribute;

public class AttributeInstance {
    private double base;

    public AttributeInstance(Attribute attribute) { base = attribute.defaultValue; }

    public void setBaseValue(double value) { base = value; }
    public double getValue() { return base; }
}
