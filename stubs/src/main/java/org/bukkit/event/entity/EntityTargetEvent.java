// Stand-in: Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent {
    private final Entity entity, target;
    public boolean cancelled;

    public EntityTargetEvent(Entity entity, Entity target) { this.entity = entity; this.target = target; }

    public Entity getEntity() { return entity; }
    public Entity getTarget() { return target; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
