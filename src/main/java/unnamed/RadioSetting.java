package unnamed;

import countdowntimer.preferences.Preferences;

/**
 * One radio of the new version check group, or of the mini timer group; each
 * group keeps its own stored value.
 */
final class RadioSetting implements PreferenceToggle {
    private String value;
    private boolean miniTimer;

    RadioSetting(PanelController panel, String value) {
        this(panel, value, false);
    }

    RadioSetting(PanelController panel, String value, boolean miniTimer) {
        this.value = value;
        this.miniTimer = miniTimer;
    }

    @Override
    public final boolean isSelected() {
        Preferences preferences = Preferences.getInstance();
        String stored = miniTimer ? preferences.getMiniTimerOption() : preferences.getUpdateCheckOption();
        return stored.equals(value);
    }

    @Override
    public final void setSelected(boolean selected) {
        if (selected) {
            if (miniTimer) {
                Preferences.getInstance().setMiniTimerOption(value);
            }
            else {
                Preferences.getInstance().setUpdateCheckOption(value);
            }
        }
    }
}
