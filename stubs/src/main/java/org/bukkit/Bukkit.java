// Stand-in: Bukkit API and server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.boss.*;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static PluginManager pluginManager;
    public static final List<BossBar> bossBars = new ArrayList<>();

    public static PluginManager getPluginManager() { return pluginManager; }

    /**
     * Title, color and style are ignored; Bukkit's bar keeps them.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar();
        bossBars.add(bar);
        return bar;
    }
}
