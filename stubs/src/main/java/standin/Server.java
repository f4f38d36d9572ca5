// Stand-in for a Minecraft server (Bukkit/Spigot): loads the plugin that plugin.yml on the classpath names,
// gives it plugins/<name> under its folder, enables it, and takes console lines (see line()). Its scheduler
// ticks 20 times a second when it runs from main(); the tests call tick() themselves.
// It also stands in for Spigot's update API (https://api.spigotmc.org/legacy/update.php), inside the JVM:
// it answers with the version of the last "release VERSION" line; before one, and for any other https
// address, it answers as an unreachable host does. Nothing leaves this machine.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private static final Pattern PLAYER_LINE = Pattern.compile("(\\S+)([:?]) /(.*)");
	private static boolean answeringSpigot;

	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final CommandSender console = new CommandSender("CONSOLE");
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, World> worlds = new LinkedHashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final ServicesManager services = new ServicesManager();
	public final MemoryEconomy economy = new MemoryEconomy();
	public final JavaPlugin plugin;
	private volatile String release;

	public Server(File folder) throws ReflectiveOperationException {
		// Each new Server replaces the one Bukkit's static calls reach, where Bukkit.setServer
		// refuses a second server.
		Bukkit.server = this;
		answerSpigot();
		worlds.put("world", new World("world"));
		worlds.put("world_nether", new World("world_nether"));
		services.register(Economy.class, economy);
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	// join NAME [op] [permission ...] | NAME: /command args | NAME? /partial command | release VERSION | stop
	// | any other line: a console command
	public void line(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		Matcher typed = PLAYER_LINE.matcher(line);
		if (words[0].equals("join")) {
			Player player = new Player(words[1], worlds.get("world").getSpawnLocation());
			for (int i = 2; i < words.length; i++) {
				if (words[i].equals("op")) {
					player.op = true;
				} else {
					player.permissions.add(words[i]);
				}
			}
			players.put(player.getName(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("release")) {
			release = words[1];
		} else if (line.equals("stop")) {
			// Stop only calls onDisable, and players, tasks and commands stay, where a real server
			// shuts down.
			plugin.onDisable();
		} else if (typed.matches() && typed.group(2).equals(":")) {
			dispatch(players.get(typed.group(1)), typed.group(3));
		} else if (typed.matches()) {
			Player player = players.get(typed.group(1));
			String[] args = typed.group(3).split(" ", -1);
			PluginCommand command = plugin.getCommand(args[0]);
			// Only the completer the plugin set is asked. Bukkit would also ask an executor that
			// is a TabCompleter, and otherwise offer online player names.
			List<String> completions = command == null ? List.of() : command.tabComplete(player, args[0], Arrays.copyOfRange(args, 1, args.length));
			player.sendMessage("tab: " + String.join(", ", completions));
		} else {
			dispatch(console, line);
		}
	}

	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// Unlike Bukkit, no plugin.yml permission is checked first, and a false result sends no
		// usage message.
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private static synchronized void answerSpigot() {
		if (answeringSpigot) {
			return;
		}
		answeringSpigot = true;
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				String version = Bukkit.server.release;
				if (version == null || !(url.getHost() + url.getPath()).equals("api.spigotmc.org/legacy/update.php")) {
					throw new UnknownHostException(url.getHost());
				}
				return new URLConnection(url) {
					@Override
					public void connect() {
					}

					@Override
					public InputStream getInputStream() {
						return new ByteArrayInputStream(version.getBytes());
					}
				};
			}
		});
	}

	public static void main(String[] args) throws Exception {
		ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
		Server server = mainThread.submit(() -> new Server(new File("."))).get();
		mainThread.scheduleAtFixedRate(server.scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
			String next = line == null ? "stop" : line;
			mainThread.submit(() -> {
				try {
					server.line(next);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).get();
		} while (line != null && !line.equals("stop"));
		System.exit(0);
	}
}
