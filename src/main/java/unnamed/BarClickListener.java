package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter that delegates click events to the enclosing SliderBarView.
 */
final class BarClickListener extends MouseAdapter {
    private SliderBarView bar;

    /**
     * @param bar the SliderBarView that created this BarClickListener
     */
    BarClickListener(SliderBarView bar) {
        this.bar = bar;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Clicks do nothing while this bar is disabled or while mouse interaction is turned off
        // for every bar through SliderBarView.interactive.
        if (!this.bar.isEnabled() || !SliderBarView.interactive) {
            return;
        }

        this.bar.commitPosition();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!this.bar.isEnabled() || !SliderBarView.interactive) {
            return;
        }

        // -1 means no hover position, so the bar stops drawing its markers and a later click moves
        // no threshold.
        this.bar.hoverX = -1;
        this.bar.repaint();
    }
}
