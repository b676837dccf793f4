/*
 * A click on the mini timer's digits calls setCompact(false), which hides the mini timer and shows
 * the main window again.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MiniClickListener extends MouseAdapter {
    private MainWindow owner;

    MiniClickListener(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        this.owner.setCompact(false);
    }
}
