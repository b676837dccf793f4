package unnamed;

/**
 * Runnable that builds the reset-to-defaults page: a title, a question whose link carries a
 * ResetConfirm built around this prompt, and a back button using the panel's backAction.
 */
final class ResetPrompt implements Runnable {
    final PanelController panel;

    ResetPrompt(PanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.setTitle(Translations.get("PrefsPanel.ResetToDefaults"));
        panel.addQuestion(Translations.get("PrefsPanel.ResetQuestion"), Translations.get("PrefsPanel.ClickHere"), new ResetConfirm(this));
        panel.clearContent();
        panel.addButton(Translations.get("PrefsPanel.BackButton2"), panel.backAction);
        panel.clearContent();
    }
}
