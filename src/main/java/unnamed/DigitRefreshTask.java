/*
 * Runnable that asks the clock panel to update its overlay bounds each time it runs.
 */
package unnamed;

final class DigitRefreshTask implements Runnable {
	
	private DigitalClockPanel panel;
	
	DigitRefreshTask(final DigitalClockPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		panel.updateOverlayBounds();
	}

}
