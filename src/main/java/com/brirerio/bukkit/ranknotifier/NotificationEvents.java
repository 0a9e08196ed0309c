/*
 * Rewrites the login-kick, join and quit messages for players who hold the ranknotifier.message
 * permission, using templates from the plugin config. Each handler first looks up the Vault
 * Permission and Chat services into shared static fields and leaves the event unchanged if either
 * is missing. It then fills the template's %name%, %displayname%, %prefix%, %suffix% and %group%
 * placeholders from the player, the Vault chat metadata and the primary permission group. Finally
 * it translates '$' colour codes.
 */
package com.brirerio.bukkit.ranknotifier;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;

public class NotificationEvents implements Listener {
	private RankNotifier plugin;
	
	public NotificationEvents(RankNotifier plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Shared static handle that is overwritten on every event, and set back to null whenever no
	 * Permission provider is registered.
	 */
	public static Permission perms = null;
	/**
	 * Callers ignore the returned flag and test the perms field directly.
	 */
	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = plugin.getServer().getServicesManager().getRegistration(Permission.class);
		perms = rsp == null ? null : rsp.getProvider();
		if (perms != null) {
			return true;
		} else {
			return false;
		}
	
	}

	/**
	 * Unlike perms, this is only assigned when a provider is found, so a previously found Chat
	 * provider stays in place if a later lookup returns nothing.
	 */
	public static Chat chat = null;

	private boolean setupChat()
	{
	    RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
	    if (chatProvider != null) {
	        chat = chatProvider.getProvider();
	    }

	    if (chat != null) {
	    	return true;
	    } else {
	    	return false;
	    }
	}
	
	@EventHandler
	public void onPlayerLoginEvent(PlayerLoginEvent event){
		// Services are looked up again on each event rather than once, so a Vault provider
		// registered after this listener is still picked up.
		setupPermissions();
		setupChat();
		if (perms == null || chat == null) {
			return;
		}
		Player p = event.getPlayer();
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
		String prefix = chat.getPlayerPrefix(p);
		String suffix = chat.getPlayerSuffix(p);
		// Only the full-server and whitelist kick results get a custom message, and only for
		// players with the permission; every other result keeps its default kick text.
		if(event.getResult().equals(PlayerLoginEvent.Result.KICK_FULL) && p.hasPermission("ranknotifier.message")){
			String kickMsg = plugin.getConfig().getString("FullMessage");
			kickMsg = kickMsg.replace("%name%", pl);
			// The regex turns '&' followed by a lowercase hex digit into the section sign and that
			// digit; for example "&cAdmin" becomes "§cAdmin", while "&C" or "&l" stay as they are.
			kickMsg = kickMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			kickMsg = kickMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			kickMsg = kickMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			kickMsg = kickMsg.replace("%group%", playerGroup);
			// This runs after substitution, so '$' codes written in the template and any '$' codes
			// inside the substituted values both become colour codes.
			kickMsg=ChatColor.translateAlternateColorCodes('$', kickMsg);
			event.setKickMessage(kickMsg);
		}
		if(event.getResult().equals(PlayerLoginEvent.Result.KICK_WHITELIST) && p.hasPermission("ranknotifier.message")){
			String kickMsg = plugin.getConfig().getString("WhitelistMessage");
			kickMsg = kickMsg.replace("%name%", pl);
			kickMsg = kickMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			kickMsg = kickMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			kickMsg = kickMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			kickMsg = kickMsg.replace("%group%", playerGroup);
			kickMsg=ChatColor.translateAlternateColorCodes('$', kickMsg);
			event.setKickMessage(kickMsg);
		}
	}
	
	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent event){
		setupPermissions();
		setupChat();
		if (perms == null || chat == null) {
			return;
		}
		Player p = event.getPlayer();
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
		String prefix = chat.getPlayerPrefix(p);
		String suffix = chat.getPlayerSuffix(p);
			// Players without the permission keep the server's default join message.
			if(p.hasPermission("ranknotifier.message")){
				String joinMsg = plugin.getConfig().getString("JoinMessage");
				joinMsg = joinMsg.replace("%name%", pl);
				joinMsg = joinMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "\u00a7$2"));
				joinMsg = joinMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
				joinMsg = joinMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
				joinMsg = joinMsg.replace("%group%", playerGroup);
				joinMsg=ChatColor.translateAlternateColorCodes('$', joinMsg);
				event.setJoinMessage(joinMsg);
		}
	}
	
	@EventHandler
	public void onPlayerLeaveEvent(PlayerQuitEvent event){
		setupPermissions();
		setupChat();
		if (perms == null || chat == null) {
			return;
		}
		Player p = event.getPlayer();
		String pl = p.getName();
		String playerGroup = perms.getPrimaryGroup(p);
		String prefix = chat.getPlayerPrefix(p);
		String suffix = chat.getPlayerSuffix(p);
		if(p.hasPermission("ranknotifier.message")){
			// The quit handler reads the LeaveMessage config key, and applies the same placeholder
			// and colour steps as the join handler.
			String leaveMsg = plugin.getConfig().getString("LeaveMessage");
			leaveMsg = leaveMsg.replace("%name%", pl);
			leaveMsg = leaveMsg.replace("%displayname%", p.getDisplayName().replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			leaveMsg = leaveMsg.replace("%prefix%", prefix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			leaveMsg = leaveMsg.replace("%suffix%", suffix.replaceAll("(&([a-f0-9]))", "\u00a7$2"));
			leaveMsg = leaveMsg.replace("%group%", playerGroup);
			leaveMsg=ChatColor.translateAlternateColorCodes('$', leaveMsg);
			event.setQuitMessage(leaveMsg);
		}
	}
}
