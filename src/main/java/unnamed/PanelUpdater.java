/*
 * Runnable that calls reload on the PanelController it was built with, each time it runs.
 */
package unnamed;

final class PanelUpdater implements Runnable {
    private PanelController panel;
    
    PanelUpdater(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void run() {
        panel.reload();
    }
}
