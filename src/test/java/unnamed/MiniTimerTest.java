/*
 * Switches the main window to its compact mini timer with "mini" and operates it through its child
 * components, found by their position in the content pane. The time the mini digits show is read
 * back from the descriptions of the digit icons. A second test drives a `HoldButton` by firing its
 * delay and repeat timers' listeners by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MiniTimerTest {

    MainWindow window;
    int fired;

    /** The time the mini digits show, read from the digit images on its labels. */
    static int shownSeconds(DigitDisplay digits) {
        // The six labels hold hh, mm and ss. Each digit is the fifth character from the end of its
        // icon's description, and a label without an icon counts as 0. For example, digits
        // 0,0,0,2,3,0 give 0 × 3600 + 2 × 60 + 30 = 150.
        int[] value = new int[6];
        Component[] labels = digits.getComponents();
        for (int i = 0; i < 6; i++) {
            ImageIcon icon = (ImageIcon) ((JLabel) labels[i]).getIcon();
            if (icon != null) {
                String name = icon.getDescription();
                value[i] = name.charAt(name.length() - 5) - '0';
            }
        }
        return (value[0] * 10 + value[1]) * 3600 + (value[2] * 10 + value[3]) * 60 + value[4] * 10 + value[5];
    }

    @Test
    public void compactModeSetsStartsResetsAndSwitchesBack() throws Exception {
        new File(System.getProperty("user.home"), ".countdowntimer.properties").delete();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window = MainWindow.start();
                long before = window.engine.getDuration();
                window.execute("mini");
                assertTrue(window.miniTimer.isVisible());
                assertFalse(window.alarmPanel.isVisible());

                // Component order is relied on: index 1 is the `ButtonPanel`, index 2 the
                // `ControlPanel`.
                Component[] parts = window.miniTimer.getContentPane().getComponents();
                ButtonPanel buttons = (ButtonPanel) parts[1];
                ControlPanel controls = (ControlPanel) parts[2];
                ((AbstractButton) buttons.getComponent(0)).doClick();
                assertEquals(before + 60000, window.engine.getDuration());
                window.refresh();
                // After `refresh()` the digits show the new duration in whole seconds.
                assertEquals((before + 60000) / 1000, shownSeconds(window.miniTimer.digits));

                ((AbstractButton) controls.getComponent(0)).doClick();
                assertTrue(window.engine.isRunning());
                ((AbstractButton) controls.getComponent(1)).doClick();
                assertFalse(window.engine.isRunning());
                assertEquals(0, window.engine.getElapsed());

                DigitDisplay digits = window.miniTimer.digits;
                // A click on the digits switches back to the full window and hides the mini timer.
                digits.dispatchEvent(new MouseEvent(digits, MouseEvent.MOUSE_CLICKED, 0L, 0, 5, 5, 1, false));
                assertFalse(window.miniTimer.isVisible());
                assertTrue(window.alarmPanel.isVisible());
            }
        });
    }

    @Test
    public void holdButtonRepeatsWhileHeld() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                HoldButton button = new HoldButton();
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        fired++;
                    }
                });
                // A press starts only `delayTimer`. Firing its listener starts `repeatTimer`, and
                // each repeat fires one action. Since `fired` ends at 3 after three repeats,
                // neither the press nor the delay fires an action. Releasing stops both timers.
                button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 1, 1, false));
                assertTrue(button.delayTimer.isRunning());
                button.delayTimer.getActionListeners()[0].actionPerformed(null);
                assertTrue(button.repeatTimer.isRunning());
                for (int i = 0; i < 3; i++) {
                    button.repeatTimer.getActionListeners()[0].actionPerformed(null);
                }
                assertEquals(3, fired);
                button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0L, 0, 1, 1, 1, false));
                assertFalse(button.repeatTimer.isRunning());
                assertFalse(button.delayTimer.isRunning());
            }
        });
    }
}
