/*
 * Lays out this panel's child components and animates them. Children can be parked off-screen, or
 * placed in an evenly spaced column just past the right edge and then slid into place. They can
 * also be faded out one after another before a callback runs. The latest tween for each child is
 * kept in a map keyed by the component, so a new slide or fade on that child first cancels the one
 * stored for it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.Timer;

public class AnimatedPanel extends JPanel {
    private Map animations;

    public AnimatedPanel() {
        this.animations = new HashMap();
        setOpaque(false);
    }

    /**
     * Drops the layout manager after parking every child at (-100, -100), so the positions set
     * later by setBounds and the tweens are not recomputed by a layout.
     */
    public final void moveComponentsOffscreen() {
        for (Component component : getComponents()) {
            component.setLocation(-100, -100);
        }
        setLayout(null);
    }

    public final void layoutComponentsInColumn() {
        // The panel height is split into count + 1 rows: a height of 600 with 5 children gives
        // rows of 100 starting at y = 100. The child named "logo" is made three rows tall, but y
        // still advances by only one row.
        int height = getHeight() / (getComponentCount() + 1);
        int y = height;
        for (Component component : getComponents()) {
            // x = getWidth() puts each child just beyond the right edge, at 70% of the panel
            // width.
            component.setBounds(getWidth(), y, (int) (getWidth() * 0.7f), height);
            component.setVisible(true);
            if ("logo".equals(component.getName())) {
                component.setBounds(getWidth(), y, (int) (getWidth() * 0.7f), height * 3);
            }
            y += height;
        }
    }

    /**
     * Does nothing when no tween is stored for the component.
     */
    private void stopFade(Component component) {
        Tween tween = (Tween) this.animations.get(component);
        if (tween != null) {
            tween.cancel();
        }
    }

    public void slideInComponents() {
        int height = getHeight() / (getComponentCount() + 1);
        // The target x is a sixth of the width, but never less than 5.
        int x = getWidth() / 6;
        if (x < 5) {
            x = 5;
        }
        int y = height;
        int duration = 300;
        // Each child moves by the offset from its current spot to (x, y). Its tween length grows
        // by 50 per child (300, 350, 400, ...), so lower rows arrive later.
        for (Component component : getComponents()) {
            stopFade(component);
            Point location = component.getLocation();
            MoveComponentStep moveComponentStep = new MoveComponentStep(component, x - location.x, y - location.y);
            Tween tween = new Tween(duration, moveComponentStep);
            tween.setRampIn(0.2f);
            tween.setRampOut(0.6f);
            tween.start();
            this.animations.put(component, tween);
            y += height;
            duration += 50;
        }
    }

    public final void transitionTo(Component component, Runnable runnable) {
        // The other children get values that grow by 50 from 100: with three others that is 100,
        // 150 and 200. The given component's fade and the one-shot Timer then both use 250, so the
        // runnable fires once the last fade has had that long.
        int delay = 100;
        for (Component other : getComponents()) {
            if (other != component) {
                stopFade(other);
                FadeOutStep fadeOutStep = new FadeOutStep(other);
                Tween tween = new Tween(delay, fadeOutStep);
                tween.start();
                this.animations.put(other, tween);
                delay += 50;
            }
        }
        if (component != null) {
            new Tween(delay, new FadeOutStep(component)).start();
        }
        Timer timer = new Timer(delay, new RunnableActionListener(this, runnable));
        timer.setRepeats(false);
        timer.start();
    }
}
