package unnamed;

import java.awt.Component;

final class FadeOutStep implements AnimationStep {
    private Component component;

    public FadeOutStep(Component component2) {
        this.component = component2;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd() {
        this.component.validate();
    }

    @Override
    public final void onProgress(float f) {
        FadePanel.setComponentAlpha(this.component, 1.0f - f);
    }
}
