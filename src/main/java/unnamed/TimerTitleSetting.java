/*
 * Exposes the timer title held in the mode settings at index 1 of Preferences as a StringSetting,
 * so a text field can read and write it.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class TimerTitleSetting implements StringSetting {

    TimerTitleSetting(WindowSettingsSection outer){
    }

    /**
     * The same index is used as in setValue, so a value written is the value read back.
     */
    @Override
    public final String getValue() {
        return Preferences.getInstance().getModeSettings(1).getTimerTitle();
    }

    @Override
    public final void setValue(String title) {
        Preferences.getInstance().getModeSettings(1).setTimerTitle(title);
    }
}
