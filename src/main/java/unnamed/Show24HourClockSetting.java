/*
 * Exposes the show-24-hour-clock flag of the shared Preferences singleton as a PreferenceToggle,
 * reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class Show24HourClockSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    Show24HourClockSetting(LedDisplaySection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isShow24HourClock();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setShow24HourClock(b);
    }
}
