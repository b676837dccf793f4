/*
 * Runnable that fills the panel with registration details from the LicenseManager singleton. It
 * then adds a thank-you heading and a back button wired to the panel's backAction.
 */
package unnamed;

import java.awt.Color;

final class RegisteredInfoUpdater implements Runnable {
    private PanelController panel;
    
    RegisteredInfoUpdater(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void run() {
        panel.clearContent();
        panel.clearContent();
        panel.addLine("www.timer-product.example", new Color(220, 220, 220));
        
        // insert license info
        String to = LicenseManager.getInstance().getRegisteredTo();
        // Each field is shown only when it has non-whitespace text, so a blank value adds no line.
        // Every getter must return non-null, since trim is called on each result.
        if(to.trim().length() > 0) {
            // The heading appears only when registered-to text exists. The name, email and order
            // lines follow under it or alone, with no heading of their own.
            panel.addHeading(Translations.get("PrefsPanel.RegisteredTo"));
            panel.addLine(to, new Color(0, 255, 0));
        }
        
        String who = LicenseManager.getInstance().getRegisteredName();
        if(who.trim().length() > 0) {
            panel.addLine(who, new Color(0, 255, 0));
        }
        
        String email = LicenseManager.getInstance().getRegisteredEmail();
        if(email.trim().length() > 0) {
            panel.addLine(email, new Color(0, 255, 0));
        }
            
        String when = LicenseManager.getInstance().getRegisteredOrder();
        if(when.trim().length() > 0) {
            panel.addLine(when, new Color(0, 255, 0));
        }

        // add other content
        panel.clearContent();
        panel.addHeading(Translations.get("PrefsPanel.RegisteredThankyou"));
        panel.addButton(Translations.get("PrefsPanel.BackButton"), panel.backAction);
        panel.clearContent();
    }
}
