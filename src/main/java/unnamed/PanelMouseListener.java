package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Takes the mouse events over the preferences panel, so the clock below does
 * not get them; a click beside the rows takes the focus from a text field.
 */
final class PanelMouseListener extends MouseAdapter {
    private PanelController panel;

    PanelMouseListener(PanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void mousePressed(MouseEvent evt) {
        panel.requestFocusInWindow();
    }
}
