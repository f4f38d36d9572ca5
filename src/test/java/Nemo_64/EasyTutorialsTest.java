/*
 * Drives the plugin's /easyTutorials sub-commands and the /tutorial and /ca behaviour they affect,
 * on a server that ServerTest starts anew for each test. A test may first rewrite a data-folder
 * file with write(). It then types lines through run() and compares what one sender saw. Join
 * lines give a player op, listed permissions or nothing.
 */
package Nemo_64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class EasyTutorialsTest extends ServerTest {

	@Test
	void reloadTakesEditedConfigAndMessages() throws Exception {
		Player steve = join("Steve op");
		// Each file now holds a single key; the later assertions expect the reload to pick up the
		// new stop word and the new syntax message.
		write("config.yml", "arguemnt-to-stop: leave\n");
		write("messages.yml", "commands:\n  tutorial:\n    sintaxis: Say which tutorial\n");
		assertEquals(List.of("Reloading EasyTutorials...", "EasyTutorials reloaded"), run(server.console, 0, "easyTutorials reload"));
		assertEquals(List.of("Say which tutorial"), run(steve, 0, "Steve: /tutorial"));
		run(steve, 1, "Steve: /tutorial example tutorial");
		assertEquals(List.of("You left the tutorial"), run(steve, 0, "Steve: /tutorial leave"));
	}

	@Test
	void reloadTutorialsLoadsANewFile() throws Exception {
		Player steve = join("Steve op");
		// The expected "Hello Steve;bye" shows three things: %player% is filled in, the colour
		// code is dropped when the sender records the text, and only the first ';' splits the tick
		// from the action.
		write("tutorials/hello.yml", "actions:\n- '0;MESSAGE:&aHello %player%;bye'\n");
		assertEquals(List.of("Reloading the tutorials...", "Tutorials reloaded"), run(server.console, 0, "easyTutorials reloadTutorials"));
		assertEquals(List.of("Hello Steve;bye"), run(steve, 1, "Steve: /tutorial hello"));
	}

	@Test
	void createTutorialExampleWritesTheExampleAgain() throws Exception {
		File example = new File(folder, "plugins/EasyTutorials/tutorials/example tutorial.yml");
		// The delete must succeed, which proves startup wrote the file, so what the last line
		// reads is the command's new copy.
		assertTrue(example.delete());
		assertEquals(List.of("The example tutorial has been created"), run(server.console, 0, "easyTutorials createTutorialExample"));
		assertTrue(Files.readString(example.toPath()).contains("RUNCOMMAND(easyTutorials info)"));
	}

	@Test
	void infoTellsCreatorAndVersionThenChecksForUpdatesWhereAllowed() throws Exception {
		Player alex = join("Alex easyTutorials.comands.easyTutorials easyTutorials.comands.easyTutorials.info");
		// No release line has been typed, so the update address fails and the console also gets
		// the check's failure line.
		assertEquals(List.of("EasyTutorials by SampleAuthor, version 1.0", "[EasyTutorials]Could not proceed update-checking!"),
				run(server.console, 0, "easyTutorials info"));
		assertEquals(List.of("EasyTutorials by SampleAuthor, version 1.0"), run(alex, 0, "Alex: /easyTutorials info"));
	}

	@Test
	void checkUpdateTellsUpToDateNewerOrNoAnswer() throws Exception {
		assertEquals(List.of("[EasyTutorials]Could not proceed update-checking!", "Something went wrong"),
				run(server.console, 0, "easyTutorials checkUpdate"));
		assertEquals(List.of("[EasyTutorials]You have the plugin updated!"), run(server.console, 0, "release 1.0", "easyTutorials checkUpdate"));
		// The expected replies pair a trailing b with a bug-fixing update, while StartTest pairs a
		// trailing n with a content-adding one.
		assertEquals(List.of("[EasyShops]There is a new bug fixing update! (2.0b) https://www.spigotmc.org/resources/easytutorials.71195/"),
				run(server.console, 0, "release 2.0b", "easyTutorials checkUpdate"));
	}

	@Test
	void subCommandsAndCompletionsFollowPermissions() throws Exception {
		Player steve = join("Steve op");
		Player alex = join("Alex easyTutorials.comands.easyTutorials easyTutorials.comands.easyTutorials.info");
		Player bob = join("Bob");
		assertEquals(List.of("You do not have permission to do that"), run(bob, 0, "Bob: /easyTutorials info"));
		// Alex holds only the info permission, so reload gives the usage line, not the permission
		// refusal that Bob got.
		assertEquals(List.of("Use: /easyTutorials <reload|reloadTutorials|info|checkUpdate|createTutorialExample>"),
				run(alex, 0, "Alex: /easyTutorials reload"));
		assertEquals(List.of("tab: "), run(bob, 0, "Bob? /easyTutorials "));
		assertEquals(List.of("tab: info"), run(alex, 0, "Alex? /easyTutorials "));
		assertEquals(List.of("tab: reload, reloadTutorials"), run(steve, 0, "Steve? /easyTutorials re"));
	}

	@Test
	void caCountsTutorialsAndPlayersInOne() throws Exception {
		Player steve = join("Steve op");
		run(steve, 0, "Steve: /tutorial example tutorial");
		// With any argument /ca prints both counts; without one it prints nothing.
		assertEquals(List.of("1 tutorials", "1 inATutorialList"), run(steve, 0, "Steve: /ca x"));
		assertEquals(List.of(), run(steve, 0, "Steve: /ca"));
	}
}
