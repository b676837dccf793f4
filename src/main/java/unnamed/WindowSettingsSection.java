/*
 * Builds the window settings page when run. Two panel flags decide which controls are live and
 * which are shown only as faded checkboxes. Live controls are bound to toggle or string settings
 * backed by Preferences. The page ends with a spaced back button.
 */
package unnamed;

final class WindowSettingsSection implements Runnable {

    /**
     * Supplies the windowFrontAvailable and fullScreenAvailable flags that choose the layout.
     */
    private PanelController panel;

    WindowSettingsSection(PanelController panel){
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.addHeading(Translations.get("PrefsPanel.WindowSettings"));

        // Remembering the position does not depend on either flag, so this checkbox is always
        // live.
        PreferenceToggle rememberPositionSetting = new RememberPositionSetting(this);
        panel.addCheckbox(Translations.get("PrefsPanel.RememberPositionOnScreen"), rememberPositionSetting);
        // Without windowFrontAvailable, the bring-to-front option still appears, but only faded
        // and with no setting behind it.
        if (panel.windowFrontAvailable) {
            PreferenceToggle alarmBringFrontSetting = new BringWindowFrontSetting(this);
            panel.addCheckbox(Translations.get("PrefsPanel.BringWindowFrontAlarm"), alarmBringFrontSetting);
        } else {
            panel.addFadedCheckbox(Translations.get("PrefsPanel.BringWindowFrontAlarm"));
        }
        PreferenceToggle hideCursorSetting = new HideMousePointerSetting(this);
        panel.addCheckbox(Translations.get("PrefsPanel.HideMousePointerStationary"), hideCursorSetting);

        // The four full-screen and title controls are live if either flag is true. With
        // windowFrontAvailable false and fullScreenAvailable true, the bring-to-front checkbox
        // above is faded, yet this whole block is live.
        if (panel.windowFrontAvailable || panel.fullScreenAvailable) {
            PreferenceToggle useFullScreenApiSetting = new FullScreenApiSetting(this);
            panel.addCheckbox(Translations.get("PrefsPanel.FullScreenApiUse"), useFullScreenApiSetting);
            StringSetting windowTitleSetting = new WindowTitleSetting(this);
            panel.addTextField(Translations.get("PrefsPanel.WindowTitle"), windowTitleSetting);
            PreferenceToggle windowTitleIncludeTimeSetting = new IncludeTimerInTitleSetting(this);
            panel.addCheckbox(Translations.get("PrefsPanel.IncludeTimerInTile"), windowTitleIncludeTimeSetting);
            StringSetting windowTitleTimerFormatSetting = new TimerTitleSetting(this);
            panel.addTextField(Translations.get("PrefsPanel.TimerTitle"), windowTitleTimerFormatSetting);
        } else {
            panel.addFadedCheckbox(Translations.get("PrefsPanel.FullScreenUseFullScreenAPI"));
            panel.addFadedCheckbox(Translations.get("PrefsPanel.ChangeWindowTitle"));
            panel.addFadedCheckbox(Translations.get("PrefsPanel.IncludeTimeInTitile"));
        }

        panel.addSpacing();
        panel.addButton(Translations.get("PrefsPanel.BackButton"), panel.backPanel);
        panel.addSpacing();
    }

}
