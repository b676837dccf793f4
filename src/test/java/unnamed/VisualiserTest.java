/*
 * Tests the views of the switcher under the digits and the threshold bar's mouse handling, against
 * one program started once for the whole class. The refresh timer is stopped, so views change only
 * on explicit window.refresh() calls. countdown() puts the engine into a running state at speed 0,
 * so the elapsed time stays put. paint() renders a view into an offscreen image, whose pixels are
 * then sampled at fixed spots. The view checks run inside invokeAndWait. The thresholds set by the
 * bar test are then read back from the settings file on the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The visualiser under the digits (circle, seconds grid, threshold bar). */
public class VisualiserTest {

    static final File PREFS = new File(System.getProperty("user.home"), ".countdowntimer.properties");
    static MainWindow window;

    @BeforeClass
    public static void startProgram() throws Exception {
        // Deleting the file first means the thresholds start at the 0.25 and 0.75 that the bar
        // test asserts.
        PREFS.delete();
        SwingUtilities.invokeAndWait(new StartTask());
        window = MainWindow.getInstance();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // With the timer stopped, no refresh can land between a test's setup and its pixel
                // checks.
                window.refreshTimer.stop();
            }
        });
    }

    /** A 2-minute countdown, 30 s gone, the engine held still while running. */
    static void countdown(long durationMs, long elapsedMs) {
        // The duration is set while the engine is reset, and speed and elapsed are set after
        // start(), so the engine reports running with elapsed fixed. For example,
        // countdown(120000, 30000) leaves 90000 ms, with a quarter gone.
        window.engine.reset();
        window.handle.setTime(durationMs);
        window.engine.start();
        window.engine.setSpeed(0);
        window.engine.setElapsed(elapsedMs);
    }

    static BufferedImage paint(TimerView view, int w, int h) {
        // The view is sized before painting, and the clip covers the whole image, as when Swing
        // paints a component of that size.
        view.setSize(w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setClip(0, 0, w, h);
        view.paint(g);
        g.dispose();
        return image;
    }

    @Test
    public void switcherHandsEachTickToTheViewShown() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                countdown(120000, 30000);
                ViewSwitcherPanel views = window.alarmPanel.views;
                // Starting from view 0, each "view" command moves to the next view. The inner loop
                // checks that only view i is visible, and after three commands it is back on view
                // 0.
                views.showView(0);
                for (int i = 0; i < 3; i++) {
                    TimerView view = (TimerView) views.views.get(i);
                    assertTrue(view.isVisible());
                    for (int j = 0; j < 3; j++) {
                        assertEquals(i == j, ((TimerView) views.views.get(j)).isVisible());
                    }
                    window.refresh();
                    // The running flag on the view is expected to be set by refresh() from the
                    // engine's state.
                    assertTrue(view.running);
                    BufferedImage image = paint(view, 600, 200);
                    // For the grid, 120000 - 30000 leaves 90 seconds, so 90 of the 2 × 60 sampled
                    // cells must be lit.
                    if (i == 0) {
                        // circle: the pie covers the elapsed quarter of the disc
                        int lit = 0;
                        int disc = 0;
                        for (int x = 0; x < 600; x++) {
                            for (int y = 0; y < 200; y++) {
                                double dx = x - 300;
                                double dy = y - 100;
                                // The disc has radius 88 around the centre (300,100) of the 600 ×
                                // 200 image. Lit pixels over disc pixels must be 30000/120000 =
                                // 0.25, within 0.02.
                                if (dx * dx + dy * dy < 88 * 88) {
                                    disc++;
                                    if (image.getRGB(x, y) == ThemeColors.primaryColor.getRGB()) {
                                        lit++;
                                    }
                                }
                            }
                        }
                        assertEquals(0.25, lit / (double) disc, 0.02);
                    } else if (i == 1) {
                        // seconds grid: one lit cell for each of the 90 seconds left
                        assertEquals(90, litCells(image, 2));
                    } else {
                        // bar: filled to the elapsed quarter of its width
                        int y = image.getHeight() / 2;
                        // A quarter of the 600-pixel width is 150, so x = 140 lies inside the fill
                        // and x = 160 still shows the base colour.
                        assertTrue(image.getRGB(140, y) != Palette.baseColor.getRGB());
                        assertEquals(Palette.baseColor.getRGB(), image.getRGB(160, y));
                    }
                    window.execute("view");
                }
                assertTrue(((TimerView) views.views.get(0)).isVisible());

                // paused: the grid goes red
                views.showView(1);
                // The grid is shown first so that the refresh after pause() reaches it. Zero
                // bright-green cells is what counts as the grid having turned red.
                window.engine.pause();
                window.refresh();
                assertEquals(0, litCells(paint((TimerView) views.views.get(1), 600, 200), 2));
                // Leaves the switcher on the first view.
                views.showView(0);
            }
        });
    }

    /** Cells of the 60-column grid whose middle shows the lit colour. */
    static int litCells(BufferedImage image, int rows) {
        int count = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 60; column++) {
                // Each cell is sampled at x = column * 10 + 6 and y = 60 + row * 80. For example,
                // column 0 of row 1 is (6,140), and 60 columns span the 600-pixel width.
                int rgb = image.getRGB(column * 10 + 6, 60 + row * 80);
                if (rgb == Palette.brightGreen.getRGB()) {
                    count++;
                }
            }
        }
        return count;
    }

    static void hoverAndClick(SliderBarView bar, int x) {
        // A move precedes each click at the same x, as a real mouse would report it, with y = 30
        // inside the 100-pixel-high bar.
        bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_MOVED, 0, 0, x, 30, 0, false));
        bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_CLICKED, 0, 0, x, 30, 1, false));
    }

    @Test
    public void clickMovesTheNearerThresholdWhichIsKept() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ViewSwitcherPanel views = window.alarmPanel.views;
                views.showView(2);
                SliderBarView bar = (SliderBarView) views.views.get(2);
                // At width 1000, a click at x maps to share x/1000, so 300 gives 0.3 and 600 gives
                // 0.6.
                bar.setSize(1000, 100);
                assertEquals(0.25, window.model.getLowThreshold(), 1e-9);
                assertEquals(0.75, window.model.getHighThreshold(), 1e-9);

                // At 0.3, the low threshold is 0.05 away and the high one 0.45 away, so low moves.
                // At 0.6, high (0.15 away) is nearer than the new low (0.3 away), so high moves.
                hoverAndClick(bar, 300);
                assertEquals(0.3, window.model.getLowThreshold(), 1e-9);
                assertEquals(0.75, window.model.getHighThreshold(), 1e-9);
                hoverAndClick(bar, 600);
                assertEquals(0.3, window.model.getLowThreshold(), 1e-9);
                assertEquals(0.6, window.model.getHighThreshold(), 1e-9);

                // while a panel is shown over the clock the bar ignores the mouse
                SliderBarView.disableMouse();
                hoverAndClick(bar, 100);
                SliderBarView.enableMouse();
                assertEquals(0.3, window.model.getLowThreshold(), 1e-9);

                // the bar colour level follows the share: 0 up to low, 1 up to high, 2 above
                MetricsRegistry.getInstance().put("digits-h", 40);
                // Clears any hover position left by the earlier clicks before the colour checks.
                bar.hoverX = -1;
                // Over a 100000 ms countdown these give shares 0.1, 0.45 and 0.7. With thresholds
                // 0.3 and 0.6, each of the three colour levels is hit once.
                long[] elapsed = {10000, 45000, 70000};
                Color[] top = {Color.RED, Color.YELLOW, Palette.brightGreen};
                for (int i = 0; i < 3; i++) {
                    countdown(100000, elapsed[i]);
                    window.refresh();
                    BufferedImage image = paint(bar, 1000, 100);
                    Color shown = new Color(image.getRGB(50, 30));
                    assertEquals(top[i].getRed(), shown.getRed(), 8);
                    assertEquals(top[i].getGreen(), shown.getGreen(), 8);
                    assertEquals(top[i].getBlue(), shown.getBlue(), 8);
                    // The pixel one row above is black, so the coloured fill must start exactly at
                    // y = 30.
                    assertEquals(Color.BLACK.getRGB(), image.getRGB(50, 29));
                }
                // under a panel (mouse off) the bar still shows its progress
                SliderBarView.disableMouse();
                // The last countdown (70000 of 100000 ms) is still in force, so the top-level
                // green is expected even with the mouse switched off.
                Color under = new Color(paint(bar, 1000, 100).getRGB(50, 30));
                SliderBarView.enableMouse();
                assertEquals(Palette.brightGreen.getGreen(), under.getGreen(), 8);
            }
        });

        // kept in the timer's settings file for the next start
        Properties saved = new Properties();
        // Read on the test thread after the event-thread task has finished, so the thresholds must
        // already have been written.
        FileInputStream in = new FileInputStream(PREFS);
        saved.load(in);
        in.close();
        assertEquals(0.3, Double.parseDouble(saved.getProperty("timer0.lowThreshold")), 1e-9);
        assertEquals(0.6, Double.parseDouble(saved.getProperty("timer0.highThreshold")), 1e-9);
    }
}
