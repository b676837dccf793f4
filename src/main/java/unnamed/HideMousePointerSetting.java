/*
 * Exposes the hide-mouse-pointer flag of the shared Preferences singleton as a PreferenceToggle,
 * reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class HideMousePointerSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    HideMousePointerSetting(WindowSettingsSection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isHideMousePointer();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setHideMousePointer(b);
    }
}
