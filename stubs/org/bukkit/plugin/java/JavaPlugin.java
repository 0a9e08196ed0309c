// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	/**
	 * Loaded from the classpath, not Bukkit's data folder.
	 */
	private final FileConfiguration config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"));

	public abstract void onEnable();

	public Server getServer() { return Bukkit.getServer(); }
	public FileConfiguration getConfig() { return config; }
}
