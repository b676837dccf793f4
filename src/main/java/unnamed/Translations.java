package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The user interface texts of the preferences panel and the hints.
 */
public final class Translations {

    private static final ResourceBundle bundle = ResourceBundle.getBundle("countdowntimer.preferences.translations");

    public static String get(String key) {
        try {
            return bundle.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key shows as !key! in the interface instead of throwing, so an
            // untranslated text is easy to spot.
            return new StringBuilder("!").append(key).append('!').toString();
        }
    }
}
