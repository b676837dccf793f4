/*
 * Forwards each action event to the glass pane's stepFade, which advances its fade by one step.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FadeTickListener implements ActionListener {

        private CountdownGlassPane owner;

        FadeTickListener(final CountdownGlassPane owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            // Any exception from a step is printed and swallowed, so later ticks still run.
            try {
                owner.stepFade();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
