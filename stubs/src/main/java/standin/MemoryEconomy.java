// Stand-in for an economy plugin behind Vault: a balance per player, kept in memory; each change is printed.
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {

	private final Map<UUID, Double> balances = new ConcurrentHashMap<>();

	@Override
	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	@Override
	public void depositPlayer(OfflinePlayer player, double amount) {
		setBalance(player, getBalance(player) + amount);
	}

	@Override
	public void withdrawPlayer(OfflinePlayer player, double amount) {
		// No funds check and no EconomyResponse back, unlike Vault, so balances may go negative.
		setBalance(player, getBalance(player) - amount);
	}

	private void setBalance(OfflinePlayer player, double balance) {
		balances.put(player.getUniqueId(), balance);
		System.out.println("[economy] " + player.getName() + " has " + balance);
	}
}
