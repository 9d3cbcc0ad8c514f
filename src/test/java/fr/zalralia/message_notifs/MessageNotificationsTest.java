package fr.zalralia.message_notifs;

import static org.junit.jupiter.api.Assertions.*;

import fr.zalralia.message_notifs.client.utils.TrayUtils;
import java.awt.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;

class MessageNotificationsTest {
    static final Path LOG = Path.of("osascript.log"), CONFIG = Path.of("config/message_notifs.json");

    @BeforeAll
    static void start() throws Exception {
        // Deleted before start so the mod writes its defaults fresh, which
        // startShowsTrayIconAndWritesDefaults then compares character for character.
        Files.deleteIfExists(CONFIG);
        Main.start();
    }

    @BeforeEach
    void reset() throws Exception {
        Files.deleteIfExists(LOG);
        // A test that turns commandMessage on would otherwise leak it, making game messages notify
        // in later tests.
        MessageNotifications.CONFIG.commandMessage = false;
    }

    @Test
    void startShowsTrayIconAndWritesDefaults() throws Exception {
        assertNotNull(MessageNotifications.TRAY_UTILS.trayIcon);
        assertEquals("{\n  \"chatMessage\": true,\n  \"commandMessage\": false\n}", Files.readString(CONFIG));
    }

    @Test
    void chatNotifiesOnMacEscaped() throws Exception {
        // The part before ': ' becomes the title and the rest the body, and each quote and
        // backslash in either gets a backslash in front.
        assertEquals("display notification \"a\\\"b\\\\c\" with title \"S\\\"t\\\\eve\"\n", osascript("S\"t\\eve: a\"b\\c"));
    }

    @Test
    void gameMessageNotifiesWhenOn() throws Exception {
        MessageNotifications.CONFIG.commandMessage = true;
        assertEquals("display notification \"Restart\" with title \"New infos in chat\"\n", osascript("Restart"));
    }

    @Test
    void chatShowsBalloonOnWindows() throws Exception {
        // "/hide" comes first so the window is unfocused; the balloon should hold only the text
        // after ': '.
        type("Windows 10", "/hide", "Alex: hello there");
        assertTrue(balloonShows("hello there"));
    }

    @Test
    void nothingShownWhenFocusedOffIconlessOrOnLinux() throws Exception {
        type("Mac OS X", "/show", "Steve: focused", "/hide", "game message, off");
        TrayUtils tray = MessageNotifications.TRAY_UTILS;
        // A TrayUtils built with null and no icon; the saved one is put back right after, so later
        // tests still have an icon.
        MessageNotifications.TRAY_UTILS = new TrayUtils(null);
        type("Mac OS X", "Steve: iconless");
        MessageNotifications.TRAY_UTILS = tray;
        type("Linux", "Steve: on Linux");
        // Waits a second so that a late write to the log would appear before the absence check.
        Thread.sleep(1000);
        assertFalse(Files.exists(LOG));
    }

    @Test
    void focusFollowsWindowEvents() throws Exception {
        for (String step : List.of("/hide false", "/show true", "/iconify false", "/restore true", "/focus true")) {
            Main.handle(step.split(" ")[0]);
            // The expected focus is the word after the space, e.g. "/iconify false" expects
            // isFocus() to be false after iconifying.
            assertEquals(step.endsWith("true"), MessageNotifications.TRAY_UTILS.isFocus(), step);
        }
    }

    // A second start, on a display with no tray.
    @Test
    void nextStartWithoutTrayShowsEditedSettingsInModMenu() throws Exception {
        // Runs a fresh JVM in a temp directory holding an edited config, on an Xvfb display, and
        // sends /config on stdin; kill $! stops the Xvfb started in the background.
        String out = new String(new ProcessBuilder("sh", "-c", "mkdir config; echo '{\"chatMessage\": false, \"commandMessage\": true}' > " + CONFIG
                + "; Xvfb :42 & until [ -e /tmp/.X11-unix/X42 ]; do sleep 0.1; done; echo /config | DISPLAY=:42 java -Djava.system.class.loader=host.HostLoader -cp "
                + System.getProperty("java.class.path") + " net.minecraft.client.main.Main; kill $!").directory(Files.createTempDirectory("run").toFile())
                .redirectErrorStream(true).start().getInputStream().readAllBytes());
        assertTrue(out.contains("System tray not supported!") && out.contains("\"chatMessage\": false,\n  \"commandMessage\": true"), out);
    }

    @Test
    void platformIsFabric() {
        assertEquals("fabric", architectury_inject_message_notifs_common_f05fbfa48ca4427d89c191036504f0ca_03b4da3ab72257fbf9f179b396a76391c42e0d6fa82f524d30652065ea5fd80emessagenotificationscommon10SNAPSHOTdevjar.PlatformMethods.getCurrentTarget());
    }

    static void type(String os, String... lines) throws Exception {
        // setProperty returns the old value, so the finally block can restore it even if a handler
        // throws.
        String previous = System.setProperty("os.name", os);
        try {
            for (String line : lines) Main.handle(line);
        } finally {
            System.setProperty("os.name", previous);
        }
    }

    static String osascript(String line) throws Exception {
        type("Mac OS X", "/hide", line);
        // Polls up to 50 times at 100 ms, about 5 s, until the log exists and is non-empty.
        for (int i = 0; i < 50 && (!Files.exists(LOG) || Files.size(LOG) == 0); i++) Thread.sleep(100);
        return Files.readString(LOG);
    }

    static boolean balloonShows(String text) throws Exception {
        // Up to 250 checks 100 ms apart, about 25 s; the sleep runs in the loop update, after each
        // check.
        for (int i = 0; i < 250; i++, Thread.sleep(100)) {
            for (Window window : Window.getWindows()) if (window.isShowing() && holds(window, text)) return true;
        }
        return false;
    }

    static boolean holds(Component component, String text) {
        // Matches a Label's whole text exactly; containers are searched depth first through their
        // children.
        if (component instanceof Label label) return text.equals(label.getText());
        if (component instanceof Container container) for (Component child : container.getComponents()) if (holds(child, text)) return true;
        return false;
    }
}
