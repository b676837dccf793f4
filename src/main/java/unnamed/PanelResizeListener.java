package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the preferences panel over the whole content of the window.
 */
final class PanelResizeListener extends ComponentAdapter {
    private PanelController panel;

    PanelResizeListener(PanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void componentResized(ComponentEvent evt) {
        panel.fitToWindow();
        panel.refresh();
    }
}
