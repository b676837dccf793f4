/*
 * Checks the license text area as the user types. Each insertion reads the whole text, cleans it
 * through the panel controller, then shows a registered or not-valid status, saving the key only
 * when it is valid.
 */
package unnamed;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class LicenseFieldListener implements DocumentListener {
    private JTextArea area;
    private JLabel statusLabel;
    private PanelController owner;
    
    LicenseFieldListener(PanelController panel, JTextArea area, JLabel statusLabel) {
        this.owner = panel;
        this.area = area;
        this.statusLabel = statusLabel;
    }
    
    @Override
    public final void changedUpdate(DocumentEvent arg0) {
        // styles? not interested
    }

    @Override
    public final void insertUpdate(DocumentEvent arg0) {
        String content = area.getText();
        // The whole text is checked on every insert, so a pasted key is checked at once, while
        // typing re-checks after each character.
        content = owner.cleanKey(content);
        
        if(PanelController.isValidLicense(content)) {
            statusLabel.setText(Translations.get("PrefsPanel.LicenseRegistered"));
            owner.saveLicense(content);
        }
        else {
            statusLabel.setText(Translations.get("PrefsPanel.LicenseNotValid"));
        }
    }

    /**
     * Deletions are ignored, so the status label keeps its last message until text is inserted
     * again.
     */
    @Override
    public final void removeUpdate(DocumentEvent arg0) {
    }
}
