package unnamed;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Renders an LED digit.
 */
public final class Digit extends JComponent
{
	/**
	 * Internal digit.
	 */
	private String digit;

	/**
	 * Show unlit parts or not.
	 */
	private boolean showUnlit = true;

	/**
	 * Segments state table.
	 */
	private boolean[] segments = {false, false, false, false, false, false, false };
	
	/**
	 * Width.
	 */
	private int width;

	/**
	 * Height.
	 */
	private int height;

	/**
	 * Segment short-size.
	 */
	private int segmentSize;

	/**
	 * Segment thickness.
	 */
	private int thickness;
	
	/**
	 * Mid-point.
	 */
	private int midY;
	
	/**
	 * PM state.
	 */
	private boolean pm;
	
	/**
	 * AM state.
	 */
	private boolean am;
	
	/**
	 * Flag for highlighting LED
	 */
	private boolean highlighted = false;
	
	/**
	 * Dimmed (flashing) and inverted states.
	 */
	private boolean dimmed;
	private boolean inverted;
	
	/**
	 * Segments state table.
	 */
	private static Map SEGMENT_MAP = new HashMap();

	/**
	 * Box blur filter, for glow layer.
	 */
	private BoxBlurFilter glowFilter = new BoxBlurFilter(12);
	
	
	/**
	 * Box blur filter, for light layer.
	 */
	private BoxBlurFilter blurFilter = new BoxBlurFilter(6);

	/**
	 * Constructor.
	 */
	public Digit()
	{
		// The shared static table is refilled by every new Digit with the same values. Array order
		// is: top, upper left, upper right, middle, lower left, lower right, bottom.
		SEGMENT_MAP.put("0", new boolean[]{true, true, true, false, true, true, true} );
		SEGMENT_MAP.put("1", new boolean[]{false, false, true, false, false, true, false} );
		SEGMENT_MAP.put("2", new boolean[]{true, false, true, true, true, false, true} );
		SEGMENT_MAP.put("3", new boolean[]{true, false, true, true, false, true, true} );
		SEGMENT_MAP.put("4", new boolean[]{false, true, true, true, false, true, false} );
		SEGMENT_MAP.put("5", new boolean[]{true, true, false, true, false, true, true} );
		SEGMENT_MAP.put("6", new boolean[]{true, true, false, true, true, true, true} );
		SEGMENT_MAP.put("7", new boolean[]{true, false, true, false, false, true, false} );
		SEGMENT_MAP.put("8", new boolean[]{true, true, true, true, true, true, true} );
		SEGMENT_MAP.put("9", new boolean[]{true, true, true, true, false, true, true} );
	}

	@Override
	public final void repaint() {
		// State changes are queued through Repainter, not painted directly.
		Repainter.queueRepaint(this);
	}
	
	/**
	 * Sets highlighted state.
	 * 
	 * @param hl
	 */
	public final void setHighlighted(boolean hl) {
		// Unlike the other setters, this repaints even when the value is unchanged.
		highlighted = hl;
		repaint();
	}

	/**
	 * Sets the dimmed state (the flashing digits).
	 */
	public final void setDimmed(boolean state) {
		if (dimmed != state) {
			dimmed = state;
			repaint();
		}
	}

	/**
	 * Sets the inverted state: dark segments on a lit cell.
	 */
	public final void setInverted(boolean state) {
		if (inverted != state) {
			inverted = state;
			repaint();
		}
	}

	/**
	 * Set pm.
	 *
	 * @param state True or false.
	 */
	public final void setPm(boolean state)
	{
		if (pm != state) {
			pm = state;
			repaint();
		}
	}

	/**
     * Set am.
     *
     * @param state True or false.
     */
	public final void setAm(boolean state)
	{
		if (am != state) {
			am = state;
			repaint();
		}
	}

	/**
	 * Set the digit.
	 * 
	 * @param d Eg. "0", "1"...
	 */
	public final void setDigit(String d)
	{
		// A null current digit always counts as a change.
		boolean changed = digit == null || !digit.equals(d);
		
		if (!changed) {
			return;
		}
			
		digit = d;
		// A null digit, or a string that is not in the table, leaves all segments off.
		segments = (boolean[])SEGMENT_MAP.get(digit);
		if (segments == null) {
			segments = new boolean[] { false, false, false, false, false, false, false };
		}
		repaint();
	}


	/**
     * Adjust unlit segments, default is: True (display unlit segments)
     *
     * @param state Display unlit segments or not
     */
	public final void setShowUnlit(boolean state) {
		// This always repaints, even when the state is unchanged.
		showUnlit = state;
		repaint();
	}

	/**
	 * The component part that draws the digit.
     *
	 * @param g Graphics object
	 */
	protected final void paintComponent(Graphics g)
	{
		height = getHeight();
		width = getWidth();
        // The key covers every flag that affects the picture, and the digit stands in for its
        // segments. Size is passed separately.
        String key = digit + showUnlit + am + pm + highlighted + dimmed + inverted;

		// Look in cache for a prerendered image
		BufferedImage buffImage = AppContext.getInstance().getCachedImage(key, width, height);
		
		if ( buffImage == null )
		{
            buffImage = GraphicsUtil.createImage( width, height );
			Graphics2D buffImageGraphics = buffImage.createGraphics();
			
			// Find out segment size
			int w2 = width / 9;
			int h2 = height / 9;
			
			// Segment size is the smaller of width/9 and height/9. Example: 90x180 gives 10.
			segmentSize = w2 < h2 ? w2 : h2;
			thickness = segmentSize;
			midY = height / 2;
			// From here the width field is one segment narrower than the component. That is why
			// caching and drawing below use getWidth().
			width = width - segmentSize;
			// With AM or PM shown, only the two right segments are drawn. The label takes the left
			// side.
			boolean amPmShown = am || pm;

			// Glow and bright segments are drawn only with showUnlit set. Without it, the shadow
			// pass below draws every segment.
			if ( showUnlit )
			{
				// glow layer
				buffImageGraphics.setColor( highlighted ? Palette.mediumGray : Palette.neonGreen );
					
				if ( !amPmShown )
				{
				    if (segments[0])
                    {
				    	drawTopSegment( buffImageGraphics );
				    }
					if ( segments[1] )
					{
						drawUpperLeftSegment( buffImageGraphics );
					}
					if ( segments[3] )
					{
						drawMiddleSegment( buffImageGraphics );
					}
					if ( segments[4] )
					{
						drawLowerLeftSegment( buffImageGraphics );
					}
					if ( segments[6] )
					{
						drawBottomSegment( buffImageGraphics );
					}
				}
				if ( segments[2] )
				{
					drawUpperRightSegment( buffImageGraphics );
				}
				if ( segments[5] )
				{
					drawLowerRightSegment( buffImageGraphics );
				}
				
				// Blur and double blur
				buffImage = glowFilter.filter( buffImage, null );
				buffImage = blurFilter.filter( buffImage, null );
				
				// buffImage may now be a different image, so the old Graphics is dropped and a new
				// one is taken from the filtered image.
				buffImageGraphics.dispose();

                buffImageGraphics = buffImage.createGraphics();
                GraphicsUtil.applyRenderingHints( buffImageGraphics );

				// Draw real LED segments
				buffImageGraphics.setColor( highlighted ? Palette.darkGray : Palette.vividGreen );
				if ( !amPmShown )
				{
				    if (segments[0])
                    {
				    	drawTopSegment( buffImageGraphics );
				    }					
					if ( segments[1] )
					{
						drawUpperLeftSegment( buffImageGraphics );
					}
					if ( segments[4] )
					{
						drawLowerLeftSegment( buffImageGraphics );
					}
					if ( segments[3] )
					{
						drawMiddleSegment( buffImageGraphics );
					}
					if ( segments[6] )
					{
						drawBottomSegment( buffImageGraphics );
					}
				}
				if ( segments[2] )
				{
					drawUpperRightSegment( buffImageGraphics );
				}
				if ( segments[5] )
				{
					drawLowerRightSegment( buffImageGraphics );
				}
			}

			// AM wins over PM. Offset 1 or 2 puts PM one text line lower than AM.
			if ( am )
			{
				drawLabel( buffImageGraphics, Messages.getMessage("LEDDigit.AM"), 1 );
			}
			else if ( pm )
			{
				drawLabel( buffImageGraphics, Messages.getMessage("LEDDigit.PM"), 2 );
			}
			
			// Draw shadow LED segments
			if ( segmentSize > 12 )
			{
				buffImageGraphics.setColor( highlighted ? Palette.shadowGray : Palette.dimmestGreen );
			}
			else if ( segmentSize > 7 )
			{
				buffImageGraphics.setColor( highlighted ? Palette.shadowGray : Palette.dimGreen );
			}
			else if ( segmentSize > 4 )
			{
				buffImageGraphics.setColor( highlighted ? Palette.shadowGray : Palette.fadedGreen );
			}
			else
			{
				buffImageGraphics.setColor( highlighted ? Palette.shadowGray : Palette.faintGreen );
			}
			
			if ( !amPmShown )
			{
				// Each segment left unlit gets the shadow colour, so it is never drawn twice.
				if ( !segments[0] || !showUnlit )
				{
					drawTopSegment( buffImageGraphics );
				}
				if ( !segments[1] || !showUnlit )
				{
					drawUpperLeftSegment( buffImageGraphics );
				}
				if ( !segments[3] || !showUnlit )
				{
					drawMiddleSegment( buffImageGraphics );
				}
				if ( !segments[4] || !showUnlit )
				{
					drawLowerLeftSegment( buffImageGraphics );
				}
				if ( !segments[6] || !showUnlit )
				{
					drawBottomSegment( buffImageGraphics );
				}
			}
			if ( !segments[2] || !showUnlit )
			{
				drawUpperRightSegment( buffImageGraphics );
			}
			if ( !segments[5] || !showUnlit )
			{
				drawLowerRightSegment( buffImageGraphics );
			}

			buffImageGraphics.dispose();
			
			// Recolouring happens before caching, so the cached image is already dimmed or
			// inverted. Both flags are part of the key.
			if (dimmed || inverted) {
				recolor(buffImage);
			}
			
			// The cache stores the image under the full component width, not the reduced width
			// field.
			AppContext.getInstance().cacheImage(key, getWidth(), height, buffImage);
		}
		
		g.drawImage(buffImage, 0, 0, getWidth(), height, null);
	}

	/**
	 * Dims and/or inverts the rendered digit in place.
	 */
	private void recolor(BufferedImage image) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// Colour is premultiplied by alpha and then written fully opaque. Example: alpha
				// 128 and red 255 give 128, dimmed gives 42, and inverted after that gives 213.
				// Transparent pixels become black, or white when inverted.
				int argb = image.getRGB(x, y);
				int a = argb >>> 24;
				int r = (argb >> 16 & 0xFF) * a / 255;
				int g = (argb >> 8 & 0xFF) * a / 255;
				int b = (argb & 0xFF) * a / 255;
				if (dimmed) {
					r = r / 3;
					g = g / 3;
					b = b / 3;
				}
				if (inverted) {
					r = 255 - r;
					g = 255 - g;
					b = 255 - b;
				}
				image.setRGB(x, y, 0xFF000000 | r << 16 | g << 8 | b);
			}
		}
	}

	/**
	 * Draw AM/PM into digit.
	 * 
	 * @param g Graphics.
	 * @param text Text label.
	 * @param offset Line number offset (0,1,2...)
	 */
	private void drawLabel(Graphics2D g, String text, int offset )
	{
		// Font size is height/14, clamped to the range 9 to 15.
		int fontsize = getHeight() / 14;
		
		if ( fontsize < 9 )
		{
			fontsize = 9;
		}
		else if ( fontsize > 15 )
		{
			fontsize = 15;
		}
		
		Font labelFont = new Font( Palette.fontName, Font.PLAIN, fontsize);
		
		GlyphVector gv = labelFont.createGlyphVector( g.getFontRenderContext() , text );
		// The baseline moves down one glyph height per offset step, starting 4 px from the top.
		float shiftY = 4.0f + offset * (float)gv.getVisualBounds().getHeight();
		
		g.drawGlyphVector( gv, 4.0f, shiftY );
	}
	
	/**
	 * Creates top segment.
	 * 
	 * @param g
	 */
	private void drawTopSegment(Graphics2D g)
	{
        drawHorizontalSegment(g, segmentSize + segmentSize + 2, thickness, width - 2);
	}
	
	/**
	 * Creates upper left segment.
	 * 
	 * @param g
	 */
	private void drawUpperLeftSegment(Graphics2D g)
	{
        drawVerticalSegment(g, segmentSize + segmentSize / 2, thickness + 2, midY - 2, segmentSize / 2);
	}
	
	/**
	 * Creates upper right segment.
	 * 
	 * @param g
	 */
	private void drawUpperRightSegment(Graphics2D g)
	{
        drawVerticalSegment(g, width - segmentSize / 2, thickness + 2, midY - 2, segmentSize / 2);
	}

	/**
	 * Creates middle segment.
	 * 
	 * @param g
	 */
	private void drawMiddleSegment(Graphics2D g)
	{
        drawHorizontalSegment(g, segmentSize + (segmentSize / 2) + 2, midY, width - (segmentSize / 2) - 2);
	}

	/**
	 * Creates lower left segment.
	 * 
	 * @param g
	 */
	private void drawLowerLeftSegment(Graphics2D g)
	{
        drawVerticalSegment(g, segmentSize, midY + 2, height - segmentSize - 2, segmentSize / 2);
	}

	/**
	 * Creates lower right segment.
	 * 
	 * @param g
	 */
	private void drawLowerRightSegment(Graphics2D g)
	{
        drawVerticalSegment(g, width - segmentSize, midY + 2, height - segmentSize - 2, segmentSize / 2 );
	}
	
	/**
	 * Creates bottom segment.
	 * 
	 * @param g
	 */
	private void drawBottomSegment(Graphics2D g)
	{
        drawHorizontalSegment(g, segmentSize + 2, height - thickness, width - segmentSize - 2);
	}
	
	/**
	 * Renders horizontal segment.
	 * 
	 * @param g 
	 * @param xStart Top left X.
	 * @param yStart Top left Y.
	 * @param xEnd Bottom right X.
	 */
	private void drawHorizontalSegment(Graphics2D g, int xStart, int yStart, int xEnd)
	{
		// This is a hexagon with pointed ends, centred on yStart and 2*thickness tall.
		int[] xPoints = 
		{ 
			xStart, 
			xStart + segmentSize, 
			xEnd - thickness, 
			xEnd, 
			xEnd - segmentSize,
			xStart + segmentSize 
		};
		int[] yPoints = 
		{ 
			yStart, 
			yStart - thickness, 
			yStart - thickness, 
			yStart, 
			yStart + thickness, 
			yStart + thickness 
		};
		
		g.fillPolygon( xPoints, yPoints, 6 );
	}
	
	/**
	 * Renders verical segment.
	 * 
	 * @param g
	 * @param xStart Top left X.
	 * @param yStart Top left Y.
	 * @param yEnd Bottom right Y.
	 * @param slant Slant.
	 */
	private void drawVerticalSegment(Graphics2D g, int xStart, int yStart, int yEnd, int slant )
	{
		// The segment is 2*segmentSize wide around xStart, and its top is shifted right by slant
		// to give the italic lean.
		int[] xPoints = 
		{			
			xStart + slant, 
			xStart - segmentSize + slant, 
			xStart - segmentSize, 
			xStart, 
			xStart + segmentSize, 
			xStart + segmentSize + slant 
		};
		int[] yPoints = 
		{ 
			yStart, 
			yStart + thickness, 
			yEnd - thickness, 
			yEnd, 
			yEnd - thickness, 
			yStart + thickness
		};
		
		g.fillPolygon( xPoints, yPoints, 6 );
	}
}
