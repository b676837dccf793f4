/*
 * Swing timer callback that moves a FloatingPanel's fade on by one step on each tick, by calling
 * fadeStep.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FloatingFadeListener implements ActionListener {
    private FloatingPanel panel;

    FloatingFadeListener(FloatingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.fadeStep();
    }
}
