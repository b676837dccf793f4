/*
 * Mirrors an overlay frame's window focus onto the main window singleton: gaining focus activates
 * the frame's host, and losing focus deactivates it.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class OverlayFocusListener implements WindowFocusListener {

        private OverlayFrame owner;

        OverlayFocusListener(final OverlayFrame owner) {
            this.owner = owner;
        }

        @Override
        public final void windowGainedFocus(final WindowEvent e) {
            // The host is read when the event fires, so it is the frame's current host and not one
            // captured earlier.
            MainWindow.getInstance().activate(owner.host);
        }

        @Override
        public final void windowLostFocus(final WindowEvent e) {
            MainWindow.getInstance().deactivate(owner.host);
        }
    }
