/*
 * Action listener that asks the panel controller to refresh whenever the bound control fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction implements ActionListener {
    private PanelController panel;
    
    RefreshAction(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.refresh();
        panel.refresh();
    }
}
