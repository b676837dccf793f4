/*
 * Ties a toggle to one option value in the shared Preferences instance: it reads as selected when
 * that value is the chosen option.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

final class PreferenceValueToggle implements PreferenceToggle {

    private String value;

    PreferenceValueToggle(PanelController owner, String value) {
        this.value = value;
    }

    @Override
    public boolean isSelected() {
        return Preferences.getInstance().getSelectedOption().equals(this.value);
    }

    @Override
    public void setSelected(boolean selected) {
        // Deselecting does nothing; only selecting changes the stored option.
        if (selected) {
            Preferences.getInstance().selectOption(this.value);
        }
    }
}
