/*
 * Runs the compiled plug-in on the stub server and checks the lines it shows: its enable and
 * disable logs, /aa switching a mode in which moves launch arrows, and usage for a sender it
 * refuses.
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
    void aaFlipsTheModeInWhichEveryMoveShootsAnArrow() {
        assertEquals(List.of("[broadcast] AutoArrows activated!", "p1 launched Arrow", "p2 launched Arrow"),
                server.line("join p1 AutoArrows.aa", "join p2", "p1 /aa", "move p1", "move p2"));
        // p1 is still joined from the call above; op passes with AutoArrows.* alone, since the
        // stub's hasPermission matches node strings exactly.
        assertEquals(List.of("[broadcast] AutoArrows deactivated"), server.line("join op AutoArrows.*", "op /aa", "move p1"));
    }

    @Test
    void aaWithoutANodeOrFromTheConsoleShowsUsage() {
        assertEquals(List.of("[to p1] /aa", "[to console] /aa"), server.line("join p1 AutoArrows.fire", "p1 /aa", "move p1", "aa"));
    }
}
