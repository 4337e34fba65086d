// Stand-in: Bukkit API; immutable, so add returns a new location.
package org.bukkit;

import org.bukkit.util.Vector;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {
    public Location add(Vector v) { return new Location(world, x + v.x(), y + v.y(), z + v.z(), yaw, pitch); }

    // Yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down.
    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public double distance(Location o) { return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z); }
}
