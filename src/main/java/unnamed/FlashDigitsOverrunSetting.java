/*
 * Exposes the flash-digits-when-overrunning flag of the shared Preferences singleton as a
 * PreferenceToggle, reading and writing it on each call.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class FlashDigitsOverrunSetting implements PreferenceToggle {

    /**
     * The outer section is accepted but never stored.
     */
    FlashDigitsOverrunSetting(LedDisplaySection outer){
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().isFlashDigitsWhenOverrunning();
    }

    @Override
    public final void setSelected(boolean b) {
        Preferences.getInstance().setFlashDigitsWhenOverrunning(b);
    }
}
