/*
 * Relays the window's focus changes to MainWindow. Gaining focus calls activate with the
 * AlarmPanel, and losing it calls deactivate, which switches the activated flag on and off.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * The main window's focus switches the hints on and off.
 */
final class FrameFocusListener implements WindowFocusListener {
    private AlarmPanel owner;

    FrameFocusListener(AlarmPanel owner) {
        this.owner = owner;
    }

    public final void windowGainedFocus(WindowEvent e) {
        MainWindow.getInstance().activate(owner);
    }

    public final void windowLostFocus(WindowEvent e) {
        MainWindow.getInstance().deactivate(owner);
    }
}
