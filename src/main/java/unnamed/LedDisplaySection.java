/*
 * Builds the LED display preferences page when run, by calling the panel's add methods one after
 * another. Each heading is added just before the controls it introduces. Checkboxes are bound to
 * PreferenceToggle objects that read and write Preferences. The default-mode radios carry a mode
 * name instead.
 */
package unnamed;

import javax.swing.ButtonGroup;

final class LedDisplaySection implements Runnable {

    /**
     * Receives every widget this section adds; it must not be null when run is called.
     */
    private PanelController panel;

    LedDisplaySection(PanelController panel){
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.addHeading(Translations.get("PrefsPanel.LedDisplayHeading"));

        // The toggle holds no state of its own, so its checkbox always reflects the current value
        // stored in Preferences.
        PreferenceToggle hideHoursSetting = new HideHourDigitsSetting(this);
        panel.addCheckbox(Translations.get("PrefsPanel.HideHourDigits"), hideHoursSetting);

        panel.addHeading(Translations.get("PrefsPanel.OverrunModeHeading"));
        
        PreferenceToggle flashDigitsSetting = new FlashDigitsOverrunSetting(this);
        panel.addCheckbox(Translations.get("PrefsPanel.FlashDigitsWhenOverrunning"), flashDigitsSetting);

        panel.addHeading(Translations.get("PrefsPanel.DefaultAtStartupHeading"));

        // A fresh group is needed so the three startup-mode radios exclude only one another.
        // Selecting "STOPWATCH" deselects "COUNTDOWN" and "CLOCK", but leaves no radio on any
        // other page affected.
        ButtonGroup defaultModeGroup = new ButtonGroup();
        panel.addRadio(Translations.get("PrefsPanel.CountdownTimerRadio"), defaultModeGroup, "COUNTDOWN");
        panel.addRadio(Translations.get("PrefsPanel.StopwatchRadio"), defaultModeGroup, "STOPWATCH");
        panel.addRadio(Translations.get("PrefsPanel.ClockRadio"), defaultModeGroup, "CLOCK");

        panel.addHeading(Translations.get("PrefsPanel.TimeDisplayHeading"));
        
        PreferenceToggle display24HourSetting = new Show24HourClockSetting(this);
        panel.addCheckbox(Translations.get("PrefsPanel.Show24HourClock"), display24HourSetting);
        
        PreferenceToggle blinkSeparatorsSetting = new BlinkSeparatorsSetting(this);
        panel.addCheckbox(Translations.get("PrefsPanel.BlinkSeparatorsInTimeMode"), blinkSeparatorsSetting);
        
        // Spacing on both sides sets the back button apart from the last checkbox and from the end
        // of the page.
        panel.addSpacing();
        panel.addButton(Translations.get("PrefsPanel.BackButton"), panel.backPanel);
        panel.addSpacing();
    }

}
