/*
 * Toggles whether the AlarmPanel window has a title bar, and switches the button's icon to offer
 * the opposite change.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the window's title bar off and on; the window stays on screen.
 */
final class TitleBarListener implements ActionListener {
    private AlarmPanel owner;
    private AnimatedButton button;

    TitleBarListener(AlarmPanel owner, AnimatedButton button) {
        this.owner = owner;
        this.button = button;
    }

    public final void actionPerformed(ActionEvent e) {
        boolean undecorated = !owner.isUndecorated();
        // Swing only lets decoration change while the window is not displayable, so it is disposed
        // first and shown again afterwards.
        owner.dispose();
        owner.setUndecorated(undecorated);
        button.setIconType(undecorated ? IconType.ADD_TITLEBAR : IconType.REMOVE_TITLEBAR);
        button.rebuildImages();
        owner.setVisible(true);
    }
}
