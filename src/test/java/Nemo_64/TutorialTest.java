/*
 * Plays tutorials through /tutorial and checks, tick by tick, what the player is sent, since each
 * action shows up as a message such as the "teleported to" line. It also covers leaving by the
 * stop word, the refusals, tab completion of ids, and the TP rules through a tutorial file the
 * test writes.
 */
package Nemo_64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class TutorialTest extends ServerTest {

	@Test
	void playsEachActionAtItsTickThenLetsThePlayerGo() throws Exception {
		Player steve = join("Steve op");
		assertEquals(List.of(), run(steve, 0, "Steve: /tutorial example tutorial"));
		assertEquals(List.of("Welcome to the example tutorial, Steve! Type /tutorial stop to leave it"), run(steve, 1));
		assertEquals(List.of(), run(steve, 38));
		// Counting from the start command, the welcome plays at tick 1 and the sound at tick 40;
		// each later action follows 40 ticks on.
		assertEquals(List.of("sound ENTITY_PLAYER_LEVELUP 2.0 1.5", "A sound"), run(steve, 1));
		assertEquals(List.of("particle FLAME 20", "Some flames"), run(steve, 40));
		assertEquals(List.of("teleported to world_nether 0.0 69.0 0.0", "Five blocks up, in the nether"), run(steve, 40));
		assertEquals(List.of("teleported to world_nether 10.0 69.0 10.0", "To x 10, z 10"), run(steve, 40));
		assertEquals(List.of("teleported to world 0.0 64.0 0.0", "Back where you started"), run(steve, 40));
		assertEquals(List.of("100.0 1", "Here are 100 coins"), run(steve, 40));
		assertEquals(100, server.economy.getBalance(steve));
		run(steve, 40);
		assertEquals(50, server.economy.getBalance(steve));
		run(steve, 40);
		assertEquals(1000, server.economy.getBalance(steve));
		// The result is compared as a set, because the update check's line is sent from another
		// thread and may come in any order.
		assertEquals(Set.of("That was the last action", "EasyTutorials by SampleAuthor, version 1.0",
				"[EasyTutorials]Could not proceed update-checking!"), new HashSet<>(run(steve, 40)));
		assertTrue(main().inATutorialList.isEmpty());
	}

	@Test
	void stopWordEndsTheTutorial() throws Exception {
		Player steve = join("Steve op");
		run(steve, 1, "Steve: /tutorial example tutorial");
		// Had any action of the left tutorial run in these 1000 ticks, the balance would no longer
		// be 0.
		assertEquals(List.of("You left the tutorial"), run(steve, 1000, "Steve: /tutorial stop"));
		assertEquals(0, server.economy.getBalance(steve));

		// Started again before the old actions ran: only the new ones play, and the old last one lets nobody go
		run(steve, 20, "Steve: /tutorial example tutorial");
		run(steve, 0, "Steve: /tutorial stop", "Steve: /tutorial example tutorial");
		assertEquals(List.of("Welcome to the example tutorial, Steve! Type /tutorial stop to leave it",
				"sound ENTITY_PLAYER_LEVELUP 2.0 1.5", "A sound"), run(steve, 40));
		// The old run began at tick 1001, so its last action is due at 1361. The new run began at
		// 1021 and ends at 1381, and this call brings the clock to 1371.
		run(steve, 310);
		assertTrue(main().inATutorialList.containsKey(steve.getUniqueId().toString()));
	}

	@Test
	void refusesTheConsoleAWrongIdASecondTutorialAndWhoLacksAPermission() throws Exception {
		Player steve = join("Steve op");
		Player alex = join("Alex easyTutorials.comands.tutorial");
		Player bob = join("Bob");
		assertEquals(List.of("Only players can use this command"), run(server.console, 0, "tutorial example tutorial"));
		assertEquals(List.of("You do not have permission to do that"), run(bob, 0, "Bob: /tutorial example tutorial"));
		assertEquals(List.of("Use: /tutorial <id>"), run(steve, 0, "Steve: /tutorial"));
		assertEquals(List.of("There is no tutorial with that id"), run(steve, 0, "Steve: /tutorial example"));
		assertEquals(List.of("You can not play the example tutorial"), run(alex, 0, "Alex: /tutorial example tutorial"));
		run(steve, 0, "Steve: /tutorial example tutorial");
		assertEquals(List.of("You are already in a tutorial"), run(steve, 0, "Steve: /tutorial example tutorial"));

		assertTrue(new File(folder, "plugins/EasyTutorials/tutorials/example tutorial.yml").delete());
		write("tutorials/notes.txt", "not a tutorial");
		run(server.console, 0, "easyTutorials reloadTutorials");
		// With the only .yml gone and just a .txt left, no tutorial remains, so Alex gets the
		// no-tutorials line rather than the unknown-id one.
		assertEquals(List.of("There are no tutorials"), run(alex, 0, "Alex: /tutorial example tutorial"));
	}

	@Test
	void completesIdsWordByWordAndOnlyTheStopWordInATutorial() throws Exception {
		Player steve = join("Steve op");
		assertEquals(List.of("tab: example tutorial"), run(steve, 0, "Steve? /tutorial ex"));
		// After a whole first word only the id's next word is offered; a second word that matches
		// none offers nothing.
		assertEquals(List.of("tab: tutorial"), run(steve, 0, "Steve? /tutorial example t"));
		assertEquals(List.of("tab: "), run(steve, 0, "Steve? /tutorial example x"));
		run(steve, 0, "Steve: /tutorial example tutorial");
		assertEquals(List.of("tab: stop"), run(steve, 0, "Steve? /tutorial ex"));
	}

	@Test
	void teleportsByTheTpRules() throws Exception {
		// All six actions are at tick 0, so one tick plays them all in order.
		write("tutorials/tp.yml", "actions:\n- 0;TP:bed\n- '0;TP: bed'\n- 0;TP:original\n- 0;TP:world_nether,10,70,-5\n"
				+ "- 0;TP:same, ~1, ~-2\n- '0;TP: world_nether, same, 3'\n");
		start();
		Player steve = join("Steve op");
		// The player starts at world's spawn with no bed. Bed goes to the current world's spawn
		// and original to where the tutorial began. Then ~1 and ~-2 turn 10 and 70 into 11 and 68,
		// while same and an unset z keep 11 and -5.
		assertEquals(List.of("teleported to world 0.0 64.0 0.0", "teleported to world 0.0 64.0 0.0", "teleported to world 0.0 64.0 0.0",
				"teleported to world_nether 10.0 70.0 -5.0", "teleported to world_nether 11.0 68.0 -5.0",
				"teleported to world_nether 11.0 3.0 -5.0"), run(steve, 1, "Steve: /tutorial tp"));
		// Begun again at world_nether 11, 3, -5, bed now gives the nether's spawn and original
		// gives 11, 3, -5.
		assertEquals(List.of("teleported to world_nether 0.0 64.0 0.0", "teleported to world_nether 0.0 64.0 0.0",
				"teleported to world_nether 11.0 3.0 -5.0", "teleported to world_nether 10.0 70.0 -5.0",
				"teleported to world_nether 11.0 68.0 -5.0", "teleported to world_nether 11.0 3.0 -5.0"), run(steve, 1, "Steve: /tutorial tp"));
	}
}
