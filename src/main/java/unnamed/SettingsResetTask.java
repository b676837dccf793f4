package unnamed;

final class SettingsResetTask implements Runnable {
    private PanelController panel;
    
    SettingsResetTask(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void run() {
        panel.removeAll();
        panel.setTitle(Translations.translate("PrefsPanel.SettingsReset"));
        panel.showMessage(Translations.translate("PrefsPanel.SettingsHaveBeenReset"));
        panel.layoutAll();
        panel.revalidatePanel();
        panel.hideAfter(2000);
    }
}
