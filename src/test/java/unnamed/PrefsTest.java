/*
 * Drives the preferences panel through Swing the way a user would, and checks both the in-memory
 * Preferences and the properties file in the home folder. Each test deletes that file and starts
 * the window on the event thread with the "prefs" command. It then finds panel rows by their exact
 * text and clicks labels or buttons. Component work runs inside invokeAndWait. The waits run on
 * the test thread, polling every 25 ms for up to 200 tries (about 5 seconds). The window and found
 * fields carry results from those event-thread tasks back to the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import countdowntimer.preferences.Preferences;

public class PrefsTest {

    /**
     * Deleted by start() and read back by saved(), so every test begins without a saved settings
     * file.
     */
    static final File FILE = new File(System.getProperty("user.home"), ".countdowntimer.properties");

    MainWindow window;
    /**
     * Written by search() on the event thread and read by find() after invokeAndWait returns, so
     * no extra synchronisation is needed.
     */
    Component found;

    /**
     * The order matters: the file is deleted first, then Preferences reloads. The green theme is
     * set before MainWindow.start(), so the first paint already uses it, which
     * redThemeRepaintsTheDigitsRed checks with redness() < 0.
     */
    void start(final boolean green) throws Exception {
        FILE.delete();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Preferences.getInstance().load();
                if (green) {
                    Preferences.getInstance().setColorTheme(ColorTheme.COLOR_THEME_GREEN);
                }
                window = MainWindow.start();
                window.execute("prefs");
            }
        });
    }

    /** Waits (on the event thread) for the row of the panel showing the text. */
    Component find(final String text) throws Exception {
        // Pages can appear a tick after a click, so the whole tree is searched again each try.
        // found is reset first so a stale hit from an earlier call is never returned.
        for (int i = 0; i < 200; i++) {
            found = null;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    search(window.alarmPanel.controller, text);
                }
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no row " + text);
    }

    void search(Container c, String text) {
        Component[] parts = c.getComponents();
        for (int i = 0; i < parts.length; i++) {
            // Because && binds tighter than ||, each instanceof is paired with its own getText
            // check. A match overwrites found, so the last match in depth-first order wins, and a
            // matching component's own children are not searched.
            if (parts[i] instanceof JLabel && text.equals(((JLabel) parts[i]).getText())
                    || parts[i] instanceof AbstractButton && text.equals(((AbstractButton) parts[i]).getText())) {
                found = parts[i];
            } else if (parts[i] instanceof Container) {
                search((Container) parts[i], text);
            }
        }
    }

    /** Clicks a link of the panel and waits until its page has gone. */
    void click(String text) throws Exception {
        // A page is taken as gone once the clicked component has no parent. After 200 tries the
        // method returns without failing, and the next find() then reports the missing row.
        Component c = toggle(text);
        for (int i = 0; i < 200 && c.getParent() != null; i++) {
            Thread.sleep(25);
        }
    }

    /** Clicks a link (a label) or a checkbox/radio of the panel. */
    Component toggle(String text) throws Exception {
        final Component c = find(text);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (c instanceof AbstractButton) {
                    ((AbstractButton) c).doClick();
                } else {
                    // Labels have no doClick, so a MOUSE_CLICKED at (2,2) with click count 1 is
                    // dispatched straight to the label's mouse listeners.
                    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
                }
            }
        });
        return c;
    }

    static Properties saved() throws Exception {
        Properties p = new Properties();
        // Reads the file fresh on each call, so it sees whatever the program last wrote. If the
        // file has not been written yet, this throws FileNotFoundException.
        FileInputStream in = new FileInputStream(FILE);
        p.load(in);
        in.close();
        return p;
    }

    @Test
    public void flashDigitsIsSavedAndResetToDefault() throws Exception {
        start(false);
        assertFalse(window.hotkeysEnabled);
        click("Display");
        click("LED display");
        toggle("Flash digits when overrunning");
        assertEquals("true", saved().getProperty("flashDigitsWhenOverrunning"));
        // The file is reloaded to check that the saved value, not only the in-memory one, reads
        // back as true.
        Preferences.getInstance().load();
        assertTrue(Preferences.getInstance().isFlashDigitsWhenOverrunning());

        // Two Backs climb from the LED display page through Display to the page that lists
        // General.
        click("< Back");
        click("< Back");
        click("General");
        click("Reset to defaults");
        click("Click here to reset");
        find("<html>All settings have been reset to their defaults.</html>");
        assertFalse(Preferences.getInstance().isFlashDigitsWhenOverrunning());
        // After the reset, the key is expected to be absent from the file, not written as false.
        assertEquals(null, saved().getProperty("flashDigitsWhenOverrunning"));
        // the panel hides, then the same tick gives the hotkeys back
        for (int i = 0; i < 200 && (window.alarmPanel.controller.isVisible() || !window.hotkeysEnabled); i++) {
            Thread.sleep(25);
        }
        assertFalse(window.alarmPanel.controller.isVisible());
        assertTrue(window.hotkeysEnabled);
    }

    /** Sum of the red minus the green of the painted digits. */
    int redness() throws Exception {
        // The single-element array lets the anonymous Runnable add to a total that the caller
        // reads after invokeAndWait.
        final int[] sum = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DigitalClockPanel clock = window.alarmPanel.clockPanel;
                BufferedImage image = new BufferedImage(clock.getWidth(), clock.getHeight(), BufferedImage.TYPE_INT_RGB);
                clock.paint(image.getGraphics());
                for (int x = 0; x < image.getWidth(); x++) {
                    for (int y = 0; y < image.getHeight(); y++) {
                        int rgb = image.getRGB(x, y);
                        // Each pixel adds red minus green. For example, pure red (255,0,0) adds
                        // 255, pure green (0,255,0) subtracts 255, and black or grey adds 0, so
                        // only the coloured digits move the sign.
                        sum[0] += ((rgb >> 16) & 255) - ((rgb >> 8) & 255);
                    }
                }
            }
        });
        return sum[0];
    }

    @Test
    public void redThemeRepaintsTheDigitsRed() throws Exception {
        start(true);
        assertTrue(redness() < 0);
        click("Colors");
        click("Red");
        assertEquals(ColorTheme.COLOR_THEME_RED, Preferences.getInstance().getColorTheme());
        assertEquals("COLOR_THEME_RED", saved().getProperty("colorTheme"));
        assertTrue(redness() > 0);
    }

    @Test
    public void typedWindowTitleIsSaved() throws Exception {
        start(false);
        click("General");
        click("Window");
        // The text field is taken as the second child of the row that holds the "Window title"
        // label, so this depends on the row placing the field right after the label.
        final JTextField field = (JTextField) find("Window title").getParent().getComponent(1);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                field.setText("Tea");
                // The refresh runs in the same event-thread task as setText. After it, the title
                // is expected both in the file as timer1.windowTitle and at the end of the frame
                // title after " - ".
                window.refresh();
            }
        });
        assertEquals("Tea", saved().getProperty("timer1.windowTitle"));
        assertTrue(window.alarmPanel.getTitle().endsWith(" - Tea"));
    }
}
