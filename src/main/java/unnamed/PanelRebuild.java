/*
 * Rebuilds a PanelController's page from scratch by removing every child, calling buildPage, then
 * laying out and revalidating, in that order.
 */
package unnamed;

final class PanelRebuild implements Runnable {
    private PanelController panel;
    
    PanelRebuild(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void run() {
        panel.removeAll();
        panel.buildPage();
        panel.layoutAll();
        panel.revalidatePanel();
    }
}
