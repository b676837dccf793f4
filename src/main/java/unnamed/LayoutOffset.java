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
	 * @param anchor
	 * @param pixels
	 */
	public LayoutOffset(JComponent anchor, int pixels, Side side)
	{
		// Percent is left at 0 here, so only the anchor edge plus pixels counts.
		anchorComponent = anchor;
		this.pixels = pixels;
		anchorSide = side;
	}
	
	/**
	 * Resolve offset to absolute value.
	 * 
	 * @param extent
	 * @param layout
	 * 
	 * @return An absolute value.
	 */
	public final int resolve(int extent, LayoutContext layout)
	{
		int ret = 0;
		
		if ( anchorComponent == null )
		{
			// Fraction of the extent plus pixels, truncated toward zero. Example: extent 200, 25
			// percent and 5 pixels give 55.
			ret = pixels + (int)( extent * (percent / 100.00f) );
		}
		else
		{
			ComponentEdges edges = layout.getEdges(anchorComponent);
			LayoutOffset offset = null;
			
			switch ( anchorSide )
			{
			case TOP: 
				offset = edges.top; 
				break;
			case BOTTOM:
				offset = edges.bottom;
				break;
			case LEFT:
				offset = edges.left;
				break;
			case RIGHT:
				offset = edges.right;
				break;
			}
			
			// A missing anchor edge resolves to 0, and the pixel offset is dropped with it.
			if ( offset != null )
			{
				// This resolves the anchor's edge recursively, so anchors must not form a cycle.
				ret = pixels + offset.resolve(extent, layout);
			}
		}
		
		return ret;
	}
}
