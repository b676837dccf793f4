/*
 * Tests the frame's own controls: the title-bar toggle, the title text, the remembered position,
 * and two ways of filling the screen. start() deletes the settings file, reloads Preferences and
 * builds the window on the event thread. onEdt runs a test body on the event thread and disposes
 * the frame afterwards. Both tests share the Preferences singleton and change its settings as they
 * go.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

import countdowntimer.preferences.Preferences;

public class WindowTest {

    AlarmPanel frame;
    Preferences prefs;

    void start() throws Exception {
        // Deleting the file before load() means every setting starts from its default.
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        prefs = Preferences.getInstance();
        prefs.load();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = MainWindow.start().alarmPanel;
            }
        });
    }

    void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        // dispose runs from the test thread after the body. If the body throws, invokeAndWait
        // throws InvocationTargetException and this line is not reached.
        frame.dispose();
    }

    @Test
    public void titleBarTitleAndRememberedPosition() throws Exception {
        start();
        onEdt(new Runnable() {
            public void run() {
                // doClick(0) presses the button without the default press delay. Two clicks must
                // take the frame to undecorated and back while it stays showing.
                frame.controls.titleBarButton.doClick(0);
                assertTrue(frame.isUndecorated());
                assertTrue(frame.isShowing());
                frame.controls.titleBarButton.doClick(0);
                assertFalse(frame.isUndecorated());
                assertTrue(frame.isShowing());

                // After "plus", the title with the timer included is expected to read "1:00 -
                // Countdown Timer".
                MainWindow.getInstance().execute("plus");
                prefs.setIncludeTimerInTitle(false);
                // showTime() is called after each setting change so that the title is rebuilt from
                // it.
                frame.showTime();
                assertEquals("Countdown Timer", frame.getTitle());
                prefs.setIncludeTimerInTitle(true);
                frame.showTime();
                assertEquals("1:00 - Countdown Timer", frame.getTitle());

                prefs.setRememberPosition(true);
                frame.setLocation(123, 77);
                // Only CloseListener instances are called, with a null event, so the position is
                // stored without actually closing the frame.
                WindowListener[] listeners = frame.getWindowListeners();
                for (int i = 0; i < listeners.length; i++) {
                    if (listeners[i] instanceof CloseListener) {
                        listeners[i].windowClosing(null);
                    }
                }
                // A fresh AlarmPanel must pick up 123,77 while remembering is on, and start
                // somewhere else once it is off.
                AlarmPanel next = new AlarmPanel(MainWindow.getInstance());
                assertEquals(new Point(123, 77), next.getLocation());
                prefs.setRememberPosition(false);
                assertFalse(new Point(123, 77).equals(new AlarmPanel(MainWindow.getInstance()).getLocation()));
            }
        });
    }

    @Test
    public void fullScreenApiOrBackdropBySetting() throws Exception {
        start();
        onEdt(new Runnable() {
            public void run() {
                Rectangle normal = frame.getBounds();
                GraphicsDevice device = frame.getGraphicsConfiguration().getDevice();
                // With the API on, the frame itself becomes the device's full-screen window and no
                // backdrop is made. A second click must restore the exact earlier bounds.
                prefs.setUseFullScreenApi(true);
                frame.controls.maximizeButton.doClick(0);
                assertSame(frame, device.getFullScreenWindow());
                assertNull(frame.controls.fullScreen.backdrop);
                frame.controls.maximizeButton.doClick(0);
                assertNull(device.getFullScreenWindow());
                assertEquals(normal, frame.getBounds());

                prefs.setUseFullScreenApi(false);
                // With the API off, the "full" command shows a backdrop instead. The frame fills
                // the maximum window bounds, which leave out areas such as taskbars. Clicking
                // again removes the backdrop.
                MainWindow.getInstance().execute("full");
                assertNull(device.getFullScreenWindow());
                assertTrue(frame.controls.fullScreen.backdrop.isShowing());
                assertEquals(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds(),
                        frame.getBounds());
                frame.controls.maximizeButton.doClick(0);
                assertNull(frame.controls.fullScreen.backdrop);
                assertEquals(normal, frame.getBounds());
            }
        });
    }
}
