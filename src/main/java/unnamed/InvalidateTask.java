/*
 * Runnable that makes the clock panel update its overlay bounds each time it runs.
 */
package unnamed;

final class InvalidateTask implements Runnable {
	
	private DigitalClockPanel panel;
	
	InvalidateTask(final DigitalClockPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void run() {
		panel.updateOverlayBounds();
	}

}
