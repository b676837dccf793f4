/*
 * Minimizes the AlarmPanel when an action fires by setting its state to Frame.ICONIFIED.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinimizeListener implements ActionListener {
    private AlarmPanel owner;

    MinimizeListener(AlarmPanel alarmPanel) {
        this.owner = alarmPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.setState(Frame.ICONIFIED);
    }
}
