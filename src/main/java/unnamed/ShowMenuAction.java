/*
 * Wraps PanelController.showMenu in a Runnable so that it can be queued or passed wherever a task
 * is expected.
 */
package unnamed;

/**
 * Runnable that calls {@link PanelController#showMenu()}.
 */
final class ShowMenuAction implements Runnable {

    private PanelController controller;

    ShowMenuAction(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showMenu();
    }
}
