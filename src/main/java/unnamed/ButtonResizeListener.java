/*
 * Rebuilds the owning button's images each time the component this listener is registered on is
 * resized.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ButtonResizeListener extends ComponentAdapter {
    private AnimatedButton owner;
    
    ButtonResizeListener(AnimatedButton owner) {
	super();
	this.owner = owner;
    }
    
    public final void componentResized(ComponentEvent e) {
	owner.rebuildImages();
    }
}
