/*
 * Lets the alarm page be opened wherever a Runnable is accepted, such as a deferred or queued
 * call.
 */
package unnamed;

/**
 * Runnable that calls {@link PanelController#showAlarmPage()}.
 */
final class ShowAlarmPageAction implements Runnable {

    private PanelController controller;

    ShowAlarmPageAction(PanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.showAlarmPage();
    }
}
