// Stand-in for Vault's Chat service.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {
	public abstract String getPlayerPrefix(Player player);

	public abstract String getPlayerSuffix(Player player);
}
