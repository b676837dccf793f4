/*
 * Pushes every edit in a text field into a StringSetting. Insert, remove and attribute-change
 * events all call notifyChange, which reads the field's whole current text and hands it to the
 * handler while the panel is marked as updating.
 */
package unnamed;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextFieldListener implements DocumentListener {
    private JTextField field;
    private StringSetting handler;
    private PanelController panel;
    
    TextFieldListener(PanelController panel, JTextField field, StringSetting handler) {
        this.panel = panel;
        this.field = field;
        this.handler = handler;
    }
    
    @Override
    public final void changedUpdate(DocumentEvent evt) {
        notifyChange();
    }
    
    @Override
    public final void insertUpdate(DocumentEvent evt) {
        notifyChange();
    }
    
    @Override
    public final void removeUpdate(DocumentEvent evt) {
        notifyChange();
    }

    private void notifyChange() {
        // The flag is raised before the write and cleared in finally, so it is reset even when
        // setValue throws.
        panel.setUpdating(true);
        try {
            String value = field.getText();
            handler.setValue(value);
        }
        finally {
            panel.setUpdating(false);
        }
    }
}
