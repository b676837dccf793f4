/*
 * Decrements the button panel's shared TimerModel on each action event. ButtonPanel attaches it to
 * its minus button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinusListener implements ActionListener {

        private ButtonPanel owner;

        MinusListener(final ButtonPanel owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            owner.counter.decrement();
        }
    }
