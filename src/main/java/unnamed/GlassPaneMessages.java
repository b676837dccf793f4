package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Easier use of resource bundle with fallback.
 *
 */
public final class GlassPaneMessages {

    /**
     * Loaded once, when the class initialises. A missing bundle fails then rather than on each
     * lookup.
     */
    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle("countdowntimer.glasspane.messages");

    /**
     * Returns a bundle text string for key. If key is not found in bundle it's
     * returned as {@code "!&ltkey&gt!".}
     *
     * @param key bundle key
     * @return bundle text or the marked key
     */
    public static String getMessage(final String key) {
        try {
            return BUNDLE.getString(key);
        } catch (final MissingResourceException mre) {
            // A key absent from the bundle shows on screen marked. For example, "title" gives
            // "!title!" instead of throwing.
            return "!" + key + "!";
        }
    }
}
