/*
 * Makes ARGB images, switches on quality rendering hints and reads or writes blocks of pixels. For
 * images whose pixels are packed into one int each, the raster is used directly. For any other
 * image type, the slower getRGB and setRGB convert through the default ARGB model.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Shared image and rendering helpers.
 */
public final class GraphicsUtil
{

    private GraphicsUtil()
    {
    }

    public static BufferedImage createImage(final int width, final int height)
    {
        // BufferedImage rejects a width or height of zero or less, so each side is raised to at
        // least 1; a component 0 pixels wide still gets a 1x1 image.
        return new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }

    public static void applyRenderingHints(final Graphics2D g2d)
    {
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    }

    public static Graphics2D prepare(final Graphics g)
    {
        final Graphics2D g2d = (Graphics2D) g;
        applyRenderingHints(g2d);
        return g2d;
    }

    public static int[] getPixels(final BufferedImage image, final int x, final int y, final int width, final int height, final int[] pixels)
    {
        if (image.getType() == BufferedImage.TYPE_INT_ARGB || image.getType() == BufferedImage.TYPE_INT_RGB)
        {
            // For INT_ARGB and INT_RGB the raster's data elements are already one packed int per
            // pixel, so no colour conversion is done; a null pixels array makes the raster
            // allocate one.
            return (int[]) image.getRaster().getDataElements(x, y, width, height, pixels);
        }
        // Offset 0 and scan size width lay the rows end to end in pixels.
        return image.getRGB(x, y, width, height, pixels, 0, width);
    }

    public static void setPixels(final BufferedImage image, final int x, final int y, final int width, final int height, final int[] pixels)
    {
        if (image.getType() == BufferedImage.TYPE_INT_ARGB || image.getType() == BufferedImage.TYPE_INT_RGB)
        {
            image.getRaster().setDataElements(x, y, width, height, pixels);
        }
        else
        {
            image.setRGB(x, y, width, height, pixels, 0, width);
        }
    }
}
