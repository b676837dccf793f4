/*
 * ElapsedTimer step that waits until more than 0.4 seconds have elapsed. It then detaches the
 * floating panel from any parent, releases the clock, re-enables slider mouse input and marks
 * itself complete.
 */
package unnamed;

import java.awt.Container;

final class RemoveOnFadeTask extends ElapsedTimer {
    private FloatingPanel panel;
    
    RemoveOnFadeTask(FloatingPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void update() {
        if(elapsedSeconds > 0.4F) {
            Container parent;
            if((parent = panel.getParent()) != null) {
                // clean up
                parent.remove(panel);
                ClockView.release();
                SliderBarView.enableMouse();
                parent.repaint();
            }
            complete = true;
        }
    }
}
