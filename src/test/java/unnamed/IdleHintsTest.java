/*
 * Tests fading buttons, pointer hiding and hover hints on the real window. A `java.awt.Robot`
 * moves the screen pointer, so a display is needed. The mouse polls and idle ticks are called
 * directly instead of waiting for timers. The button fade still runs on its own clock, so loops
 * wait on the alpha values. The frame and robot are shared statics; the tests leave the pointer
 * and preferences in states the others do not depend on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import countdowntimer.preferences.Preferences;

/** Idle and hints: the polls and idle ticks are driven here; only the fade itself runs on its own clock. */
public class IdleHintsTest {

    static AlarmPanel frame;
    static Robot robot;
    static AnimationManager manager = AnimationManager.getInstance();

    @BeforeClass
    public static void start() throws Exception {
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        Preferences.getInstance().load();
        onEdt(new Runnable() {
            public void run() {
                frame = MainWindow.start().alarmPanel;
            }
        });
        robot = new Robot();
        // Waiting for idle lets the window show on screen before `getLocationOnScreen` is used.
        robot.waitForIdle();
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Moves the pointer to the centre of `c`, shifted `dx` pixels to the right; `c` must be
     * showing.
     */
    static void pointAt(JComponent c, int dx) {
        Point p = c.getLocationOnScreen();
        robot.mouseMove(p.x + c.getWidth() / 2 + dx, p.y + c.getHeight() / 2);
    }

    @Test
    public void buttonsFadeWhilePointerRestsAndComeBack() throws Exception {
        // The pointer is hidden on idle only when this preference is set.
        Preferences.getInstance().setHideMousePointer(true);
        // a click on the current mode's button keeps it fading with the others
        pointAt(frame.countdownButton, 0);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        onEdt(new Runnable() {
            public void run() {
                pointAt(frame.clockPanel, 0);
                // Two polls at the same spot let the manager see that the pointer has stopped.
                manager.pollMouse();
                manager.pollMouse();
            }
        });
        // The fade runs on its own clock, so this polls for up to 200 × 50 ms = 10 s until both
        // buttons reach 0.1. The exact float test works because 0.1f is the fade's end value.
        for (int i = 0; i < 200 && (frame.plusButton.getAlpha() != 0.1f || frame.countdownButton.getAlpha() != 0.1f); i++) {
            Thread.sleep(50);
        }
        assertEquals(0.1f, frame.plusButton.getAlpha(), 0);
        assertEquals(0.1f, frame.countdownButton.getAlpha(), 0);
        onEdt(new Runnable() {
            public void run() {
                for (int i = 0; i < 3; i++) {
                    // Three idle ticks hide the pointer, so the cursor is no longer the default.
                    manager.onIdleTick();
                }
                assertNotSame(Cursor.getDefaultCursor(), frame.getCursor());
            }
        });
        // moving over the window: the program's own poll sees each move
        for (int i = 0; i < 200 && (frame.plusButton.getAlpha() != 1f || frame.countdownButton.getAlpha() != 1f); i++) {
            // `i % 100` moves the pointer a pixel each pass, so every poll sees movement; the
            // buttons must fade back to 1 and the default cursor return.
            pointAt(frame.clockPanel, i % 100);
            Thread.sleep(50);
        }
        assertEquals(1f, frame.plusButton.getAlpha(), 0);
        assertEquals(1f, frame.countdownButton.getAlpha(), 0);
        assertSame(Cursor.getDefaultCursor(), frame.getCursor());
    }

    /** White pixels of the title line inside the hint box (the box is the 220-alpha black). */
    static int titlePixels() {
        // The glass pane is painted into an ARGB image. The top-left of the hint box is found as
        // the smallest x and y of any exactly 0xdc000000 pixel. Pure white pixels are then counted
        // in 144 columns (left+3 to left+146) and 16 rows (top+2 to top+17). If no box pixel
        // exists, `left` and `top` stay at the image size, the count loops never run, and the
        // result is 0.
        BufferedImage image = new BufferedImage(frame.glassPane.getWidth(), frame.glassPane.getHeight(),
                BufferedImage.TYPE_INT_ARGB);
        frame.glassPane.paint(image.createGraphics());
        int left = image.getWidth(), top = image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (image.getRGB(x, y) == 0xdc000000) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                }
            }
        }
        int white = 0;
        for (int y = top + 2; y < top + 18 && y < image.getHeight(); y++) {
            for (int x = left + 3; x < left + 147 && x < image.getWidth(); x++) {
                white += (image.getRGB(x, y) & 0xffffff) == 0xffffff ? 1 : 0;
            }
        }
        return white;
    }

    /** With the window active or not, the pointer comes to rest on PLAY for two polls and the hint fades in. */
    static int hintOnPlay(final boolean active) throws Exception {
        // A one-element array lets the event-thread task hand its result back.
        final int[] white = new int[1];
        onEdt(new Runnable() {
            public void run() {
                if (active) {
                    MainWindow.getInstance().activate(frame);
                } else {
                    MainWindow.getInstance().deactivate(frame);
                }
                // One poll away from the button, then two on PLAY, so the pointer is seen arriving
                // and then resting.
                pointAt(frame.clockPanel, -30);
                frame.glassPane.pollMouse();
                pointAt(frame.playButton, 0);
                frame.glassPane.pollMouse();
                frame.glassPane.pollMouse();
                // Twenty `stepFade` calls advance the hint fade by hand instead of waiting for its
                // timer.
                for (int i = 0; i < 20; i++) {
                    frame.glassPane.stepFade();
                }
                white[0] = titlePixels();
            }
        });
        return white[0];
    }

    @Test
    public void restingOnPlayShowsItsHintWhileActive() throws Exception {
        // With the window inactive, or with hints suppressed, no title is painted. When active and
        // not suppressed, at least 20 white title pixels must appear.
        assertEquals(0, hintOnPlay(false));
        CountdownGlassPane.setSuppressed(true);
        assertEquals(0, hintOnPlay(true));
        CountdownGlassPane.setSuppressed(false);
        int white = hintOnPlay(true);
        assertTrue("hint title painted: " + white, white >= 20);
    }

    @Test
    public void mouseNearTakesTheDistanceAndSkipsWhatIsNotShown() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // 15 px right of PLUS
                pointAt(frame.plusButton, frame.plusButton.getWidth() / 2 + 15);
                manager.pollMouse();
                assertTrue(manager.isMouseNear(frame.plusButton, 20));
                assertFalse(manager.isMouseNear(frame.plusButton, 5));
                assertFalse(manager.isMouseNear(new JButton(), 20));
            }
        });
    }
}
