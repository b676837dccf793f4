package unnamed;

import javax.swing.JComponent;

/**
 * Offset given as a percentage or relative to an edge of an anchor component.
 */
public final class LayoutOffset
{
	/**
	 * Percent offset.
	 */
	private int percent;
	
	/**
	 * Pixel offset.
	 */
	private int pixels;
	
	/**
	 * Anchor component.
	 */
	private JComponent anchorComponent;
	
	/** 
	 * Anchor component side.
	 */
	private Side anchorSide;
	
	
	/**
	 * Constructor.
	 * 
	 * @param percent Percent offset.
	 * @param pixels Pixel offset.
	 */
	public LayoutOffset(int percent, int pixels)
	{
		this.percent = percent;
		this.pixels = pixels;
	}

	/**
	 * Constructor.
	 * 
	 * @param lc
	 * @param pixels
	 */
	public LayoutOffset(JComponent lc, int pixels, Side side)
	{
		anchorComponent = lc;
		this.pixels = pixels;
		anchorSide = side;
	}
	
	/**
	 * Resolve offset to absolute value.
	 * 
	 * @param top
	 * @param il
	 * 
	 * @return An absolute value.
	 */
	public final int resolve(int top, LayoutContext il)
	{
		int ret = 0;
		
		if ( anchorComponent == null )
		{
			ret = pixels + (int)( top * (percent / 100.00f) );
		}
		else
		{
			ComponentEdges ce = il.getEdges(anchorComponent);
			LayoutOffset lo = null;
			
			switch ( anchorSide )
			{
			case TOP: 
				lo = ce.top; 
				break;
			case BOTTOM:
				lo = ce.bottom;
				break;
			case LEFT:
				lo = ce.left;
				break;
			case RIGHT:
				lo = ce.right;
				break;
			}
			
			if ( lo != null )
			{
				ret = pixels + (int)( lo.resolve(top, il) );
			}
		}
		
		return ret;
	}
}
