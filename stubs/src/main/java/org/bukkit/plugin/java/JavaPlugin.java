// Stand-in: Bukkit API and server.
package org.bukkit.plugin.java;

import java.util.Properties;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class JavaPlugin {
    private Logger logger;

    public Logger getLogger() { return logger; }
    public void onEnable() { }
    public void onDisable() { }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    // Starts a fresh server and enables the main class that plugin.yml names.
    public static JavaPlugin load() throws Exception {
        Bukkit.pluginManager = new PluginManager();
        Bukkit.bossBars.clear();
        BukkitRunnable.tasks.clear();
        // Properties reads the flat "key: value" lines of plugin.yml.
        Properties yml = new Properties();
        yml.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        // Quotes around a value stay part of it here, unlike YAML.
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.logger = Logger.getLogger(yml.getProperty("name"));
        plugin.onEnable();
        return plugin;
    }
}
