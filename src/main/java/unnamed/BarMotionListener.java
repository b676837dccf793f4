package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse motion adapter that delegates hover events to the enclosing SliderBarView.
 */
final class BarMotionListener extends MouseMotionAdapter {
    private SliderBarView bar;

    BarMotionListener(SliderBarView bar) {
        this.bar = bar;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (!this.bar.isEnabled() || !SliderBarView.interactive) {
            return;
        }

        this.bar.setHover(e.getX());
    }
}
