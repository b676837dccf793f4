/*
 * Resets the counter model of the given control panel whenever an action event arrives, for
 * example from a reset button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlResetListener implements ActionListener {

        private ControlPanel owner;

        ControlResetListener(final ControlPanel owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            owner.counter.reset();
        }
    }
