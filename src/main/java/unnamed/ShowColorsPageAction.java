/*
 * Lets the colors page be opened wherever a Runnable is accepted, such as a deferred or queued
 * call.
 */
package unnamed;

/**
 * Runnable that calls {@link PanelController#showColorsPage()}.
 */
final class ShowColorsPageAction implements Runnable {

    private PanelController controller;

    ShowColorsPageAction(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showColorsPage();
    }

}
