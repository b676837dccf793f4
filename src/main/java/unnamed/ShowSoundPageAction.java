/*
 * Lets the sound page be opened wherever a Runnable is accepted, such as a queued call.
 */
package unnamed;

/**
 * Runnable that calls {@link PanelController#showSoundPage()}.
 */
final class ShowSoundPageAction implements Runnable {

	private PanelController controller;

	ShowSoundPageAction(PanelController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.showSoundPage();
	}
}
