package unnamed;

import countdowntimer.preferences.Preferences;

/**
 * One radio of the colour themes: choosing it keeps the theme and repaints
 * everything in it.
 */
final class ThemeSetting implements PreferenceToggle {
    private ColorTheme theme;

    ThemeSetting(PanelController panel, ColorTheme theme) {
        this.theme = theme;
    }

    @Override
    public final boolean isSelected() {
        return Preferences.getInstance().getColorTheme() == theme;
    }

    @Override
    public final void setSelected(boolean selected) {
        if (selected) {
            Preferences.getInstance().setColorTheme(theme);
            ThemeColors.applyThemeAndRepaint(theme, 1f);
        }
    }
}
