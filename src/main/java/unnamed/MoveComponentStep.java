package unnamed;

import java.awt.Component;

final class MoveComponentStep implements AnimationStep {
    private Component component;
    private int startX;
    private int startY;
    private int deltaX;
    private int deltaY;

    public MoveComponentStep(Component component2, int i, int i2) {
        this.component = component2;
        this.deltaX = i;
        this.deltaY = i2;
    }

    @Override
    public final void onStart() {
        this.startX = this.component.getX();
        this.startY = this.component.getY();
    }

    @Override
    public final void onEnd() {
        this.component.validate();
    }

    @Override
    public final void onProgress(float f) {
        this.component.setLocation(this.startX + ((int) (((float) this.deltaX) * f)), this.startY + ((int) (((float) this.deltaY) * f)));
        this.component.validate();
    }
}
