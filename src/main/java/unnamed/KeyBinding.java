/*
 * Holds a key stroke paired with a command string, plus the MainWindow the binding belongs to.
 */
package unnamed;

import javax.swing.KeyStroke;

final class KeyBinding {
    KeyStroke keyStroke;
    String command;
    final MainWindow owner;

    public KeyBinding(MainWindow mainWindow, KeyStroke keyStroke, String command) {
        this.owner = mainWindow;
        this.keyStroke = keyStroke;
        this.command = command;
    }
}
