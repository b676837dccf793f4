/*
 * Adapts a Runnable to the ActionListener interface so that any action source can run it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunnableActionListener implements ActionListener {
    private Runnable action;

    RunnableActionListener(AnimatedPanel animatedPanel, Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Event details are ignored; the same Runnable runs on every event.
        this.action.run();
    }
}
