/*
 * Runnable that calls reloadContent on the PanelController it was built with, each time it runs.
 */
package unnamed;

final class ContentReloader implements Runnable {
    private PanelController panel;
    
    ContentReloader(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void run() {
        panel.reloadContent();
    }
}
