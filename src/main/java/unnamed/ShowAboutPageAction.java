/*
 * Lets the about page be opened wherever a Runnable is accepted, such as a deferred or queued
 * call.
 */
package unnamed;

/**
 * Runnable that calls {@link PanelController#showAboutPage()}.
 */
final class ShowAboutPageAction implements Runnable {

    private PanelController controller;

    ShowAboutPageAction(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showAboutPage();
    }

}
