/*
 * Turns an endermite into a boss fight when a player right-clicks one while holding end stone, and
 * runs that fight from scheduled tasks. The feed handler uses up one item and sends a resource
 * pack to the world's players. It then replaces the clicked mite with a stronger named one and
 * hands it to setupBoss. setupBoss shows a bar, schedules intro sounds and messages, and starts a
 * per-tick task that tracks health, heals the boss once, fires homing bullets and, on death, drops
 * loot and clears everything. The shared bossActive flag allows only one boss at a time, and the
 * target handler keeps endermen off any mite with the boss name.
 */
package de.tornerio.enderboss;

import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.attribute.Attribute;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.entity.ShulkerBullet;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class EnderBossPlugin extends JavaPlugin implements Listener {
    /**
     * A fixed id, so the pack added on spawn can be removed by the same id after the boss dies.
     */
    private static final UUID RESOURCE_PACK_ID = UUID.fromString("d8c22f7d-8c45-4fd2-9d6f-2a46b3d5a8c1");
    /**
     * Set when a boss spawns and cleared only in the death branch of the tick task; both the feed
     * handler and the delayed pack removal read it.
     */
    private boolean bossActive = false;
    /**
     * Holds the latest boss's bar so onDisable can hide it, because the plugin's tasks stop on
     * disable and would otherwise leave the bar showing.
     */
    private BossBar bossBar;

    @Override
    public void onEnable() {
        getLogger().info("EndBossPlugin started!");
        // This class is both the plugin and the listener, so registering itself lets its two
        // @EventHandler methods receive events.
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        getLogger().info("EndBossPlugin stopped!");
        // Tasks stop with the plugin, so a bar still shown is cleared here.
        if (bossBar != null) bossBar.removeAll();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Treats every command as handled without acting on it; returning true keeps Bukkit from
        // sending a usage message.
        return true;
    }

    private void sendBossMessage(Endermite boss, String message) {
        // The recipients are the players in the boss's world at the moment of sending, so delayed
        // messages also reach players who arrived later.
        for (Player p : boss.getWorld().getPlayers()) {
            p.sendMessage(message);
        }
    }

    @EventHandler
    public void onFeedEndermite(PlayerInteractEntityEvent event) {
        // This event fires once for each hand, so accepting only HAND handles each click once and
        // matches the main-hand item read below.
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (!(event.getRightClicked() instanceof Endermite)) return;
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item.getType() != Material.END_STONE) return;
        // This check comes after the item test, so other clicks get no message, and before the
        // item is taken, so nothing is used up while a boss lives.
        if (bossActive) {
            player.sendMessage("§5The End Parasite is already destroying the world!");
            return;
        }
        // Takes one item from the held stack, for example 5 becomes 4; a stack of 1 drops to 0,
        // which empties the slot.
        item.setAmount(item.getAmount() - 1);

        for (Player p : player.getWorld().getPlayers()) {
            // Sent with no hash and no prompt, and force set to false, so each player may decline
            // the pack.
            p.addResourcePack(RESOURCE_PACK_ID, "https://packs.example/MiniEndKingRessourcePack/main/EndBossPack.zip", null, null, false);
        }

        Endermite endermite = (Endermite) event.getRightClicked();
        Location loc = endermite.getLocation();
        endermite.remove();

        // The boss is a freshly spawned entity at the clicked mite's spot, so nothing of the
        // original mite carries over.
        Endermite boss = (Endermite) player.getWorld().spawnEntity(loc, EntityType.ENDERMITE);
        bossActive = true;
        // Stops the boss from despawning when no player is near it.
        boss.setRemoveWhenFarAway(false);
        boss.getAttribute(Attribute.MOVEMENT_SPEED).setBaseValue(0.3);
        boss.setCustomName("§5End Parasite");
        boss.setCustomNameVisible(true);
        // The maximum is raised before setHealth, because Bukkit rejects a health above the
        // current maximum.
        boss.getAttribute(Attribute.MAX_HEALTH).setBaseValue(100.0);
        boss.setHealth(100.0);
        boss.getAttribute(Attribute.ATTACK_DAMAGE).setBaseValue(10.0);
        boss.setGlowing(true);

        // The feeding player is passed on and stays the bullet target for the whole fight.
        setupBoss(boss, player);

        player.stopSound(SoundCategory.MUSIC);
    }

    @EventHandler
    public void onEndermanTarget(EntityTargetEvent event) {
        // The boss is recognised only by its custom name, so any endermite given this exact name
        // is also shielded from endermen.
        if (event.getTarget() instanceof Endermite) {
            Endermite target = (Endermite) event.getTarget();
            if (target.getCustomName() != null &&
                    target.getCustomName().equals("§5End Parasite") &&
                    event.getEntity().getType() == EntityType.ENDERMAN) {
                event.setCancelled(true);
            }
        }
    }

    private void setupBoss(Endermite boss, Player player) {
        // This local shadows the field; the tasks capture the local bar, while the field is
        // overwritten by each new boss.
        BossBar bossBar = Bukkit.createBossBar("§5End Parasite", BarColor.PURPLE, BarStyle.SEGMENTED_10);
        this.bossBar = bossBar;
        // The player list is filled once, so players who enter the world later don't see the bar.
        for (Player p : boss.getWorld().getPlayers()) {
            bossBar.addPlayer(p);
        }
        bossBar.setProgress(1.0);

        // The intro starts 60 ticks after spawn, and its two follow-up messages arrive 30 and 60
        // ticks after that, which is ticks 90 and 120.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player p : boss.getWorld().getPlayers()) {
                    p.playSound(p, Sound.ENTITY_WITHER_SPAWN, SoundCategory.MUSIC, 2.0f, 1.0f);
                }
                for (Player p : boss.getWorld().getPlayers()) {
                    p.playSound(p, Sound.MUSIC_DRAGON, SoundCategory.MUSIC, 7.0f, 1.0f);
                }
                sendBossMessage(boss, "§5The endermite was transformed!");
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        sendBossMessage(boss, "§aPlease set your music to 100% for a better experience.");
                    }
                }.runTaskLater(EnderBossPlugin.this, 30L);
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        sendBossMessage(boss, "§5The future lies in the sounds of the end....");
                    }
                }.runTaskLater(EnderBossPlugin.this, 60L);
            }
        }.runTaskLater(this, 60L);

        // Runs every tick from now on; phase2Healed and tickCounter belong to this boss alone.
        new BukkitRunnable() {
            boolean phase2Healed = false;
            int tickCounter = 0;

            @Override
            public void run() {
                // The death branch ends with cancel(), so it runs only once.
                if (boss.isDead() && boss.getHealth() <= 0) {
                    bossActive = false;
                    for (Player p : boss.getWorld().getPlayers()) {
                        p.stopSound(Sound.MUSIC_DRAGON, SoundCategory.MUSIC);
                    }
                    bossBar.removeAll();
                    // The pack is removed 100 ticks (about 5 seconds) later, after the music has
                    // been stopped and the bar cleared, unless a new boss is active.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // If a new boss has started within these 100 ticks, it is using the
                            // pack, so the pack is kept.
                            if (bossActive) return;
                            for (Player p : boss.getWorld().getPlayers()) {
                                p.removeResourcePack(RESOURCE_PACK_ID);
                            }
                        }
                    }.runTaskLater(EnderBossPlugin.this, 100L);

                    Random random = new Random();
                    // nextInt(n) returns 0 to n-1, so the drops are 3–5 end stone, 2–3 pearls, 1–2
                    // diamonds and 1–2 chorus fruit.
                    boss.getWorld().dropItemNaturally(boss.getLocation(), new ItemStack(Material.END_STONE, 3 + random.nextInt(3)));
                    boss.getWorld().dropItemNaturally(boss.getLocation(), new ItemStack(Material.ENDER_PEARL, 2 + random.nextInt(2)));
                    boss.getWorld().dropItemNaturally(boss.getLocation(), new ItemStack(Material.DIAMOND, 1 + random.nextInt(2)));
                    boss.getWorld().dropItemNaturally(boss.getLocation(), new ItemStack(Material.CHORUS_FRUIT, 1 + random.nextInt(2)));
                    boss.getWorld().spawn(boss.getLocation(), ExperienceOrb.class).setExperience(75);

                    // The death messages follow at 0, 30, 60 and 90 ticks.
                    sendBossMessage(boss, "§5The End King has fallen...");
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            sendBossMessage(boss, "§5But he will return...");
                        }
                    }.runTaskLater(EnderBossPlugin.this, 30L);
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            sendBossMessage(boss, "§5Stronger than ever...");
                        }
                    }.runTaskLater(EnderBossPlugin.this, 60L);
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            sendBossMessage(boss, "§aTo be continued...");
                        }
                    }.runTaskLater(EnderBossPlugin.this, 90L);

                    cancel();
                    return;
                }
                // Removed but alive, as when its chunk unloads: not a death, so it waits.
                if (boss.isDead()) return;

                // The counter only advances on ticks when the boss is alive and loaded, so the
                // shot timing pauses while it is unloaded.
                tickCounter++;
                double health = boss.getHealth();
                double maxHealth = boss.getAttribute(Attribute.MAX_HEALTH).getValue();
                // For example, 40 health of 100 gives 0.4, which is below the 0.5 threshold.
                double healthPercent = health / maxHealth;

                bossBar.setProgress(healthPercent);

                // Fires once, the first time health drops below half. It raises speed from 0.3 to
                // 0.4 and heals a quarter of max, so 45 becomes 70, capped at max by Math.min.
                if (healthPercent < 0.5 && !phase2Healed) {
                    boss.getAttribute(Attribute.MOVEMENT_SPEED).setBaseValue(0.4);
                    double newHealth = Math.min(maxHealth, health + maxHealth * 0.25);
                    boss.setHealth(newHealth);
                    sendBossMessage(boss, "§5The End King mutates...");
                    for (Player p : boss.getWorld().getPlayers()) {
                        p.playSound(p, Sound.MUSIC_DISC_WARD, SoundCategory.MUSIC, 2.5f, 1.0f);
                    }
                    // The disc track is stopped after 130 ticks.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            for (Player p : boss.getWorld().getPlayers()) {
                                p.stopSound(Sound.MUSIC_DISC_WARD, SoundCategory.MUSIC);
                            }
                        }
                    }.runTaskLater(EnderBossPlugin.this, 130L);
                    phase2Healed = true;
                }

                // Fire a homing bullet periodically (faster below half health) unless a player is close
                if (tickCounter % (healthPercent < 0.5 ? 60 : 100) == 0) {
                    boolean playerNearby = false;
                    for (Player p : boss.getWorld().getPlayers()) {
                        if (boss.getLocation().distance(p.getLocation()) <= 5) {
                            playerNearby = true;
                            break;
                        }
                    }

                    // Any player in the world within 5 blocks skips this shot; the return ends
                    // this tick's run, and the next try comes at the next multiple.
                    if (playerNearby) return;

                    // The bullet appears two blocks ahead of the boss's eyes, along the direction
                    // it faces.
                    Location spawnLoc = boss.getEyeLocation().add(boss.getLocation().getDirection().multiply(2));
                    ShulkerBullet bullet = boss.getWorld().spawn(spawnLoc, ShulkerBullet.class);
                    bullet.setShooter(boss);
                    // The bullet homes in on the feeding player, not on whoever is closest.
                    bullet.setTarget(player);
                }
            }
        }.runTaskTimer(this, 0L, 1L);
    }
}
