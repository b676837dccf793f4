/*
 * Exposes the window title held in the mode settings at index 1 of Preferences as a StringSetting,
 * so a text field can read and write it.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class WindowTitleSetting implements StringSetting {

    WindowTitleSetting(WindowSettingsSection outer){
    }

    /**
     * The same index is used as in setValue, so a value written is the value read back.
     */
    @Override
    public final String getValue() {
        return Preferences.getInstance().getModeSettings(1).getWindowTitle();
    }

    @Override
    public final void setValue(String title) {
        Preferences.getInstance().getModeSettings(1).setWindowTitle(title);
    }
}
