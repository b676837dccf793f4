/*
 * Calls the owner's update method once per action event, ignoring the event's contents.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FadeListener implements ActionListener {
    private AnimatedButton owner;
    
    FadeListener(AnimatedButton owner) {
	this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent ae) {
	owner.update(); 
    }
}
