/*
 * Loads a named icon from the images folder, first as a classpath resource and otherwise as a file
 * relative to the working directory.
 */
package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconLoader {
    public static Icon loadIcon(final String name)  {
        final URL url = IconLoader.class
                .getResource("/images/" + name);
        URL useUrl = url;
        try {    
            if (url == null) {
                // For example, a missing "tiny_plus.png" resource becomes
                // file:images/tiny_plus.png where the separator is "/".
                useUrl = new URL("file:images" + File.separator + name);
            }
        } catch (final MalformedURLException e) {
            e.printStackTrace();
            // Null is returned only when that fallback URL is malformed.
            return null;
        }
        return new ImageIcon(useUrl);        
    }
}
