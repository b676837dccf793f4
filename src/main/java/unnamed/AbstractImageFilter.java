/*
 * Supplies the BufferedImageOp methods that do not depend on pixel work, so a subclass writes only
 * filter: destination images match the source's size, and bounds and points stay unchanged.
 */
package unnamed;

import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;

/**
 * Base of the image filters: everything of BufferedImageOp except filter.
 */
public abstract class AbstractImageFilter implements BufferedImageOp
{

    public BufferedImage createCompatibleDestImage(final BufferedImage src, ColorModel destModel)
    {
        // A null model means the source's own model is used, keeping its alpha premultiplication.
        if (destModel == null)
        {
            destModel = src.getColorModel();
        }
        return new BufferedImage(destModel, destModel.createCompatibleWritableRaster(src.getWidth(), src.getHeight()), destModel.isAlphaPremultiplied(), null);
    }

    public Rectangle2D getBounds2D(final BufferedImage src)
    {
        return new Rectangle2D.Double(0, 0, src.getWidth(), src.getHeight());
    }

    public Point2D getPoint2D(final Point2D srcPt, Point2D dstPt)
    {
        // Maps each point to itself, matching the unchanged size in getBounds2D; a null dstPt gets
        // a new point.
        if (dstPt == null)
        {
            dstPt = new Point2D.Double();
        }
        dstPt.setLocation(srcPt.getX(), srcPt.getY());
        return dstPt;
    }

    public RenderingHints getRenderingHints()
    {
        return null;
    }
}
