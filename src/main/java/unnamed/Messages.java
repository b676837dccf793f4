/*
 * Looks up display strings in a resource bundle that is loaded once, when the class initializes.
 */
package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Messages {

    private static final ResourceBundle bundle = ResourceBundle.getBundle("blingclock.digits.coremessages");

    public static String getMessage(String key)
    {
        try
        {
            return bundle.getString(key);
        } 
        catch (MissingResourceException e)
        {
            // A missing key such as LEDDigit.AM comes back as !LEDDigit.AM! instead of throwing.
            return new StringBuilder("!").append(key).append('!').toString();
        }
    }
}
