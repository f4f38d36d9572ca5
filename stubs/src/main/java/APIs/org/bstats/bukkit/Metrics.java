// Stand-in for bStats 1.x Metrics: nothing is sent; 100 ticks after a chart is added its value is
// printed on the console as "bStats <chart id>: <value>".
package APIs.org.bstats.bukkit;

import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void addCustomChart(CustomChart chart) {
		Bukkit.getScheduler().runTaskLater(plugin, () -> {
			try {
				Bukkit.getConsoleSender().sendMessage("bStats " + chart.chartId + ": " + chart.callable.call());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, 100);
	}

	public static abstract class CustomChart {

		private final String chartId;
		private final Callable<?> callable;

		CustomChart(String chartId, Callable<?> callable) {
			this.chartId = chartId;
			this.callable = callable;
		}
	}

	public static class SimplePie extends CustomChart {

		public SimplePie(String chartId, Callable<String> callable) {
			super(chartId, callable);
		}
	}

	public static class SingleLineChart extends CustomChart {

		public SingleLineChart(String chartId, Callable<Integer> callable) {
			super(chartId, callable);
		}
	}
}
