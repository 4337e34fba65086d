// Stand-in: Bukkit API; only the types that are asked for.
package org.bukkit.entity;

public enum EntityType {
    ENDERMITE(Endermite.class), ENDERMAN(Enderman.class);

    public final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) { this.entityClass = entityClass; }
}
