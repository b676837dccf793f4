/*
 * Wraps a Runnable so the panel is cleared before it runs, then laid out and revalidated after,
 * leaving the wrapped code to add fresh components.
 */
package unnamed;

final class RunWithRefresh implements Runnable {
    private Runnable runnable;
    private PanelController panel;
    
    RunWithRefresh(PanelController panel, Runnable runnable) {
        this.panel = panel;
        this.runnable = runnable;
    }
    
    @Override
    public final void run() {
        panel.removeAll();
        runnable.run();
        panel.layoutAll();
        panel.revalidatePanel();
    }
}
