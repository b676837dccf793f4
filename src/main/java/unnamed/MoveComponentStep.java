/*
 * Moves a component by a fixed offset. onStart records the start position, and each progress call
 * places the component at the start plus the offset scaled by the fraction.
 */
package unnamed;

import java.awt.Component;

final class MoveComponentStep implements AnimationStep {
    private Component component;
    private int startX;
    private int startY;
    private int deltaX;
    private int deltaY;

    public MoveComponentStep(Component component, int deltaX, int deltaY) {
        this.component = component;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public final void onStart() {
        // onStart must run before onProgress, or the start fields stay at 0 and the move begins
        // from (0, 0).
        this.startX = this.component.getX();
        this.startY = this.component.getY();
    }

    @Override
    public final void onEnd() {
        this.component.validate();
    }

    @Override
    public final void onProgress(float fraction) {
        // Scaled offsets are truncated toward zero: deltaX 75 at fraction 0.5 gives 37.
        this.component.setLocation(this.startX + ((int) (this.deltaX * fraction)), this.startY + ((int) (this.deltaY * fraction)));
        this.component.validate();
    }
}
