/*
 * Runs the compiled plug-in on the stub server and checks its logs, the per-player and server-wide
 * arrow, fireball and egg modes, arrow removal on hit, refusals, and /ad, which selects a faced
 * dispenser or switches dispenser mode. A powered dispenser is expected to shoot after 60 ticks
 * and every 200 after.
 */
package me.melnoria.AutoArrows;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoArrowsTest {
	/**
	 * What Dispenser.dispense shows for the block at 5,64,0.
	 */
	private static final String DISPENSED = "dispenser at 5,64,0 launched Arrow";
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
	void ownModesShootOnMoveAndTheirHitsExplodeOrAreRemoved() {
		assertEquals(List.of("[to p1] AutoArrows activated!", "[to p1] AutoArrows fireball mode activated!", "[to p1] AutoArrows egg mode activated!",
				"p1 launched Arrow", "p1 launched Snowball", "p1 launched Egg",
				"Arrow hit at 1,64,0", "Arrow removed", "Snowball hit at 1,64,0 burning", "explosion at 1,64,0 power 2.0", "Egg hit at 1,64,0"),
				server.line("join p1 AutoArrows.aa AutoArrows.af AutoArrows.ae", "p1 /aa", "p1 /af", "p1 /ae", "move p1", "hit"));
		assertEquals(List.of("[to p1] AutoArrows deactivated!", "[to p1] AutoArrows fireball mode deactivated!", "[to p1] AutoArrows egg mode deactivated!"),
				server.line("p1 /aa", "p1 /af", "p1 /ae", "move p1"));
	}

	@Test
	void allFlipsServerWideModesFromAPlayerOrTheConsoleForPlayersWithFireNodes() {
		assertEquals(List.of("[broadcast] AutoArrows activated!", "[broadcast] AutoArrows fireball mode activated!", "[broadcast] AutoArrows egg mode activated!",
				"p1 launched Arrow", "p1 launched Snowball", "p1 launched Egg",
				"Arrow hit at 1,64,0", "Arrow removed", "Snowball hit at 1,64,0 burning", "explosion at 1,64,0 power 2.0", "Egg hit at 1,64,0"),
				server.line("join op AutoArrows.all", "join p1 AutoArrows.fire AutoArrows.fireball AutoArrows.egg", "join p2",
						"op /aa all", "af all", "ae all", "move p1", "move p2", "hit"));
		assertEquals(List.of("[broadcast] AutoArrows deactivated!"), server.line("aa all", "move p2"));
	}

	@Test
	void aPlayersSnowballExplodesOnceForEachFireballModeAndOnlyPlayersArrowsAreRemoved() {
		// p1's own fireball mode and the server-wide one are both on at the hit, so one snowball
		// is expected to explode twice.
		assertEquals(List.of("[to p1] AutoArrows fireball mode activated!", "p1 launched Snowball", "[broadcast] AutoArrows fireball mode activated!",
				"Snowball hit at 1,64,0 burning", "explosion at 1,64,0 power 2.0", "explosion at 1,64,0 power 2.0"),
				server.line("join p1 AutoArrows.*", "p1 /af", "move p1", "af all", "hit"));
		// Powering the new dispenser fires it at once, before /aa all; its arrow has a null
		// shooter, so it lands without being removed.
		assertEquals(List.of("dispenser at 5,64,0 launched Arrow", "[broadcast] AutoArrows activated!", "Arrow hit at 5,64,0"),
				server.line("dispenser 5 64 0", "power 5 64 0", "aa all", "hit"));
	}

	@Test
	void aDeniedPlayerGetsThePermissionMessageAndOtherArgumentsOrTheConsoleAloneUsage() {
		// With only AutoArrows.fire, p1 is refused /aa all, /af and /ad with or without all; /ae
		// on gets usage, as does the console for bare ad.
		assertEquals(List.of("[to p1] You don't have permission to use /aa.", "[to p1] You don't have permission to use /af.",
				"[to p1] You don't have permission to use /ad.", "[to p1] You don't have permission to use /ad.", "[to p1] /ae [all]", "[to console] /ad [all]"),
				server.line("join p1 AutoArrows.fire", "p1 /aa all", "p1 /af", "p1 /ad all", "p1 /ad", "p1 /ae on", "ad"));
	}

	@Test
	void adTogglesTheDispenserInSightWithin50Blocks() {
		// p1 stays at 0,64,0: the dispenser 5 blocks away is added then removed, the air at 3,64,0
		// gives no message, and the one at 55,64,0 lies past 50 blocks, so getTargetBlock gives
		// air.
		assertEquals(List.of("[to p1] AutoArrows dispenser added!", "[to p1] AutoArrows dispenser removed!"),
				server.line("join p1 AutoArrows.ad", "dispenser 5 64 0", "look p1 5 64 0", "p1 /ad", "p1 /ad",
						"look p1 3 64 0", "p1 /ad", "dispenser 55 64 0", "look p1 55 64 0", "p1 /ad"));
	}

	@Test
	void adAllFlipsDispenserModeFromAPlayerOrTheConsole() {
		assertEquals(List.of("[broadcast] AutoArrows dispenser mode activated!", "[broadcast] AutoArrows dispenser mode deactivated!"),
				server.line("join op AutoArrows.alld", "op /ad all", "ad all"));
	}

	@Test
	void aPoweredSelectedDispenserDispensesAfter60TicksThenEvery200InOneTaskUntilItLosesPower() {
		assertEquals(List.of("[to p1] AutoArrows dispenser added!", DISPENSED),
				server.line("join p1 AutoArrows.ad", "dispenser 5 64 0", "look p1 5 64 0", "p1 /ad", "power 5 64 0"));
		assertEquals(List.of(), server.line("tick 59"));
		assertEquals(List.of(DISPENSED), server.line("tick 1"));
		// Powering again dispenses once and, by this expectation, starts no second task; the next
		// dispense still falls at tick 260, 200 after the first.
		assertEquals(List.of(DISPENSED), server.line("power 5 64 0"));
		assertEquals(List.of(DISPENSED), server.line("tick 200"));
		// Losing power ends the task: no dispense in 1000 ticks.
		assertEquals(List.of(), server.line("unpower 5 64 0", "tick 1000"));
		assertEquals(List.of(DISPENSED, DISPENSED), server.line("power 5 64 0", "tick 60"));
	}

	@Test
	void deselectingEndsTheTaskAndDispenserModeServesEveryDispenser() {
		// subList(1, 5) skips the added message at index 0 and checks the next four lines; any
		// after them go unchecked.
		assertEquals(List.of(DISPENSED, DISPENSED, "[to p1] AutoArrows dispenser removed!", "[to p1] AutoArrows dispenser added!"),
				server.line("join p1 AutoArrows.ad", "dispenser 5 64 0", "look p1 5 64 0", "p1 /ad", "power 5 64 0", "tick 60",
						"p1 /ad", "tick 200", "p1 /ad", "tick 1000").subList(1, 5));
		assertEquals(List.of("[broadcast] AutoArrows dispenser mode activated!", "dispenser at 7,64,0 launched Arrow", "dispenser at 7,64,0 launched Arrow"),
				server.line("ad all", "dispenser 7 64 0", "power 7 64 0", "tick 60"));
	}
}
