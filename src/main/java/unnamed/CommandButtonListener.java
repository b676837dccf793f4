package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A button of the main window runs its command, the same one the command line runs. */
final class CommandButtonListener implements ActionListener {

    private final MainWindow owner;
    private final String command;

    CommandButtonListener(MainWindow owner, String command) {
        this.owner = owner;
        this.command = command;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.execute(command);
    }
}
