package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeListener2 extends ComponentAdapter {
    private AnimatedButton owner;
    
    ResizeListener2(AnimatedButton owner) {
	super();
	this.owner = owner;
    }
    
    public final void componentResized(ComponentEvent e) {
	owner.rebuildImages();
    }
}
