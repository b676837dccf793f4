/*
 * Forwards every action event it receives to the clock panel so the panel toggles its flash state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlashListener implements ActionListener {
	
	private DigitalClockPanel panel;
	
	FlashListener(final DigitalClockPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		panel.toggleFlash();
	}
	
}
