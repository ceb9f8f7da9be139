/*
 * Runs the compiled plug-in on the stub server and checks, by the lines it shows, its logs, the
 * per-player /aa, /af and /ae modes, their server-wide all forms, snowball hits that burn and
 * explode, and refusal and usage messages. A projectile's hit shows only after a hit line marks it
 * landed.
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
		server = Server.start(Path.of("target/classes"));
	}

	@Test
	void logsEnableAndDisable() {
		server.stop();
		assertEquals(List.of("[AutoArrows] AutoArrows has been enabled!", "[AutoArrows] AutoArrows has been disabled!"), server.shown);
	}

	@Test
	void ownModesShootOnMoveAndOwnFireballsExplode() {
		// The one move takes p1 from 0,64,0 to 1,64,0 before the move event fires, so all three
		// projectiles launch and land there; the snowball shows as burning because its fire ticks
		// exceed zero.
		assertEquals(List.of("[to p1] AutoArrows activated!", "[to p1] AutoArrows fireball mode activated!", "[to p1] AutoArrows egg mode activated!",
				"p1 launched Arrow", "p1 launched Snowball", "p1 launched Egg",
				"Arrow hit at 1,64,0", "Snowball hit at 1,64,0 burning", "explosion at 1,64,0 power 2.0", "Egg hit at 1,64,0"),
				server.line("join p1 AutoArrows.aa AutoArrows.af AutoArrows.ae", "p1 /aa", "p1 /af", "p1 /ae", "move p1", "hit"));
		assertEquals(List.of("[to p1] AutoArrows deactivated!", "[to p1] AutoArrows fireball mode deactivated!", "[to p1] AutoArrows egg mode deactivated!"),
				server.line("p1 /aa", "p1 /af", "p1 /ae", "move p1"));
	}

	@Test
	void allFlipsServerWideModesForPlayersWithFireNodesAndTheyStackWithOwnModes() {
		assertEquals(List.of("[broadcast] AutoArrows activated!", "[broadcast] AutoArrows fireball mode activated!", "[broadcast] AutoArrows egg mode activated!",
				"[to p1] AutoArrows activated!", "p1 launched Arrow", "p1 launched Snowball", "p1 launched Arrow", "p1 launched Egg"),
				server.line("join op AutoArrows.*", "join p1 AutoArrows.aa AutoArrows.fire AutoArrows.fireball AutoArrows.egg", "join p2",
						"op /aa all", "op /af all", "op /ae all", "p1 /aa", "move p1", "move p2"));
		assertEquals(List.of("[broadcast] AutoArrows fireball mode deactivated!"), server.line("op /af all", "move p2"));
	}

	@Test
	void aSnowballExplodesOnlyWhileAFireballModeIsOn() {
		// Fireball mode is off again when this snowball lands, so it burns but is expected not to
		// explode; the next call, one move on at 2,64,0, expects both.
		assertEquals(List.of("[broadcast] AutoArrows fireball mode activated!", "op launched Snowball", "[broadcast] AutoArrows fireball mode deactivated!",
				"Snowball hit at 1,64,0 burning"), server.line("join op AutoArrows.allf AutoArrows.fireball", "op /af all", "move op", "op /af all", "hit"));
		assertEquals(List.of("[broadcast] AutoArrows fireball mode activated!", "op launched Snowball", "Snowball hit at 2,64,0 burning",
				"explosion at 2,64,0 power 2.0"), server.line("op /af all", "move op", "hit"));
	}

	@Test
	void deniedCommandsShowThePermissionMessageThenUsageAndOtherArgumentsOrTheConsoleUsage() {
		// Each usage line follows a refusal because the stub prints usage whenever the command
		// answers false; the console holds every node yet still gets usage for /af.
		assertEquals(List.of("[to p1] You don't have permission to use /aa.", "[to p1] /aa [all]", "[to p1] You don't have permission to use /af.",
				"[to p1] /af [all]", "[to p1] You don't have permission to use /ae.", "[to p1] /ae [all]", "[to p1] /aa [all]", "[to console] /af [all]"),
				server.line("join p1 AutoArrows.all", "p1 /aa", "p1 /af all", "p1 /ae", "p1 /aa on", "af all"));
	}
}
