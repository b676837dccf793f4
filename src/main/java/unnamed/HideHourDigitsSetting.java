/*
 * Exposes the hide-hour-digits flag of the shared Preferences singleton as a PreferenceToggle,
 * reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class HideHourDigitsSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    HideHourDigitsSetting(LedDisplaySection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isHideHourDigits();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setHideHourDigits(b);
    }
}
