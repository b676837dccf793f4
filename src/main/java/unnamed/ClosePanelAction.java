package unnamed;

/**
 * Runnable that fades the preferences panel away.
 */
final class ClosePanelAction implements Runnable {

    private PanelController controller;

    ClosePanelAction(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.hideAfter(400);
    }
}
