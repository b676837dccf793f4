/*
 * Exposes the use-full-screen-API flag of the shared Preferences singleton as a PreferenceToggle,
 * reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class FullScreenApiSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    FullScreenApiSetting(WindowSettingsSection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isUseFullScreenApi();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setUseFullScreenApi(b);
    }
}
