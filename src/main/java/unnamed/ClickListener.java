/*
 * Forwards every mouse click on the listened component to the static FloatingPanel.handleClick,
 * passing the panel this listener was built with.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickListener extends MouseAdapter {
    private FloatingPanel panel;
    
    ClickListener(FloatingPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void mouseClicked(MouseEvent evt) {
        FloatingPanel.handleClick(panel);
    }
}
