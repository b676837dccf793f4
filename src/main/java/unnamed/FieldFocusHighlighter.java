/*
 * Tints a text field's background while it holds keyboard focus: gaining focus sets the dark blue
 * (0, 0, 60), and losing it sets black.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

final class FieldFocusHighlighter implements FocusListener {
    private JTextField field;

    FieldFocusHighlighter(PanelController panel, JTextField field) {
        this.field = field;
    }

    @Override
    public final void focusLost(FocusEvent focusEvent) {
        field.setBackground(new Color(0, 0, 0));
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        field.setBackground(new Color(0, 0, 60));
    }
}
