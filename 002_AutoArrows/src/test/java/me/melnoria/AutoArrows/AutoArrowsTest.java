/*
 * Runs the compiled plug-in on the stub server and checks its logs, usage for refused senders, and
 * that /aa toggles a mode in which a move launches an arrow only for a player holding a node.
 */
package me.melnoria.AutoArrows;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoArrowsTest {
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Each new server's loader defines the plug-in's classes afresh, so the static instance in
		// AAObjectHolder starts new for every test.
		server = Server.start(Path.of("target/classes"));
	}

	@Test
	void logsEnableAndDisable() {
		server.stop();
		assertEquals(List.of("[AutoArrows] AutoArrows has been enabled!", "[AutoArrows] AutoArrows has been disabled!"), server.shown);
	}

	@Test
	void aaFlipsTheModeInWhichMovesOfPermittedPlayersShootArrows() {
		assertEquals(List.of("[broadcast] AutoArrows activated!", "p1 launched Arrow", "op launched Arrow"),
				server.line("join p1 AutoArrows.aa", "join op AutoArrows.*", "join p2", "p1 /aa", "move p1", "move op", "move p2"));
		assertEquals(List.of("[broadcast] AutoArrows deactivated!"), server.line("op /aa", "move p1"));
	}

	@Test
	void aaWithoutANodeOrFromTheConsoleShowsUsage() {
		assertEquals(List.of("[to p1] /aa", "[to console] /aa"), server.line("join p1", "p1 /aa", "aa"));
	}
}
