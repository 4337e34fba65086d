// Stand-in: Bukkit API.
package org.bukkit.entity;

public class ShulkerBullet extends Entity {
    public Entity shooter, target;

    public void setShooter(Entity shooter) { this.shooter = shooter; }
    public void setTarget(Entity target) { this.target = target; }
}
