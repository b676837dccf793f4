/*
 * Refreshes the owning status label on every resize; the empty componentMoved override makes moves
 * do nothing.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeAdapter extends ComponentAdapter {
    private StatusLabel owner;
    
    ResizeAdapter(StatusLabel owner) {
	super();
	this.owner = owner;
    }
    
    public final void componentResized(ComponentEvent e) {
	owner.refresh();
    }
    
    public final void componentMoved(ComponentEvent e) {}
}
