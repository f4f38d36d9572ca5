package Nemo_64;

import Nemo_64.principal.Main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

// Starts the stand-in server with the plugin in a temporary folder, as the README's start command does
abstract class ServerTest {

	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// A test that calls start() again gets a new server on the same folder, so files it edited
		// are read at enable.
		server = new Server(folder);
		// Lets the update check started at enable finish before the test reads any output.
		server.scheduler.waitAsync();
	}

	Main main() {
		return (Main) server.plugin;
	}

	void write(String name, String text) throws IOException {
		Files.writeString(new File(folder, "plugins/EasyTutorials/" + name).toPath(), text);
	}

	Player join(String line) throws Exception {
		server.line("join " + line);
		return server.players.get(line.split(" ")[0]);
	}

	// Types the console lines, lets the ticks pass and the asynchronous tasks end: what the sender saw meanwhile
	List<String> run(CommandSender sender, int ticks, String... lines) throws Exception {
		// Messages the sender got before this call are left out of the result.
		int seen = sender.seen.size();
		for (String line : lines) {
			server.line(line);
		}
		for (int i = 0; i < ticks; i++) {
			server.scheduler.tick();
		}
		server.scheduler.waitAsync();
		return new ArrayList<>(sender.seen.subList(seen, sender.seen.size()));
	}
}
