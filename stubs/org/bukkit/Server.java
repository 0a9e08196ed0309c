// Stand-in for a Bukkit server and Vault: runs one player's events.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
	private final ServicesManager servicesManager = new ServicesManager();
	private final PluginManager pluginManager = new PluginManager();

	public ServicesManager getServicesManager() { return servicesManager; }
	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Unlike Bukkit's Server interface, this has a main that enables the plugin named in
	 * plugin.yml, registers Vault services from args, then fires login and, if ALLOWED, join and
	 * quit.
	 */
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
		server.servicesManager.register(Permission.class, new Permission() {
			public String getPrimaryGroup(Player player) { return args[2]; }
		});
		server.servicesManager.register(Chat.class, new Chat() {
			public String getPlayerPrefix(Player player) { return args[3]; }
			public String getPlayerSuffix(Player player) { return args[4]; }
		});
		Player player = new Player() {
			public String getName() { return args[0]; }
			public String getDisplayName() { return args[1]; }
			public boolean hasPermission(String name) { return Arrays.asList(args).subList(6, args.length).contains(name); }
		};
		server.call(new PlayerLoginEvent(player, PlayerLoginEvent.Result.valueOf(args[5])));
		if (args[5].equals("ALLOWED")) {
			server.call(new PlayerJoinEvent(player, args[0] + " joined the game"));
			server.call(new PlayerQuitEvent(player, args[0] + " left the game"));
		}
	}

	private void call(PlayerEvent event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		System.out.println(event.getMessage());
	}
}
