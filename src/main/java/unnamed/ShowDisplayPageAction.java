/*
 * Lets the display page be opened wherever a Runnable is accepted, such as a deferred or queued
 * call.
 */
package unnamed;

/**
 * Runnable that calls {@link PanelController#showDisplayPage()}.
 */
final class ShowDisplayPageAction implements Runnable {

    private PanelController controller;

    ShowDisplayPageAction(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showDisplayPage();
    }

}
