/*
 * Opens the window in stopwatch mode through preferences and checks the seconds and hundredths
 * digits against the engine offset. It then switches to clock mode and sets the offset so local
 * time of day lands on a chosen instant, checking the 12-hour and 24-hour display and the PM flag.
 * Reflection reads the private `digit` and `pm` fields of `Digit` and `textHighlighted` of
 * `AnimatedButton`.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import org.junit.Test;

import countdowntimer.preferences.Preferences;

public class ModesTest {

    MainWindow window;

    /**
     * The PM flag is stored on the hours-tens digit.
     */
    static boolean pm(DigitalClockPanel panel) throws Exception {
        Field f = DigitalClockPanel.class.getDeclaredField("hoursTens");
        f.setAccessible(true);
        Field g = Digit.class.getDeclaredField("pm");
        g.setAccessible(true);
        return g.getBoolean(f.get(panel));
    }

    static boolean highlighted(AnimatedButton button) throws Exception {
        Field f = AnimatedButton.class.getDeclaredField("textHighlighted");
        f.setAccessible(true);
        return f.getBoolean(button);
    }

    @Test
    public void stopwatchAndClock() throws Exception {
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        Preferences.getInstance().load();
        // Selected before `start()` so the window opens in stopwatch mode.
        Preferences.getInstance().selectOption("STOPWATCH");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    window = MainWindow.start();
                    DigitalClockPanel panel = window.alarmPanel.clockPanel;
                    assertEquals("STOPWATCH", panel.getTopLabel().getText());
                    window.execute("start");
                    // 1234 ms shows 1 s, with hundredths 1234 / 10 % 100 = 23; at 1564 they become
                    // 56, so the display must change.
                    window.engine.setOffset(1234);
                    window.refresh();
                    assertEquals("1", CountdownTest.digit(panel, "secondsOnes"));
                    String before = shownHundredths(panel);
                    window.engine.setOffset(1564);
                    window.refresh();
                    assertFalse(before.equals(shownHundredths(panel)));

                    window.execute("clock");
                    assertTrue(highlighted(window.alarmPanel.clockButton));
                    assertFalse(highlighted(window.alarmPanel.stopwatchButton));
                    long now = System.currentTimeMillis();
                    long day = 24L * 3600 * 1000;
                    long target = (15 * 3600 + 4 * 60 + 5) * 1000L + 500;
                    // `now` plus the zone offset, mod one day, is the local ms into today. Setting
                    // the offset to target minus that puts the clock at 15:04:05.500. The extra
                    // half second keeps milliseconds passing before `refresh()` from tipping the
                    // display to :06.
                    window.engine.setOffset(target - (now + TimeZone.getDefault().getOffset(now)) % day);
                    window.refresh();
                    // In 12-hour form hour 15 shows as "3" with the tens digit blank, and PM is
                    // set. In 24-hour form the digits are "1" and "5", and PM is cleared.
                    assertEquals("3:04:05", CountdownTest.shown(panel));
                    assertTrue(pm(panel));
                    Preferences.getInstance().setShow24HourClock(true);
                    window.refresh();
                    assertEquals("1", CountdownTest.digit(panel, "hoursTens"));
                    assertEquals("5", CountdownTest.digit(panel, "hoursOnes"));
                    assertFalse(pm(panel));
                    // the midnight hour is 12 AM
                    Preferences.getInstance().setShow24HourClock(false);
                    // Fifteen hours earlier is 00:04:05.5, which the 12-hour clock shows as
                    // "12:04:05", not PM.
                    window.engine.setOffset(target - 15 * 3600 * 1000L - (now + TimeZone.getDefault().getOffset(now)) % day);
                    window.refresh();
                    assertEquals("1", CountdownTest.digit(panel, "hoursTens"));
                    assertEquals("2:04:05", CountdownTest.shown(panel));
                    assertFalse(pm(panel));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** The two hundredths digits, checked against the engine's elapsed time. */
    String shownHundredths(DigitalClockPanel panel) throws Exception {
        // The two digits must equal elapsed / 10 % 100; e.g. 1234 ms gives 23.
        String shown = hundredths(panel, "tens") + hundredths(panel, "ones");
        assertEquals(window.engine.getElapsed() / 10 % 100, Integer.parseInt(shown));
        return shown;
    }

    /**
     * Reads the `tens` or `ones` `Digit` of the panel's private `hundredths` display and returns
     * the string it shows.
     */
    static String hundredths(DigitalClockPanel panel, String name) throws Exception {
        Field f = DigitalClockPanel.class.getDeclaredField("hundredths");
        f.setAccessible(true);
        Field d = HundredthsDisplay.class.getDeclaredField(name);
        Field g = Digit.class.getDeclaredField("digit");
        g.setAccessible(true);
        return (String) g.get(d.get(f.get(panel)));
    }
}
