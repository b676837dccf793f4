package unnamed;

/**
 * Runnable that shows one section of the current page; without a section it
 * goes back to the page itself.
 */
final class ShowSectionAction implements Runnable {

    private PanelController controller;
    private Runnable section;

    ShowSectionAction(PanelController controller, Runnable section) {
        this.controller = controller;
        this.section = section;
    }

    @Override
    public final void run() {
        this.controller.showSection(this.section);
    }
}
