// Stand-in: Bukkit API; records what the player was sent.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {
    public final PlayerInventory inventory = new PlayerInventory();
    public final List<String> messages = new ArrayList<>();
    public final List<Sound> played = new ArrayList<>();
    public final List<Object> stopped = new ArrayList<>();
    public final Map<UUID, String> packs = new HashMap<>();

    public void sendMessage(String message) { messages.add(message); }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Keeps only the url by id; hash, prompt and force are ignored.
     */
    public void addResourcePack(UUID id, String url, byte[] hash, String prompt, boolean force) { packs.put(id, url); }
    public void removeResourcePack(UUID id) { packs.remove(id); }
    /**
     * Only the sound is kept.
     */
    public void playSound(Entity at, Sound sound, SoundCategory category, float volume, float pitch) { played.add(sound); }
    public void stopSound(SoundCategory category) { stopped.add(category); }
    public void stopSound(Sound sound, SoundCategory category) { stopped.add(sound); }
}
