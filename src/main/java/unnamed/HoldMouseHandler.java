/*
 * Drives press-and-hold repetition: a press restarts the owner's delay timer, and a release or
 * leaving the component stops both timers so repetition ends.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoldMouseHandler extends MouseAdapter {
    private HoldButton owner;
    
    HoldMouseHandler(HoldButton owner) {
	super();
	this.owner = owner;
    }
    
    public final void mousePressed(MouseEvent me) {
	owner.delayTimer.restart();
    }
    
    public final void mouseReleased(MouseEvent me) {
	owner.delayTimer.stop();
	owner.repeatTimer.stop();
    }
    
    /**
     * Exiting counts as letting go, so dragging off the button halts repeats.
     */
    public final void mouseExited(MouseEvent me) {
	owner.delayTimer.stop();
	owner.repeatTimer.stop();
    }
}
