/*
 * Builds the new-version-check preferences page when run. It adds three exclusive radios, each
 * paired with its own RadioSetting that holds the panel and a value tag.
 */
package unnamed;

import javax.swing.ButtonGroup;

final class NewVersionCheckSection implements Runnable {

    /**
     * Passed to each RadioSetting as well as used to add widgets.
     */
    private PanelController panel;

    NewVersionCheckSection(PanelController panel){
        this.panel = panel;
    }

    @Override
    public final void run() {

        panel.addHeading(Translations.get("PrefsPanel.NewVersionCheckingHeading"));

        // These radios go through addSettingRadio with a RadioSetting object, rather than through
        // addRadioOption with a bare tag as the mini timer page does.
        ButtonGroup updateGroup = new ButtonGroup();
        panel.addSettingRadio(Translations.get("PrefsPanel.DontCheck"), updateGroup, new RadioSetting(panel, "NONE"));
        panel.addSettingRadio(Translations.get("PrefsPanel.CheckDaily"), updateGroup, new RadioSetting(panel, "DAILY"));
        panel.addSettingRadio(Translations.get("PrefsPanel.CheckWeekly"), updateGroup, new RadioSetting(panel, "WEEKLY"));

        panel.addSpacing();
        panel.addButton(Translations.get("PrefsPanel.BackButton"), panel.backPanel);
        panel.addSpacing();
    }

}
