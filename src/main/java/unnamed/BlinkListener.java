/*
 * On each tick, counts down the alarm panel's shared blinkCount, shows or hides its indicator, and
 * stops the panel's blinkTimer when the count reaches zero.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Blinks the alarm indicator until the blink count runs out. */
final class BlinkListener implements ActionListener {

        private AlarmPanel owner;

        BlinkListener(final AlarmPanel owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            owner.blinkCount--;
            // Even counts show the indicator and odd counts hide it: from 4, ticks give 3 hidden,
            // 2 shown, 1 hidden, 0 shown.
            final boolean visible = owner.blinkCount % 2 == 0;
            owner.indicator.setVisible(visible);

            // The timer stops only when the count equals zero, so the last tick leaves the
            // indicator visible.
            if (owner.blinkCount == 0) {
                owner.blinkTimer.stop();
            }

        }
    }
