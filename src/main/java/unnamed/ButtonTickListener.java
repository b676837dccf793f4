/*
 * Rebroadcasts each action event to the listeners registered on the owner's parent.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonTickListener implements ActionListener {
    private AnimatedButton owner;
    
    ButtonTickListener(AnimatedButton owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent ae) {
	// The list is fetched on each event, so listeners added later still receive the same event
	// object.
	for(ActionListener l : owner.parent.getActionListeners()) {
	    l.actionPerformed(ae);
	}
    }
}
