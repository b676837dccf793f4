/*
 * Turns each action event into one AnimatedButton.advanceFrame call on the button given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BounceListener implements ActionListener {
    private AnimatedButton owner;
    
    BounceListener(AnimatedButton owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent ae) {
	AnimatedButton.advanceFrame(owner);
    }
}
