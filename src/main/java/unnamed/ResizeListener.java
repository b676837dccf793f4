/*
 * Has the clock panel recompute its layout on each resize; ComponentAdapter's empty defaults
 * ignore the other component events.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeListener extends ComponentAdapter {
	
	private DigitalClockPanel panel;
	
	ResizeListener(final DigitalClockPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void componentResized(final ComponentEvent evt) {
		panel.updateLayout();
	}

}
