package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.Timer;

public class AnimatedPanel extends JPanel {
    private Map fadeAnimations;

    public AnimatedPanel() {
        this.fadeAnimations = new HashMap();
        setOpaque(false);
    }

    public final void moveComponentsOffscreen() {
        for (Component component : getComponents()) {
            component.setLocation(-100, -100);
        }
        setLayout(null);
    }

    public final void layoutComponentsInColumn() {
        int height = getHeight() / (getComponentCount() + 1);
        int i = height;
        for (Component component : getComponents()) {
            component.setBounds(getWidth(), i, (int) (((float) getWidth()) * 0.7f), height);
            component.setVisible(true);
            if ("logo".equals(component.getName())) {
                component.setBounds(getWidth(), i, (int) (((float) getWidth()) * 0.7f), height * 3);
            }
            i += height;
        }
    }

    private void stopFade(Component component) {
        Tween tween = (Tween) this.fadeAnimations.get(component);
        if (tween != null) {
            tween.cancel();
        }
    }

    public void fadeInComponents() {
        int height = getHeight() / (getComponentCount() + 1);
        int width = getWidth() / 6;
        if (width < 5) {
            width = 5;
        }
        int i = height;
        int i2 = 300;
        for (Component component : getComponents()) {
            stopFade(component);
            Point location = component.getLocation();
            MoveComponentStep moveComponentStep = new MoveComponentStep(component, width - location.x, i - location.y);
            Tween tween = new Tween(i2, moveComponentStep);
            tween.setRampIn(0.2f);
            tween.setRampOut(0.6f);
            tween.start();
            this.fadeAnimations.put(component, tween);
            i += height;
            i2 += 50;
        }
    }

    public final void transitionTo(Component component, Runnable runnable) {
        int i = 100;
        for (Component component2 : getComponents()) {
            if (component2 != component) {
                stopFade(component2);
                FadeOutStep fadeOutStep = new FadeOutStep(component2);
                Tween tween = new Tween(i, fadeOutStep);
                tween.start();
                this.fadeAnimations.put(component2, tween);
                i += 50;
            }
        }
        if (component != null) {
            FadeOutStep fadeOutStep2 = new FadeOutStep(component);
            new Tween(i, fadeOutStep2).start();
        }
        Timer timer = new Timer(i, new RunnableActionListener(this, runnable));
        timer.setRepeats(false);
        timer.start();
    }
}
