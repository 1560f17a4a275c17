/*
 * Drives the plugin through the stub server's console lines and checks its printed output, which
 * start redirects into a buffer. Each test begins with the config file deleted and a fresh Server,
 * whose constructor enables the plugin. The run helper feeds lines in order and returns only the
 * output those lines added.
 */
package lee.code.NoBots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class NoBotsTest {
    private final Path config = Path.of("plugins/NoBots/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Deleting the file first makes each Server write its defaults afresh instead of reading a
        // file left by an earlier test.
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out));
        server = new Server();
    }

    // WOOL and PANE stand for the slots last shown holding them
    private String run(String... lines) {
        int start = out.toString().length();
        for (String line : lines) {
            String shown = out.toString();
            // The output is re-read before each line, so a placeholder gets the slot from the
            // latest menu: a shown line "13 LIME_WOOL ..." turns "click Di WOOL" into "click Di
            // 13". If no menu line was shown, the whole output is put in its place.
            server.run(line.replace("WOOL", shown.replaceAll("(?s).*\n(\\d+) LIME.*", "$1"))
                    .replace("PANE", shown.replaceAll("(?s).*\n(\\d+) GRAY.*", "$1")));
        }
        return out.toString().substring(start);
    }

    @Test
    public void enable() throws Exception {
        assertEquals("NoBot settings loaded.\n", out.toString());
        assertTrue(Files.readString(config).contains("Delay: 3\nAutoKickTimer: 200\n"));
        // Delay staying 9 with Title right after it shows that loaded values are kept and missing
        // defaults are appended after them.
        Files.writeString(config, "Delay: 9\n");
        server = new Server();
        assertTrue(Files.readString(config).startsWith("Delay: 9\nTitle:"));
    }

    @Test
    public void menu() {
        assertEquals("", run("join Bo", "tick 2"));
        String menu = run("tick");
        assertTrue(menu.matches("(?s)Bo sees .e.lAuthorization, 54 slots:.*"));
        assertEquals(2, menu.split("LIME_WOOL .6.lClick").length);
        // split yields one more piece than there are matches, so 54 pieces mean 53 gray slots
        // beside the wool in the 54-slot menu.
        assertEquals(54, menu.split("GRAY").length);
    }

    @Test
    public void bypass() {
        assertEquals("<Cy> hi\n", run("join Cy authorization.bypass", "tick 300", "chat Cy hi"));
    }

    @Test
    public void click() {
        run("join Di", "tick 3");
        // The wool click sends the permission command and closes the menu, yet is itself
        // cancelled. The 300 ticks after it print nothing.
        assertTrue(run("click Di PANE", "click Di WOOL", "tick 300").matches("click cancelled\n"
                + "console command: lp user Di permission set authorization.bypass\nDi closes .*\nclick cancelled\n"));
    }

    @Test
    public void chat() {
        assertTrue(run("join Ed", "chat Ed hi", "tick 3").startsWith("chat cancelled\n"));
        assertTrue(run("click Ed WOOL", "chat Ed hi").endsWith("<Ed> hi\n"));
    }

    @Test
    public void reopen() {
        assertTrue(run("join Fa", "tick 3", "close Fa", "tick 2").matches("(?s).*Fa closes .e.lAuthorization\n"));
        assertTrue(run("tick").startsWith("Fa sees"));
    }

    @Test
    public void kick() {
        assertEquals(-1, run("join Gu", "tick 199").indexOf("kicked"));
        // The kick comes on the 200th tick after joining, and not before.
        assertTrue(run("tick").matches("(?s).*Gu kicked: .c.lUnauthorized\n"));
    }

    @Test
    public void quit() {
        run("join Ha", "tick 3", "click Ha WOOL", "quit Ha", "join Ha");
        // The stub only prints the console command, so the rejoined player lacks bypass, and the
        // earlier click must not carry over the quit.
        assertEquals("chat cancelled\n", run("chat Ha hi"));
    }
}
