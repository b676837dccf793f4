/*
 * Forwards each action event, such as a timer tick, to the countdown glass pane so that it
 * advances its banner by one step.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BannerTickListener implements ActionListener {

        private CountdownGlassPane owner;

        BannerTickListener(final CountdownGlassPane owner) {
            this.owner = owner;
        }

        @Override
        public final void actionPerformed(final ActionEvent e) {
            owner.advanceBanner();


        }
    }
