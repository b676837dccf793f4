/*
 * Exposes the remember-position flag of the shared Preferences singleton as a PreferenceToggle,
 * reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class RememberPositionSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    RememberPositionSetting(WindowSettingsSection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isRememberPosition();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setRememberPosition(b);
    }
}
