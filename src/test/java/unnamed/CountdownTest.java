/*
 * Checks what the main window's countdown displays as commands run and the engine's offset and
 * speed change. The displayed text is rebuilt by reflection from the private `Digit` fields of
 * `DigitalClockPanel`; blank leading digits show as empty strings. A second test paints a `Colon`
 * into an image and compares one pixel with and without highlight.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.Test;

import countdowntimer.preferences.Preferences;

public class CountdownTest {

    MainWindow window;

    /** What a digit of the main window's clock panel shows. */
    static Digit part(DigitalClockPanel panel, String name) throws Exception {
        Field f = DigitalClockPanel.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Digit) (name.equals("dayDigits") ? ((Object[]) f.get(panel))[0] : f.get(panel));
    }

    /**
     * Reads the private `digit` string a `Digit` currently shows.
     */
    static String digit(DigitalClockPanel panel, String name) throws Exception {
        Digit d = part(panel, name);
        Field g = Digit.class.getDeclaredField("digit");
        g.setAccessible(true);
        return (String) g.get(d);
    }

    /**
     * Blank digits add nothing. For example, 1 min 30 s with hour digits hidden gives "" + ":" +
     * "" + "1" + ":" + "30" = ":1:30".
     */
    static String shown(DigitalClockPanel panel) throws Exception {
        return digit(panel, "hoursOnes") + ":" + digit(panel, "minutesTens") + digit(panel, "minutesOnes")
                + ":" + digit(panel, "secondsTens") + digit(panel, "secondsOnes");
    }

    @Test
    public void setStartTickPauseReset() throws Exception {
        // Start from default preferences so the durations and labels below are predictable.
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        Preferences.getInstance().load();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    window = MainWindow.start();
                    Preferences.getInstance().setHideHourDigits(true);
                    DigitalClockPanel panel = window.alarmPanel.clockPanel;
                    // "plus" adds a minute (60 s) and `addSeconds(30)` adds 30 more, so 90 s shows
                    // as ":1:30".
                    window.execute("plus");
                    window.model.addSeconds(30);
                    window.refresh();
                    assertEquals(":1:30", shown(panel));
                    window.execute("start");
                    // An offset of 10000 ms counts 10 s, leaving 80 s, shown as ":1:20".
                    window.engine.setOffset(10000);
                    window.refresh();
                    assertEquals(":1:20", shown(panel));
                    assertEquals("RUNNING", panel.getBottomLabel().getText());
                    assertEquals("COUNTDOWN", panel.getTopLabel().getText());
                    assertEquals("1:20 - Countdown Timer", window.alarmPanel.getTitle());
                    // At speed 5, the next 4000 ms of offset count as 20 s, so 80 - 20 = 60 s
                    // remain, shown as ":1:00".
                    window.engine.setSpeed(5);
                    window.engine.setOffset(14000);
                    window.refresh();
                    assertEquals(":1:00", shown(panel));
                    // A second "start" pauses; jumping the offset to 60000 leaves the display
                    // unchanged.
                    window.execute("start");
                    window.engine.setOffset(60000);
                    window.refresh();
                    assertEquals(":1:00", shown(panel));
                    assertEquals("PAUSED", panel.getBottomLabel().getText());
                    // Reset returns to the set 90 s, and the duration is stored as 90000 ms in
                    // clock settings 0.
                    window.execute("reset");
                    assertEquals(":1:30", shown(panel));
                    assertEquals(90000L, Preferences.getInstance().getClockSettings(0).getDuration());

                    // hidden hour digits come back from an hour on; a day or more shows the days in front
                    assertEquals(null, part(panel, "hoursOnes").getParent());
                    // Adding 3600 s gives 1 h 1 min 30 s. The hidden hours digit is put back into
                    // the panel: its parent was null and is now the panel.
                    window.model.addSeconds(3600);
                    assertEquals("1:01:30", shown(panel));
                    assertEquals(panel, part(panel, "hoursOnes").getParent());
                    // Adding two days shows "2" in the first day digit, while the hours, minutes
                    // and seconds still show 1:01:30.
                    window.model.addSeconds(2 * 86400);
                    assertEquals("2", digit(panel, "dayDigits"));
                    assertEquals("1:01:30", shown(panel));
                } catch (Exception e) {
                    // `run()` cannot throw checked exceptions, so reflection failures are wrapped;
                    // `invokeAndWait` then rethrows them and the test fails.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** The glow just above a lit colon's upper dot. */
    static int glow(Colon colon) {
        // A 40×160 image matches the size given to the colon; pixel (20, 46) is the point just
        // above the upper dot.
        BufferedImage image = new BufferedImage(40, 160, BufferedImage.TYPE_INT_RGB);
        colon.paint(image.createGraphics());
        return image.getRGB(20, 46);
    }

    @Test
    public void colonGlowFollowsTheHighlight() {
        Colon colon = new Colon(false);
        colon.setLit(true);
        colon.setSize(40, 160);
        int lit = glow(colon);
        colon.setHighlighted(true);
        // Highlighting must change that pixel, and clearing the highlight must bring back exactly
        // the lit colour.
        assertTrue(lit != glow(colon));
        colon.setHighlighted(false);
        assertEquals(lit, glow(colon));
    }
}
