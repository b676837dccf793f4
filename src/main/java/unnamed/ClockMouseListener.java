package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class ClockMouseListener implements MouseListener
{
	/**
	 * Reference to the clock component.
	 */
	private Overlay clock;

	ClockMouseListener(Overlay clock)
	{
		this.clock = clock;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
	}

	// On hovering the mouse into the component, start the animation timer.
	@Override
	public final void mouseEntered(MouseEvent me)
	{
        clock.hovered = true;

		clock.repaint();

		if (!clock.animTimer.isRunning())
		{
			clock.animTimer.start();
		}
	}

	@Override
	public final void mouseExited(MouseEvent me)
	{
        clock.hovered = false;

		clock.repaint();

		if (!clock.animTimer.isRunning())
		{
			clock.animTimer.start();
		}
	}

	/**
	 * Mouse down, record when the button was pressed.
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		clock.holdTimer.onHide();
	}

	/**
	 * Mouse up, step according to how long the button was held.
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		clock.holdTimer.onEnable();
	}
}
