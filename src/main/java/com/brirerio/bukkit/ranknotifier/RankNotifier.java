/*
 * Registers a NotificationEvents listener, built with this plugin, when the server enables it.
 */
package com.brirerio.bukkit.ranknotifier;

import org.bukkit.plugin.java.JavaPlugin;

public class RankNotifier extends JavaPlugin {
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new NotificationEvents(this), this);
	}
}
