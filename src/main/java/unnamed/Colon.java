package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Colon display.
 */
public final class Colon extends JComponent
{

	/**
	 * RenderingHints instance.
	 */
	private RenderingHints renderingHints;
	
	/**
	 * Box blur filter, for glow layer.
	 */
	private BoxBlurFilter glowFilter = new BoxBlurFilter(5);
	
	/**
	 * Box blur filter, for light layer.
	 */
	private BoxBlurFilter blurFilter = new BoxBlurFilter(3);
	
	/**
	 * Cached image.
	 */
	private BufferedImage cachedImage = null;
	
	/**
	 * Cached width.
	 */
	private int cachedWidth = 0;
	
	/**
	 * Cached height.
	 */
	private int cachedHeight = 0;
	
	/**
	 * Colour of the cached image (a new theme or highlight makes a new one).
	 */
	private java.awt.Color cachedColor;
	
	/**
	 * Is lit?
	 */
	private boolean lit;
	
	/**
	 * Show unlit segments?
	 */
	private boolean showUnlit = true;
	
	/**
	 * Display in the single-dot format?
	 */
	private boolean singleDot = false;
	
	/**
	 * Flag for highlighting LED
	 */
	private boolean highlighted = false;
	
	/**
	 * Shown at all, and inverted (dark dots on a lit cell)?
	 */
	private boolean shown = true;
	private boolean inverted;
	
	/**
	 * Constructor.
	 * 
	 * @param single Single dot type?
	 */
	public Colon( boolean single )
	{
		singleDot = single;
		
		renderingHints = new RenderingHints( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		renderingHints.put( RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY );
	}

	@Override
	public final void repaint() {
		// Every state change goes through Repainter.queueRepaint rather than Swing's own repaint.
		Repainter.queueRepaint(this);
	}
	
	/**
	 * Sets highlighted state.
	 * 
	 * @param hl
	 */
	public final void setHighlighted(boolean hl) {
		highlighted = hl;
		repaint();
	}
	
	/**
	 * Set shown state: a colon not shown paints nothing.
	 */
	public final void setShown( boolean state )
	{
		if ( shown != state )
		{
			shown = state;
			repaint();
		}
	}

	/**
	 * Set inverted state.
	 */
	public final void setInverted( boolean state )
	{
		if ( inverted != state )
		{
			inverted = state;
			repaint();
		}
	}

	/**
	 * Set lit state.
	 * 
	 * @param state True or False.
	 */
	public final void setLit( boolean state )
	{
		if ( lit != state )
		{
			lit = state;
			repaint();
		}
	}

	/**
	 * Set unlit display state.
	 * 
	 * @param state True or False.
	 */
	public final void setShowUnlit( boolean state )
	{
		if ( showUnlit != state )
		{
			showUnlit = state;
			repaint();
		}
	}
	
	/**
	 * Paint colon. 
	 * 
	 * @param g Graphics instance.
	 */
	protected final void paintComponent( Graphics g )
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHints( renderingHints );

		int width = getWidth();
		int height = getHeight();
		// Dot size and centre come from the height only. Example: height 160 gives dotSize 10 and
		// midY 80. Heights under 16 give dotSize 0.
		int dotSize = height / 16;
		int midY = height / 2;
		
		// A hidden colon paints nothing at all, not even the inverted background.
		if ( !shown )
		{
			return;
		}
		// The inverted cell ignores highlight and showUnlit: a lit colon gets black dots, an unlit
		// one mediumGreen dots.
		if ( inverted )
		{
			g2.setColor( Palette.vividGreen );
			g2.fillRect( 0, 0, width, height );
			g2.setColor( lit ? java.awt.Color.BLACK : Palette.mediumGreen );
			drawDots( width, dotSize, midY, 0, g2);
			return;
		}
		
		// The glow is built only when lit and showUnlit are both set. Otherwise the dots are drawn
		// once in the dim colour.
		if ( lit && showUnlit )
		{
			Graphics2D buffImageGraphics;
			java.awt.Color glowColor = highlighted ? Palette.mediumGray : Palette.neonGreen;
			
			// Rebuild the blurred glow only when the size or glow colour changes. Otherwise the
			// cached image is reused.
			if ( cachedImage == null || width != cachedWidth || height != cachedHeight || cachedColor != glowColor )
			{
				cachedImage = GraphicsUtil.createImage( width, height );
				buffImageGraphics = cachedImage.createGraphics();
				
				buffImageGraphics.setColor( glowColor );
				// An offset of 4 makes each glow dot 4 px larger, 2 px per side, so the blur
				// spreads past the sharp dot.
				drawDots( width, dotSize, midY, 4, buffImageGraphics);

				cachedImage = glowFilter.filter( cachedImage, null );
				cachedImage = blurFilter.filter( cachedImage, null );
				
				buffImageGraphics.dispose();
				
				cachedWidth = width;
				cachedHeight = height;
				cachedColor = glowColor;
			}
			
			// The cached glow goes down first, and the sharp dots are drawn over it below.
			g.drawImage( cachedImage, 0, 0, width, height, null );		
			g2.setColor( highlighted ? Palette.darkGray : Palette.vividGreen );
		}
		else
		{
			g2.setColor( highlighted ? Palette.shadowGray : Palette.faintGreen );
		}
		
		drawDots( width, dotSize, midY, 0, g2);
	}
	
	/**
	 * Draw colon dots.
	 * 
	 * @param width
	 * @param dotSize
	 * @param midY
	 * @param offset
	 * @param g
	 */
	private void drawDots( int width, int dotSize, int midY, int offset, Graphics2D g)
	{
		if ( singleDot )
		{
			// (midY << 1) is the height rounded down to even, so the single dot sits at the
			// bottom. Example: height 160 and dotSize 10 give y 150.
			g.fillRect( (width - dotSize) / 2 - offset / 2, (midY << 1) - dotSize - offset / 2, dotSize + offset, dotSize + offset);
		}
		else
		{
			int xPos = (width - dotSize) / 2;
			
			// The upper dot spans midY-3d to midY-2d and the lower one midY+2d to midY+3d, each 2d
			// from the centre. Example: d 10 and midY 80 give 50..60 and 100..110.
			g.fillRect( xPos - offset / 2, midY - 3 * dotSize - offset / 2, dotSize + offset, dotSize + offset );
			g.fillRect( xPos - offset / 2, midY + 2 * dotSize - offset / 2, dotSize + offset, dotSize + offset );
		}
	}
}
