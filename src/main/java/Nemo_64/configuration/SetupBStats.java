/*
 * Registers bStats metrics for the plugin with two custom charts. The Metrics library invokes
 * their callables when it collects data.
 */
package Nemo_64.configuration;

import APIs.org.bstats.bukkit.Metrics;

import Nemo_64.principal.Main;

import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SetupBStats {

	public void start(final Main main) {
		
		Metrics metrics = new Metrics(main);
		
		metrics.addCustomChart(new Metrics.SimplePie("check_for_updates_when_player_joins",new Callable<String>() {
			
			@Override
			public String call()throws Exception{
				String mode = "No data found";
				// The pie reports No data found when the key is absent; otherwise it reports
				// Enabled or Disabled from the key's boolean value.
				if(main.getConfig().contains("check-update-on-join" , true)) {
					if(main.getConfig().getBoolean("check-update-on-join")) {
						mode = "Enabled";
					}else {
						mode = "Disabled";
					}
				}
				return mode;
			}
			
		}));
		
		metrics.addCustomChart(new Metrics.SingleLineChart("players_with_perm_to_see_updates_when_join",new Callable<Integer>() {
			
			@Override
			public Integer call() throws Exception{
				int playersWithPerm = 0;
				for(Player player : Bukkit.getOnlinePlayers()) {
					// Counts online players who are operators or hold the update-notice
					// permission. Each player counts once even when both apply.
					if(player.isOp() || player.hasPermission("easyTutorials.checkUpdateOnJoin")) {
						playersWithPerm++;
					}
				}
				return playersWithPerm;
			}
		}));
	}
	
}
