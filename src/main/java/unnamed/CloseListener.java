package unnamed;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import countdowntimer.preferences.Preferences;

/**
 * The CLOSE button closes the window as its title bar does; closing saves the
 * position when "Remember position on screen" is set, then the program exits.
 */
final class CloseListener extends WindowAdapter implements ActionListener {
    private AlarmPanel owner;

    CloseListener(AlarmPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
    }

    public final void windowClosing(WindowEvent e) {
        if (Preferences.getInstance().isRememberPosition()) {
            Rectangle normal = owner.controls.fullScreen.normalBounds; // the place before full screen
            Preferences.getInstance().setWindowPosition(normal != null ? normal.getLocation() : owner.getLocation());
        }
    }
}
