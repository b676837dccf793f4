/*
 * Maps mouse press and release to the owner's activate and deactivate calls; a press on a selected
 * button first unregisters it from the shared AnimationManager.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseHandler extends MouseAdapter {
    private AnimatedButton owner;
    
    MouseHandler(AnimatedButton owner) {
	super();
	this.owner = owner;
    }
    
    public final void mousePressed(MouseEvent e) {
	if(owner.selected) {
	    AnimationManager.getInstance().removeListener(owner);
	}
	
	owner.activate();
    }
    
    public final void mouseReleased(MouseEvent e) {
	owner.deactivate();
    }
}
