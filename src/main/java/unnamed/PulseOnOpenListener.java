package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the window opens, the start button pulses once.
 */
final class PulseOnOpenListener extends WindowAdapter {
    private AlarmPanel owner;

    PulseOnOpenListener(AlarmPanel owner) {
        this.owner = owner;
    }

    public final void windowOpened(WindowEvent e) {
        owner.glassPane.startPulse();
    }
}
