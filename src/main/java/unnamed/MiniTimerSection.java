/*
 * Builds the mini timer preferences page when run. It adds one heading, then two mutually
 * exclusive radio options tagged "PROPORTIONAL" and "SECONDS", then a spaced back button.
 */
package unnamed;

import javax.swing.ButtonGroup;

final class MiniTimerSection implements Runnable {

    /**
     * Receives every widget this section adds.
     */
    private PanelController panel;

    MiniTimerSection(PanelController panel){
        this.panel = panel;
    }

    @Override
    public final void run() {

        panel.addHeading(Translations.get("PrefsPanel.MiniTimerHeading"));

        // The group keeps the two bar styles exclusive. Choosing "SECONDS" clears "PROPORTIONAL".
        ButtonGroup miniTimerGroup = new ButtonGroup();
        panel.addRadioOption(Translations.get("PrefsPanel.BarFractionHelp"), miniTimerGroup, "PROPORTIONAL");
        panel.addRadioOption(Translations.get("PrefsPanel.BarMinutesSeconds"), miniTimerGroup, "SECONDS");

        panel.addSpacing();
        panel.addButton(Translations.get("PrefsPanel.BackButton"), panel.backPanel);
        panel.addSpacing();
    }

}
