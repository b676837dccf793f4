/*
 * Intercepts key events for MainWindow while its hotkeys are enabled. It tries, in this order, a
 * released Ctrl+X, then a pressed Enter, then the window's key bindings, then '*' and
 * identifier-start characters. Returning true consumes the event, and false lets normal dispatch
 * continue.
 */
package unnamed;

import java.awt.KeyEventDispatcher;
import java.awt.event.InputEvent;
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
        if (KeyEvent.KEY_RELEASED == event.getID() && event.getKeyCode() == KeyEvent.VK_X && event.getModifiers() == InputEvent.CTRL_MASK) {
            System.out.println("CTRL_X");
            this.window.alarmPanel.onCtrlX();
            return true;
        }
        // only key presses are handled below
        if (KeyEvent.KEY_PRESSED != event.getID()) {
            return false;
        }
        // Enter
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            // invokeLater runs the submission after this key event has finished dispatching.
            SwingUtilities.invokeLater(new DeferredHotkeyAction(this));
            return true;
        }
        // A binding matches on key code plus identical modifiers. If that fails and the char is
        // below 255, it can still match on key char alone. The first matching binding in list
        // order wins.
        for (KeyBinding next : (List<KeyBinding>) this.window.keyBindings) {
            char c = event.getKeyChar();
            int keyCode = event.getKeyCode();
            if (keyCode == next.keyStroke.getKeyCode()) {
                int modifiers = event.getModifiers();
                if (modifiers == next.keyStroke.getModifiers()) {
                    next.owner.execute(next.command);
                    return true;
                }
            }
            if (c < 255) {
                if (!(c == next.keyStroke.getKeyChar())) {
                    continue;
                }
                next.owner.execute(next.command);
                return true;
            }
        }
        char keyChar = event.getKeyChar();
        // '*' opens the command line. Other characters that can start a Java identifier are typed
        // into the window, and everything else passes through.
        if (keyChar == '*') {
            this.window.showCommandLine();
            return true;
        } else if (Character.isJavaIdentifierStart(keyChar)) {
            MainWindow.typeCharacter(keyChar);
            return true;
        } else {
            return false;
        }
    }
}
