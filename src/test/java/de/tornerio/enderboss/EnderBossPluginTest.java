/*
 * Drives the plugin through whole boss fights on the project's own Bukkit classes, which record
 * what players are sent. Each test starts from a fresh load and a summon, moves time forward with
 * BukkitRunnable.tick, then checks the records. Events go through Bukkit's plugin manager, so load
 * must run before any feed. Boss bars, tasks and the plugin manager are static, and load resets
 * them, which keeps tests apart; tick counts in each test run from the summon.
 */
package de.tornerio.enderboss;

import static org.bukkit.Material.*;
import static org.bukkit.Sound.*;
import static org.bukkit.attribute.Attribute.*;
import static org.bukkit.inventory.EquipmentSlot.*;
import static org.bukkit.scheduler.BukkitRunnable.tick;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

class EnderBossPluginTest {
    private final World world = new World();
    private final Player summoner = at(Player.class, 0), farOff = at(Player.class, 40);
    /**
     * An alias of farOff's message list, so it holds both broadcasts and replies sent to farOff,
     * 30 blocks from the boss.
     */
    private final List<String> read = farOff.messages;

    /**
     * Everything spawns at y 64 with yaw 90, which faces -x, so the boss at x 10 looks toward the
     * summoner at x 0.
     */
    private <T extends Entity> T at(Class<T> type, double x) { return world.spawn(new Location(world, x, 64, 0, 90, 0), type); }
    private <T> List<T> all(Class<T> type) { return world.entities.stream().filter(type::isInstance).map(type::cast).toList(); }
    /**
     * The first endermite in world order, which is the one fed in setup, since tests spawn other
     * endermites only after it.
     */
    private Endermite boss() { return all(Endermite.class).get(0); }
    private void feed(Player player, Entity clicked, EquipmentSlot hand) {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, clicked, hand));
    }

    @BeforeEach
    void summon() throws Exception {
        summoner.inventory.mainHand = new ItemStack(END_STONE, 2);
        // load replaces the plugin manager and clears bars and tasks, so it must come before the
        // feed below.
        JavaPlugin.load();
        feed(summoner, at(Endermite.class, 10), HAND);
    }

    @Test
    void enablesFromPluginYml() throws Exception {
        List<String> log = new ArrayList<>();
        // add returns true, so the filter returns false: every message is captured and none
        // printed; setup's start message came before this filter and is missing.
        Logger.getLogger("EnderBoss").setFilter(record -> !log.add(record.getMessage()));
        JavaPlugin.load().onDisable();
        assertEquals(List.of("EndBossPlugin started!", "EndBossPlugin stopped!"), log);
    }

    @Test
    void feedingAnEndermiteSummonsTheBoss() {
        Endermite boss = boss();
        assertEquals(1, summoner.inventory.mainHand.getAmount());
        // The pack reaches farOff too, 30 blocks from the boss.
        assertEquals("[https://packs.example/MiniEndKingRessourcePack/main/EndBossPack.zip]", farOff.packs.values() + "");
        assertEquals(List.of("§5End Parasite", 100.0, 100.0, 0.3, 10.0), List.of(boss.getCustomName(), boss.getHealth(),
                boss.getAttribute(MAX_HEALTH).getValue(), boss.getAttribute(MOVEMENT_SPEED).getValue(), boss.getAttribute(ATTACK_DAMAGE).getValue()));
        assertTrue(boss.location.x() == 10 && boss.glowing && summoner.stopped.contains(SoundCategory.MUSIC));
        // The bar goes to every player, in world order.
        assertEquals(List.of(summoner, farOff), Bukkit.bossBars.get(0).players);
    }

    @Test
    void refusedFeedingsKeepTheStone() {
        Endermite other = at(Endermite.class, 20);
        farOff.inventory.mainHand = new ItemStack(END_STONE, 1);
        feed(farOff, other, HAND);
        assertEquals(List.of("§5The End Parasite is already destroying the world!"), read);
        // One tick after the death the fight has ended, so each feed below fails for its own
        // reason: off hand, an enderman, an empty hand.
        boss().setHealth(0);
        tick(1);
        feed(farOff, other, OFF_HAND);
        feed(farOff, at(Enderman.class, 20), HAND);
        feed(at(Player.class, 20), other, HAND);
        assertEquals(1, farOff.inventory.mainHand.getAmount());
        // Still one bar, so none of the three feeds summoned.
        assertEquals(1, Bukkit.bossBars.size());
    }

    @Test
    void introFollowsTheSummon() {
        // The intro starts on the 60th tick after the summon.
        tick(59);
        assertTrue(read.isEmpty());
        tick(1);
        assertEquals(List.of(ENTITY_WITHER_SPAWN, MUSIC_DRAGON), farOff.played);
        tick(90);
        assertEquals(List.of("§5The endermite was transformed!", "§aPlease set your music to 100% for a better experience.",
                "§5The future lies in the sounds of the end...."), read);
    }

    @Test
    void endermenLeaveOnlyTheNamedBossAlone() {
        Enderman enderman = at(Enderman.class, 30);
        Endermite renamed = at(Endermite.class, 30);
        // The trailing space makes the name differ from the boss's, so an enderman targeting it is
        // not cancelled.
        renamed.setCustomName("§5End Parasite ");
        var events = List.of(new EntityTargetEvent(enderman, boss()), new EntityTargetEvent(enderman, renamed),
                new EntityTargetEvent(renamed, boss()));
        events.forEach(Bukkit.getPluginManager()::callEvent);
        assertEquals(List.of(true, false, false), events.stream().map(event -> event.cancelled).toList());
    }

    @Test
    void barFollowsHealthAndBulletsHomeOnTheSummoner() {
        boss().setHealth(80);
        tick(99);
        assertTrue(all(ShulkerBullet.class).isEmpty());
        tick(1);
        ShulkerBullet bullet = all(ShulkerBullet.class).get(0);
        assertTrue(Bukkit.bossBars.get(0).progress == 0.8 && bullet.shooter == boss() && bullet.target == summoner);
        // Eye location (10, 64.5, 0) plus direction (-1, 0, ~0) from yaw 90 times 2 gives (8,
        // 64.5, 0); cos 90° is not exactly zero, hence the tolerance.
        assertEquals(0, bullet.location.distance(new Location(world, 8, 64.5, 0, 0, 0)), 1e-9);
    }

    @Test
    void belowHalfItHealsOnceThenShootsFasterUnlessAPlayerIsNear() {
        Endermite boss = boss();
        boss.setHealth(40);
        tick(1);
        // On the first tick under half, health goes from 40 to 65 and speed from 0.3 to 0.4.
        assertEquals(List.of(65.0, 0.4), List.of(boss.getHealth(), boss.getAttribute(MOVEMENT_SPEED).getValue()));
        assertEquals(List.of("§5The End King mutates..."), read);
        assertEquals(List.of(MUSIC_DISC_WARD), farOff.played);
        tick(129);
        assertTrue(farOff.stopped.isEmpty());
        tick(1);
        // The ward disc stops 130 ticks after it started.
        assertEquals(List.of(MUSIC_DISC_WARD), farOff.stopped);
        boss.setHealth(30);
        farOff.location = new Location(world, 15, 64, 0, 0, 0);
        tick(49);
        // Under half again, yet no second heal.
        assertEquals(30, boss.getHealth());
        farOff.location = new Location(world, 16, 64, 0, 0, 0);
        tick(59);
        // Bullets stay in the world, so counts add up; the test expects the second on the 240th
        // tick after the health drop.
        assertEquals(1, all(ShulkerBullet.class).size());
        tick(1);
        assertEquals(2, all(ShulkerBullet.class).size());
    }

    @Test
    void deathDropsLootEndsTheFightAndFreesTheSummon() {
        tick(200);
        Endermite boss = boss();
        // The boss leaves the world for one tick and returns; the death below is still handled.
        boss.remove();
        tick(1);
        world.entities.add(boss);
        read.clear();
        boss.setHealth(0);
        tick(1);
        assertTrue(farOff.stopped.contains(MUSIC_DRAGON) && Bukkit.bossBars.get(0).players.isEmpty());
        String drops = all(Item.class).stream().map(item -> item.stack.getAmount() + " " + item.stack.getType()).toList() + "";
        // Ranges per drop, in spawn order: 3 to 5 end stone, 2 to 3 pearls, 1 to 2 diamonds, 1 to
        // 2 chorus fruit.
        assertTrue(drops.matches("\\[[345] END_STONE, [23] ENDER_PEARL, [12] DIAMOND, [12] CHORUS_FRUIT]"), drops);
        assertEquals(75, all(ExperienceOrb.class).get(0).experience);
        tick(99);
        assertEquals(List.of("§5The End King has fallen...", "§5But he will return...", "§5Stronger than ever...", "§aTo be continued..."), read);
        assertFalse(farOff.packs.isEmpty());
        tick(300);
        // By 400 ticks after death the pack is gone, no message followed and no bullet was fired
        // after the death.
        assertTrue(read.size() == 4 && farOff.packs.isEmpty() && all(ShulkerBullet.class).size() == 2);
        // The stone left from setup allows a new summon.
        feed(summoner, at(Endermite.class, 10), HAND);
        assertEquals(2, Bukkit.bossBars.size());
    }
}
