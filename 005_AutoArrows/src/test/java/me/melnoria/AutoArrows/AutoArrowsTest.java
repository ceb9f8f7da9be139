/*
 * Runs the compiled plug-in on the stub server and checks, by the lines it shows, its logs, the
 * per-player and server-wide arrow, fireball, egg and snowball modes, refusals for players and a
 * command block, and /ad, which toggles a faced dispenser or dispenser mode and keeps a selected,
 * powered one shooting every 200 ticks until deselected.
 */
package me.melnoria.AutoArrows;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoArrowsTest {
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
				"[to p1] AutoArrows snowball mode activated!", "p1 launched Arrow", "p1 launched Snowball", "p1 launched Egg", "p1 launched Snowball",
				"Arrow hit at 1,64,0", "Arrow removed", "Snowball hit at 1,64,0 burning", "explosion at 1,64,0 power 2.0", "Egg hit at 1,64,0",
				"Snowball hit at 1,64,0"),
				server.line("join p1 AutoArrows.aa AutoArrows.af AutoArrows.ae AutoArrows.as", "p1 /aa", "p1 /af", "p1 /ae", "p1 /as", "move p1", "hit"));
		// The arrow was removed on its hit, so index 0 holds the fireball-mode snowball, whose
		// fire ticks are expected to be 999999.
		assertEquals(999999, server.getWorld().entities.get(0).fireTicks);
		assertEquals(List.of("[to p1] AutoArrows deactivated!", "[to p1] AutoArrows fireball mode deactivated!", "[to p1] AutoArrows egg mode deactivated!",
				"[to p1] AutoArrows snowball mode deactivated!"), server.line("p1 /aa", "p1 /af", "p1 /ae", "p1 /as", "move p1"));
	}

	@Test
	void allFlipsServerWideModesFromAPlayerTheConsoleOrACommandBlockForPlayersWithFireNodes() {
		assertEquals(List.of("[broadcast] AutoArrows activated!", "[broadcast] AutoArrows fireball mode activated!", "[broadcast] AutoArrows egg mode activated!",
				"[broadcast] AutoArrows snowball mode activated!", "p1 launched Arrow", "p1 launched Snowball", "p1 launched Egg", "p1 launched Snowball",
				"Arrow hit at 1,64,0", "Arrow removed", "Snowball hit at 1,64,0 burning", "explosion at 1,64,0 power 2.0", "Egg hit at 1,64,0",
				"Snowball hit at 1,64,0"),
				server.line("join op AutoArrows.alls", "join p1 AutoArrows.fire AutoArrows.fireball AutoArrows.egg AutoArrows.snowball", "join p2",
						"aa all", "af all", "ae all", "op /as all", "move p1", "move p2", "hit"));
		assertEquals(List.of("[broadcast] AutoArrows snowball mode deactivated!"), server.line("as all", "move p2"));
		// A sender that is neither player nor console, holding only AutoArrows.alle, so it may
		// switch egg mode but not arrow mode.
		CommandSender commandBlock = new CommandSender() {
			public void sendMessage(String message) {
				server.show("[to command block] " + message);
			}

			public Server getServer() {
				return server;
			}

			public boolean hasPermission(String node) {
				return node.equals("AutoArrows.alle");
			}
		};
		server.dispatchCommand(commandBlock, "ae all");
		server.dispatchCommand(commandBlock, "aa all");
		// Only the last two shown lines are compared: egg mode switching off and the refusal of aa
		// all.
		assertEquals(List.of("[broadcast] AutoArrows egg mode deactivated!", "[to command block] You don't have permission to use /aa."),
				server.shown.subList(server.shown.size() - 2, server.shown.size()));
	}

	@Test
	void aPlayersSnowballExplodesOnceForEachFireballModeAndOnlyPlayersArrowsAreRemoved() {
		assertEquals(List.of("[to p1] AutoArrows fireball mode activated!", "p1 launched Snowball", "[broadcast] AutoArrows fireball mode activated!",
				"Snowball hit at 1,64,0 burning", "explosion at 1,64,0 power 2.0", "explosion at 1,64,0 power 2.0"),
				server.line("join p1 AutoArrows.*", "p1 /af", "move p1", "af all", "hit"));
		// The dispensed arrow has a null shooter and is expected not to be removed after its hit.
		assertEquals(List.of(DISPENSED, "[broadcast] AutoArrows activated!", "Arrow hit at 5,64,0"),
				server.line("dispenser 5 64 0", "power 5 64 0", "aa all", "hit"));
	}

	@Test
	void aDeniedPlayerGetsThePermissionMessageAndOtherArgumentsOrTheConsoleAloneUsage() {
		// With only AutoArrows.snowball, p1 is refused /as with or without all and /ad; /ae on
		// gets usage, as does the console for bare aa.
		assertEquals(List.of("[to p1] You don't have permission to use /as.", "[to p1] You don't have permission to use /as.",
				"[to p1] You don't have permission to use /ad.", "[to p1] /ae [all]", "[to console] /aa [all]"),
				server.line("join p1 AutoArrows.snowball", "p1 /as all", "p1 /as", "p1 /ad", "p1 /ae on", "aa"));
	}

	@Test
	void adTogglesTheDispenserInSightWithin50BlocksAndAdAllFlipsDispenserMode() {
		// p1 stays at 0,64,0, 5 blocks from the first dispenser and 55 from the second; the latter
		// lies past 50, so its /ad is expected to say nothing.
		assertEquals(List.of("[to p1] AutoArrows dispenser added!", "[to p1] AutoArrows dispenser removed!",
				"[broadcast] AutoArrows dispenser mode activated!", "[broadcast] AutoArrows dispenser mode deactivated!"),
				server.line("join p1 AutoArrows.ad AutoArrows.alld", "dispenser 5 64 0", "look p1 5 64 0", "p1 /ad", "p1 /ad",
						"look p1 3 64 0", "p1 /ad", "dispenser 55 64 0", "look p1 55 64 0", "p1 /ad", "p1 /ad all", "ad all"));
	}

	@Test
	void aPoweredSelectedDispenserDispensesAfter60TicksThenEvery200InOneTaskUntilDeselected() {
		assertEquals(List.of("[to p1] AutoArrows dispenser added!", DISPENSED),
				server.line("join p1 AutoArrows.ad", "dispenser 5 64 0", "look p1 5 64 0", "p1 /ad", "power 5 64 0"));
		// 59 ticks is one short of the 60-tick delay, so the first task dispense falls on the next
		// tick.
		assertEquals(List.of(), server.line("tick 59"));
		assertEquals(List.of(DISPENSED), server.line("tick 1"));
		// Powering again dispenses once through the stub; 60 ticks later, at tick 120, the task is
		// between dispenses.
		assertEquals(List.of(DISPENSED), server.line("power 5 64 0", "tick 60"));
		// 140 more ticks reach tick 260, 200 after the first task dispense.
		assertEquals(List.of(DISPENSED), server.line("tick 140"));
		// Deselecting ends the task even though the block stays powered: 1000 ticks show nothing
		// more.
		assertEquals(List.of("[to p1] AutoArrows dispenser removed!"), server.line("p1 /ad", "tick 1000"));
	}
}
