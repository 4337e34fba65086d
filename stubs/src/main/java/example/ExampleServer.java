// Example for the stand-in: plays the server's part in one whole fight and prints what players get.
package example;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ExampleServer {
    static final World world = new World();
    static List<String> shown = List.of();
    static int now;

    public static void main(String[] args) throws Exception {
        Player summoner = spawn(Player.class, 0), farOff = spawn(Player.class, 60);
        summoner.inventory.mainHand = new ItemStack(Material.END_STONE, 2);
        JavaPlugin.load();
        click(summoner, spawn(Endermite.class, 10));
        LivingEntity boss = (LivingEntity) world.entities.get(2);
        run(250);
        boss.setHealth(40);
        run(300);
        boss.setHealth(0);
        run(110);
    }

    static <T extends Entity> T spawn(Class<T> type, double x) { return world.spawn(new Location(world, x, 64, 0, 90, 0), type); }

    static void click(Player player, Entity endermite) {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, endermite, EquipmentSlot.HAND));
        report();
    }

    static void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            BukkitRunnable.tick(1);
            report();
        }
    }

    // Prints only what the stand-in holds that is new since the last report.
    static void report() {
        List<String> lines = new ArrayList<>();
        List<Player> players = world.getPlayers();
        for (Player p : players) {
            String who = "player " + players.indexOf(p);
            p.messages.forEach(message -> lines.add(who + " reads " + message));
            p.played.forEach(sound -> lines.add(who + " hears " + sound));
            p.stopped.forEach(sound -> lines.add(who + " stops " + sound));
        }
        Bukkit.bossBars.forEach(bar -> lines.add("boss bar at " + bar.progress + ", shown to " + bar.players.size()));
        for (Entity e : world.entities) {
            if (e instanceof ShulkerBullet bullet) lines.add("bullet aimed at player " + players.indexOf(bullet.target));
            if (e instanceof Item item) lines.add("drop: " + item.stack.getAmount() + " " + item.stack.getType());
            if (e instanceof ExperienceOrb orb) lines.add("experience orb of " + orb.experience);
        }
        List<String> old = new ArrayList<>(shown);
        lines.stream().filter(line -> !old.remove(line)).forEach(line -> System.out.println("tick " + now + ": " + line));
        shown = lines;
    }
}
