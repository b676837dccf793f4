/*
 * Drives a panel's fade on each timer tick by advancing it 30 units. While countdown stays
 * non-negative the panel only repaints. Once countdown drops below zero the panel is hidden, the
 * clock, slider and glass pane are released, panelHidden is called, and refreshTimer stops.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TickListener implements ActionListener {
    private PanelController panel;
    
    TickListener(PanelController panel) {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.advanceFade(30);
        if(panel.countdown < 0) {
            // hide
            panel.setVisible(false);
            
            // release clock and slider
            ClockView.release();
            SliderBarView.enableMouse();
            CountdownGlassPane.setSuppressed(false);
            panel.panelHidden();
            
            // stop ticking
            panel.refreshTimer.stop();
        }
        else {
            // animate
            panel.repaint();
        }
    }
}
