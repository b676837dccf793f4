/*
 * Counts mouse presses on an AlarmPanel by incrementing its clickCount field directly, and reports
 * each press as activity to the AnimationManager singleton.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickCounterAdapter extends MouseAdapter {
    private AlarmPanel owner;

    ClickCounterAdapter(AlarmPanel alarmPanel) {
        super();
        this.owner = alarmPanel;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        this.owner.clickCount++;
        AnimationManager.getInstance().recordActivity();
    }
}
