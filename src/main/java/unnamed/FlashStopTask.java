/*
 * Sets the panel's dimmed flag and only then toggles its flash, so the flag is already set when
 * the toggle runs.
 */
package unnamed;

final class FlashStopTask implements Runnable {
	
	private DigitalClockPanel panel;
	
	FlashStopTask(final DigitalClockPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void run() {
		panel.dimmed = true;
		panel.toggleFlash();
	}
	
}
