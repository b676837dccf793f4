/*
 * Calls refreshPanel on the given panel each time it is run.
 */
package unnamed;

final class PanelRefreshTask implements Runnable {

    private PanelController panel;

    PanelRefreshTask(PanelController panel){
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.refreshPanel();
    }
}
