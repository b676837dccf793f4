/*
 * Relays mouse movement coordinates to the clock's hover update. Drag events are ignored, and
 * failures are printed rather than rethrown.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class ClockMouseMotionListener implements MouseMotionListener
{
	/**
	 * Reference to the clock component.
	 */
	private Overlay clock;

	/**
	 * Constructor.
	 *
	 * @param clock
	 */
	ClockMouseMotionListener(Overlay clock) {
		this.clock = clock;
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
	}

	@Override
	public final void mouseMoved(MouseEvent e)
	{
		try
		{
			// The coordinates are relative to the component that fired the event.
			clock.updateHover(e.getX(), e.getY());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
