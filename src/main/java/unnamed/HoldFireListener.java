/*
 * On each timer tick, sends every action listener on the owner a new ACTION_PERFORMED event
 * carrying the owner's action command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HoldFireListener implements ActionListener {
    private HoldButton owner;
    
    HoldFireListener(HoldButton owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent ae) {
	for(ActionListener a : owner.getActionListeners()) {
	    a.actionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, owner.getActionCommand()));
	}
    }
}
