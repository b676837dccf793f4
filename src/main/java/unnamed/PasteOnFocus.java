package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

final class PasteOnFocus extends FocusAdapter {
    private JTextArea area;
    
    PasteOnFocus(PanelController panel, JTextArea area) {
        this.area = area;
    }
    
    @Override
    public final void focusGained(FocusEvent focusEvent) {
        // clear anything there
        area.setText("");

        // and paste from clipboard to replace whatever was there
        area.paste();
    }
}
