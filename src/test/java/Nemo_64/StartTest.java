/*
 * Checks what happens when the plugin starts: the files it writes to its data folder and refills,
 * the bStats charts it adds, and the update notice that joining players get. Calling start() again
 * builds a new server on the same folder, so a rewritten file is read as it would be on a restart.
 */
package Nemo_64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void writesItsFilesAndAddsMissingKeysBack() throws Exception {
		File data = new File(folder, "plugins/EasyTutorials");
		assertTrue(new File(data, "config.yml").isFile() && new File(data, "messages.yml").isFile());
		assertTrue(new File(data, "tutorials/example tutorial.yml").isFile());
		// No release line has been typed yet, so the start-up update check gets no answer.
		assertTrue(server.console.seen.contains("[EasyTutorials]Could not proceed update-checking!"));

		write("config.yml", "arguemnt-to-stop: leave\n");
		write("messages.yml", "commands:\n  olny-players: Players only\n");
		// Both files now hold one key each; the assertions expect that value to be kept and a
		// missing default key to be written back.
		start();
		String config = Files.readString(new File(data, "config.yml").toPath());
		String messages = Files.readString(new File(data, "messages.yml").toPath());
		assertTrue(config.contains("arguemnt-to-stop: leave") && config.contains("use-bStats: true"), config);
		assertTrue(messages.contains("olny-players: Players only") && messages.contains("no-valid-id:"), messages);
	}

	@Test
	void bStatsChartsTellTheSettingAndWhoMaySeeUpdates() throws Exception {
		join("Steve op");
		join("Alex easyTutorials.checkUpdateOnJoin");
		join("Bob");
		// Charts print 100 ticks after they are added; the 2 counts the op and the permission
		// holder but not Bob.
		assertEquals(List.of("bStats check_for_updates_when_player_joins: Enabled",
				"bStats players_with_perm_to_see_updates_when_join: 2"), run(server.console, 100));

		write("config.yml", "check-update-on-join: false\n");
		start();
		assertEquals(List.of("bStats check_for_updates_when_player_joins: Disabled",
				"bStats players_with_perm_to_see_updates_when_join: 0"), run(server.console, 100));

		write("config.yml", "use-bStats: false\n");
		start();
		assertEquals(List.of(), run(server.console, 100));
	}

	@Test
	void joiningOpsAndHoldersAreToldOfANewVersionWhileTheSettingIsOn() throws Exception {
		server.line("release 2.0n");
		Player steve = join("Steve op");
		Player alex = join("Alex easyTutorials.checkUpdateOnJoin");
		Player bob = join("Bob");
		String news = "There is a new content adding update! (2.0n) https://www.spigotmc.org/resources/easytutorials.71195/";
		// The notice comes 200 ticks after joining, not 199.
		assertEquals(List.of(), run(steve, 199));
		assertEquals(List.of(news), run(steve, 1));
		assertEquals(List.of(news), alex.seen);
		assertEquals(List.of(), bob.seen);

		write("config.yml", "check-update-on-join: false\n");
		run(server.console, 0, "easyTutorials reload");
		// Once the reload reads the setting as false, a joining op gets nothing in 200 ticks.
		assertEquals(List.of(), run(join("Dave op"), 200));
	}
}
