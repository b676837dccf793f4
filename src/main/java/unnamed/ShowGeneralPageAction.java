/*
 * Lets the general page be opened wherever a Runnable is accepted, such as a queued call.
 */
package unnamed;

/**
 * Runnable that calls {@link PanelController#showGeneralPage()}.
 */
final class ShowGeneralPageAction implements Runnable {

	private PanelController controller;

	ShowGeneralPageAction(PanelController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.showGeneralPage();
	}
}
