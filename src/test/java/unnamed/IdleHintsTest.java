package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class IdleHintsTest {

    static AlarmPanel frame;
    static Robot robot;

    @BeforeClass
    public static void start() throws Exception {
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = MainWindow.start().alarmPanel;
            }
        });
        robot = new Robot();
        robot.waitForIdle();
    }

    static void pointAt(JComponent c, int dx) {
        Point p = c.getLocationOnScreen();
        robot.mouseMove(p.x + c.getWidth() / 2 + dx, p.y + c.getHeight() / 2);
    }

    static float alphaAfter(AnimatedButton b, float wanted) throws Exception {
        for (int i = 0; i < 100 && b.getAlpha() != wanted; i++) {
            Thread.sleep(100);
        }
        return b.getAlpha();
    }

    @Test
    public void buttonsFadeWhilePointerRestsAndComeBack() throws Exception {
        pointAt(frame.clockPanel, 0);
        assertEquals(0.1f, alphaAfter(frame.plusButton, 0.1f), 0);
        for (int i = 0; i < 100 && frame.plusButton.getAlpha() != 1f; i++) {
            pointAt(frame.clockPanel, i % 2 * 30);
            Thread.sleep(100);
        }
        assertEquals(1f, frame.plusButton.getAlpha(), 0);
    }

    /** White pixels of the title line inside the hint box (the box is the 220-alpha black). */
    static int titlePixels() throws Exception {
        final BufferedImage image = new BufferedImage(frame.glassPane.getWidth(), frame.glassPane.getHeight(),
                BufferedImage.TYPE_INT_ARGB);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.glassPane.paint(image.createGraphics());
            }
        });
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

    @Test
    public void restingOnPlayShowsItsHint() throws Exception {
        pointAt(frame.clockPanel, -30);
        Thread.sleep(600);
        assertEquals(0, titlePixels());
        pointAt(frame.playButton, 0);
        int white = 0;
        for (int i = 0; i < 30 && white < 20; i++) {
            Thread.sleep(100);
            white = titlePixels();
        }
        assertTrue("hint title painted: " + white, white >= 20);
    }
}
