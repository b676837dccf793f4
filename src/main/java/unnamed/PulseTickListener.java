/*
 * Forwards each action event to the glass pane's stepPulse, which advances its pulse animation by
 * one step.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PulseTickListener implements ActionListener {

        private CountdownGlassPane owner;

        PulseTickListener(final CountdownGlassPane owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            // Exceptions thrown by a step are printed and not rethrown, so they never propagate
            // out of this listener.
            try {
                owner.stepPulse();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
