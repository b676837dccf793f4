/*
 * Forwards every action event it receives to the clock panel, which then toggles its colon.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColonBlinkListener implements ActionListener {
	
	private DigitalClockPanel panel;
	
	ColonBlinkListener(final DigitalClockPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		panel.toggleColon();
	}

}
