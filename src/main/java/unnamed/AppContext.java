package unnamed;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Application wide state: the cache of prerendered images (digits, bar).
 */
public final class AppContext {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AppContext instance = new AppContext();

    private Map imageCache = new HashMap();

    public static AppContext getInstance() {
        return instance;
    }

    public synchronized BufferedImage getCachedImage(String id, int width, int height) {
        // The key joins id and size. For example, id "bar" at 120 by 20 becomes "bar@120x20", so
        // each size of an image is cached apart.
        return (BufferedImage) imageCache.get(id + "@" + width + "x" + height);
    }

    public synchronized void cacheImage(String id, int width, int height, BufferedImage image) {
        // Nothing is evicted until refresh. Caching the same id and size again replaces the
        // earlier image.
        imageCache.put(id + "@" + width + "x" + height, image);
    }

    /**
     * Empties the image cache so everything is painted again, e.g. in the
     * colours of a new theme.
     */
    public synchronized void refresh() {
        imageCache.clear();
    }
}
