/*
 * Forwards each action event to the owning ToastMessage's updateAnimation, so whatever fires the
 * events sets the pace of the toast's animation.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToastTimerListener implements ActionListener {
    private ToastMessage owner;

    ToastTimerListener(ToastMessage toastMessage) {
        this.owner = toastMessage;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.updateAnimation();
    }
}
