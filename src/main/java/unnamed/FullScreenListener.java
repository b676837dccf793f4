/*
 * Toggles the AlarmPanel between its normal bounds and full screen on each action. normalBounds
 * holds the state: null means windowed, so the first call saves the bounds and enters full screen,
 * and the next call restores them. Depending on the preference, entering uses either the device's
 * full-screen window or a backdrop OverlayFrame plus an always-on-top window at the maximum window
 * bounds.
 */
package unnamed;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import countdowntimer.preferences.Preferences;

/**
 * Full screen and back: the full-screen API when that setting is on, else the
 * window maximised in front of a black OverlayFrame backdrop.
 */
final class FullScreenListener implements ActionListener {
    private AlarmPanel owner;
    Rectangle normalBounds;
    OverlayFrame backdrop;

    FullScreenListener(AlarmPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        GraphicsDevice device = owner.getGraphicsConfiguration().getDevice();
        if (normalBounds == null) {
            normalBounds = owner.getBounds();
            if (Preferences.getInstance().isUseFullScreenApi()) {
                device.setFullScreenWindow(owner);
            } else {
                backdrop = new OverlayFrame(owner);
                // The backdrop covers the whole screen of this device, while the window takes the
                // maximum window bounds, which leave out screen areas reserved by the system.
                backdrop.setBounds(owner.getGraphicsConfiguration().getBounds());
                backdrop.setVisible(true);
                owner.setAlwaysOnTop(true);
                owner.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
                owner.toFront();
            }
        } else {
            // The device is checked rather than the preference, so the exit undoes whichever path
            // was taken on entry.
            if (device.getFullScreenWindow() == owner) {
                device.setFullScreenWindow(null);
            }
            if (backdrop != null) {
                backdrop.dispose();
                backdrop = null;
                owner.setAlwaysOnTop(false);
            }
            owner.setBounds(normalBounds);
            normalBounds = null;
        }
    }
}
