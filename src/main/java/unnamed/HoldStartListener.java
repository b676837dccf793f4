/*
 * When the hold delay elapses, switches from the delay timer to the repeat timer; stopping the
 * delay keeps it from firing again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HoldStartListener implements ActionListener {
    private HoldButton owner;
    
    HoldStartListener(HoldButton owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent ae) {
	owner.repeatTimer.start();
	owner.delayTimer.stop();
    }
}
