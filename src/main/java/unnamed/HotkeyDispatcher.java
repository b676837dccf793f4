package unnamed;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.SwingUtilities;

final class HotkeyDispatcher implements KeyEventDispatcher {
    final MainWindow window;

    HotkeyDispatcher(MainWindow mainWindow) {
        this.window = mainWindow;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (!this.window.hotkeysEnabled) {
            return false;
        }
        // Ctrl+X released
        if (402 == event.getID() && event.getKeyCode() == 88 && event.getModifiers() == 2) {
            System.out.println("CTRL_X");
            this.window.alarmPanel.onCtrlX();
            return true;
        }
        // only key presses are handled below
        if (401 != event.getID()) {
            return false;
        }
        // Enter
        if (event.getKeyCode() == 10) {
            SwingUtilities.invokeLater(new DeferredHotkeyAction(this));
            return true;
        }
        for (KeyBinding next : (List<KeyBinding>) this.window.keyBindings) {
            char c = event.getKeyChar();
            int keyCode = event.getKeyCode();
            KeyBinding keyBinding = next;
            if (keyCode == next.keyStroke.getKeyCode()) {
                int modifiers = event.getModifiers();
                KeyBinding keyBinding2 = next;
                if (modifiers == next.keyStroke.getModifiers()) {
                    next.owner.execute(next.command);
                    return true;
                }
            }
            if (c < 255) {
                KeyBinding keyBinding3 = next;
                if (!(c == next.keyStroke.getKeyChar())) {
                    continue;
                }
                next.owner.execute(next.command);
                return true;
            }
        }
        char c2 = event.getKeyChar();
        if (c2 == '*') {
            this.window.showCommandLine();
            return true;
        } else if (Character.isJavaIdentifierStart(c2)) {
            MainWindow mainWindow = this.window;
            MainWindow.typeCharacter(c2);
            return true;
        } else {
            return false;
        }
    }
}
