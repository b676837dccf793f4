/*
 * Increments the button panel's shared TimerModel on each action event. ButtonPanel attaches it to
 * its plus button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlusListener implements ActionListener {

        private ButtonPanel owner;

        PlusListener(final ButtonPanel owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            owner.counter.increment();
        }
    }
