// Stand-in for Vault's Economy service: the members the plugin calls (the real ones answer with an EconomyResponse).
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

	double getBalance(OfflinePlayer player);

	void depositPlayer(OfflinePlayer player, double amount);

	void withdrawPlayer(OfflinePlayer player, double amount);
}
