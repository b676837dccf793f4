/*
 * Asks the overlay frame to lay out its backdrop again after each resize, so the backdrop stays in
 * step with the frame's new size.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class OverlayResizeListener extends ComponentAdapter {

        private OverlayFrame owner;

        OverlayResizeListener(final OverlayFrame owner) {
            this.owner = owner;
        }

        @Override
        public final void componentResized(final ComponentEvent e) {
            // re-layout backdrop on resize
            this.owner.layoutBackdrop();
        }
    }
