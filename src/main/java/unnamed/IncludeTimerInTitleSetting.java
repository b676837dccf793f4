/*
 * Exposes the include-timer-in-title flag of the shared Preferences singleton as a
 * PreferenceToggle, reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class IncludeTimerInTitleSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    IncludeTimerInTitleSetting(WindowSettingsSection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isIncludeTimerInTitle();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setIncludeTimerInTitle(b);
    }
}
