// Stand-in: Bukkit API and server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<Entity> entities = new ArrayList<>();

    public List<Player> getPlayers() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }

    public Entity spawnEntity(Location loc, EntityType type) { return spawn(loc, type.entityClass); }

    public <T extends Entity> T spawn(Location loc, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.location = loc;
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Drops exactly at loc, while Bukkit adds a small random offset.
     */
    public void dropItemNaturally(Location loc, ItemStack stack) { spawn(loc, Item.class).stack = stack; }
}
