/*
 * Runnable that replaces the panel's content with a settings-reset title and message, lays it out
 * and revalidates it, then asks the panel to hide after 2000.
 */
package unnamed;

final class SettingsResetTask implements Runnable {
    private PanelController panel;
    
    SettingsResetTask(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void run() {
        panel.removeAll();
        panel.setTitle(Translations.get("PrefsPanel.SettingsReset"));
        panel.showMessage(Translations.get("PrefsPanel.SettingsHaveBeenReset"));
        // Layout and revalidation run only after all content is added, so the new components get
        // sized and shown.
        panel.layoutAll();
        panel.revalidatePanel();
        panel.hideAfter(2000);
    }
}
