/*
 * Toggle backed directly by the sound-off preference: reads and writes go straight to Preferences,
 * so the toggle keeps no state of its own.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class SoundOffSetting implements PreferenceToggle {

    SoundOffSetting(PanelController panel) {
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isSoundOff();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setSoundOff(b);
    }
}
