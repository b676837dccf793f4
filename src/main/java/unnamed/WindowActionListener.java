/*
 * Calls refresh on its MainWindow for every action event, so any action source, such as a Swing
 * Timer or a button, can trigger a window refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowActionListener implements ActionListener {
    private MainWindow window;

    WindowActionListener(MainWindow mainWindow) {
        this.window = mainWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.window.refresh();
    }
}
