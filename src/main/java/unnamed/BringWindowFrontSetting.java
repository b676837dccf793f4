/*
 * Exposes the bring-window-to-front-on-alarm flag of the shared Preferences singleton as a
 * PreferenceToggle, reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class BringWindowFrontSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    BringWindowFrontSetting(WindowSettingsSection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isBringWindowFrontOnAlarm();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setBringWindowFrontOnAlarm(b);
    }
}
