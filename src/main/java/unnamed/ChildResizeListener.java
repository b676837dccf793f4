package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;

/**
 * Component adapter that handles resizing all child views when the panel is resized.
 */
final class ChildResizeListener extends ComponentAdapter {
    private ViewSwitcherPanel panel;

    ChildResizeListener(ViewSwitcherPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        for (TimerView tv : (List<TimerView>) this.panel.views) {
            tv.setLocation(0, 0);
            tv.setSize(this.panel.getSize());
        }
    }
}
