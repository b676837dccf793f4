/*
 * Exposes the blink-separators flag of the shared Preferences singleton as a PreferenceToggle;
 * each read and write goes straight to Preferences.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class BlinkSeparatorsSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    BlinkSeparatorsSetting(LedDisplaySection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isBlinkSeparators();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setBlinkSeparators(b);
    }
}
