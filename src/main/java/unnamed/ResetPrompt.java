package unnamed;

final class ResetPrompt implements Runnable {
    final PanelController panel;

    ResetPrompt(PanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.setTitle(Translations.translate("PrefsPanel.ResetToDefaults"));
        panel.addQuestion(Translations.translate("PrefsPanel.ResetQuestion"), Translations.translate("PrefsPanel.ClickHere"), new ResetConfirm(this));
        panel.clearContent();
        panel.addButton(Translations.translate("PrefsPanel.BackButton2"), panel.backAction);
        panel.clearContent();
    }
}
