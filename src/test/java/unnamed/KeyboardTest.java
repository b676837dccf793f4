/*
 * Sends hand-built key events straight to a `HotkeyDispatcher` built on the shared main window;
 * the boolean result tells whether the key was consumed. A bound key such as space or '+' runs its
 * command at once. Typed letters build `window.commandLine`, and Enter runs the word as a command
 * and closes the line; an unknown word shows a toast. Each test compares against state it reads
 * first or sets itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class KeyboardTest {

    static MainWindow window;
    static HotkeyDispatcher dispatcher;

    @BeforeClass
    public static void startProgram() throws Exception {
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window = MainWindow.start();
                dispatcher = new HotkeyDispatcher(window);
            }
        });
    }

    static boolean press(int keyCode, char c) {
        // A key press with no modifiers, sourced from the alarm panel.
        return dispatcher.dispatchKeyEvent(new KeyEvent(window.alarmPanel, KeyEvent.KEY_PRESSED, 0L, 0, keyCode, c));
    }

    static void type(final String word) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < word.length(); i++) {
                    char c = word.charAt(i);
                    // Each character is sent with its extended key code so letters reach the
                    // command line.
                    press(KeyEvent.getExtendedKeyCodeForChar(c), c);
                }
                press(KeyEvent.VK_ENTER, '\n');
            }
        });
        // The empty task runs only after everything queued while the first task ran. Work posted
        // by the command therefore finishes before the assertions.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Counts only visible toasts, so hidden or finished ones are ignored.
     */
    static int toasts() {
        int n = 0;
        for (Component c : window.alarmPanel.getLayeredPane().getComponents()) {
            if (c instanceof ToastMessage && c.isVisible()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void spaceStartsTypedResetResetsUnknownWordToasts() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window.execute("plus");
                // Space is consumed and starts the countdown that "plus" just set.
                assertTrue(press(KeyEvent.VK_SPACE, ' '));
            }
        });
        assertTrue(window.engine.isRunning());

        // Typing "reset" and Enter stops the engine, clears elapsed and closes the command line.
        type("reset");
        assertFalse(window.engine.isRunning());
        assertEquals(0, window.engine.getElapsed());
        assertTrue(window.commandLine == null);

        assertEquals(0, toasts());
        type("xyz");
        assertEquals(1, toasts());
    }

    @Test
    public void boundCharacterRunsItsCommand() throws Exception {
        final long before = window.engine.getDuration();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // '+' arrives with `VK_EQUALS`, adds 60000 ms and opens no command line.
                assertTrue(press(KeyEvent.VK_EQUALS, '+'));
            }
        });
        assertEquals(before + 60000, window.engine.getDuration());
        assertTrue(window.commandLine == null);
    }

    @Test
    public void keysPassThroughWhenHotkeysAreOff() throws Exception {
        final boolean running = window.engine.isRunning();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // With hotkeys off, both keys are passed on unconsumed; the engine keeps its state
                // and no command line opens. The flag is set back before the task ends.
                window.hotkeysEnabled = false;
                assertFalse(press(KeyEvent.VK_SPACE, ' '));
                assertFalse(press(KeyEvent.VK_A, 'a'));
                window.hotkeysEnabled = true;
            }
        });
        assertEquals(running, window.engine.isRunning());
        assertTrue(window.commandLine == null);
    }
}
