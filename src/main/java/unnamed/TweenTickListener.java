/*
 * Forwards each Swing timer tick to its Tween, which advances the animation by one frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TweenTickListener implements ActionListener {
    private Tween owner;

    TweenTickListener(Tween owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.tick();
    }
}
