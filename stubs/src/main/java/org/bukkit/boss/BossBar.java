// Stand-in: Bukkit API.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Player;

public class BossBar {
    public final List<Player> players = new ArrayList<>();
    public double progress = 1.0;

    public void addPlayer(Player player) { players.add(player); }
    public void removeAll() { players.clear(); }

    // Like the server, refuses progress outside 0 to 1.
    public void setProgress(double progress) {
        if (progress < 0 || progress > 1) throw new IllegalArgumentException();
        this.progress = progress;
    }
}
