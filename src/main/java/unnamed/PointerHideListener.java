package unnamed;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import countdowntimer.preferences.Preferences;

/**
 * Hides the pointer over the window while it rests, when "Hide mouse pointer
 * when stationary" is set; shows it again when it moves.
 */
final class PointerHideListener implements IdleListener {
    private AlarmPanel owner;
    private Cursor hidden;

    PointerHideListener(AlarmPanel owner) {
        this.owner = owner;
    }

    public final void onIdleContinued() {
        if (Preferences.getInstance().isHideMousePointer()) {
            if (hidden == null) {
                hidden = Toolkit.getDefaultToolkit().createCustomCursor(
                        new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), new Point(0, 0), "hidden");
            }
            owner.setCursor(hidden);
        }
    }

    public final void onActivityResumed() {
        owner.setCursor(Cursor.getDefaultCursor());
    }
}
