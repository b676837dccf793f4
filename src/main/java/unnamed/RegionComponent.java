/*
 * Reports a screen location for a named region by offsetting the clock's screen position with that
 * region's bounds from clock.regionBounds.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

final class RegionComponent extends Component
{
	/**
	 * Reference to the clock component.
	 */
	private Overlay clock;

	/**
	 * Name of the region.
	 */
	private String regionName;

	public RegionComponent(Overlay cl, String title) {
		clock = cl;
		regionName = title;
	}

	@Override
	public final Point getLocationOnScreen()
	{
		Point p = clock.getLocationOnScreen();
		Rectangle b = (Rectangle) clock.regionBounds.get(regionName);

		// An unknown region name falls back to the clock's own screen position.
		if (b == null)
		{
			return p;
		}
		p.translate(b.x, b.y);
		return p;
	}
}
