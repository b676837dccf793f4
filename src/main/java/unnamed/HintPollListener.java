/*
 * Forwards each poll timer tick to the glass pane's pollMouse, printing and swallowing any
 * exception so it does not propagate out of the timer's event dispatch.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HintPollListener implements ActionListener {

        private CountdownGlassPane owner;

        HintPollListener(final CountdownGlassPane owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            try {
                owner.pollMouse();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
