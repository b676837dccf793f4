/*
 * Fades a component out by setting its alpha to 1 minus the progress fraction (0.25 gives 0.75),
 * then revalidates it in onEnd.
 */
package unnamed;

import java.awt.Component;

final class FadeOutStep implements AnimationStep {
    private Component component;

    public FadeOutStep(Component component) {
        this.component = component;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd() {
        this.component.validate();
    }

    @Override
    public final void onProgress(float fraction) {
        FadePanel.setComponentAlpha(this.component, 1.0f - fraction);
    }
}
