/*
 * Forwards each action event to the clock's advance method, discarding any exception it throws.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClockActionListener implements ActionListener
{
	/**
	 * Reference to the clock.
	 */
	private Overlay clock;

	/**
	 * Constructor.
	 *
	 * @param clock
	 */
	ClockActionListener(Overlay clock) {
		this.clock = clock;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// The empty catch keeps a failing advance from propagating out of the listener.
		try {
            clock.advance();
		} catch (Exception e)
		{
		}
	}
}
