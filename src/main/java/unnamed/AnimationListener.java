/*
 * Animates the clock's progress value from 0 to 2, slowly up to 1.0 (about 80 ticks at 0.0125) and
 * then faster (about 20 ticks at 0.05). At 2.0 it resets progress, stops the timer that fired the
 * event and calls forceGC(false); every tick repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class AnimationListener implements ActionListener
{
	/**
	 * Reference to the clock component.
	 */
	private Overlay clock;

	AnimationListener(Overlay cl) {
        clock = cl;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		try
		{
			if (clock.progress < 1.0f ) {
                clock.progress += 0.0125;
			}
			else {
                clock.progress += 0.05;
			}
			if (clock.progress >= 2.0f )
			{
                clock.setProgress( 0.0f );
				Timer t = (Timer) ev.getSource();
				t.stop();
                clock.forceGC(false);
			}
            clock.repaint();
		}
		catch (Exception e)
		{
		}
	}
}
