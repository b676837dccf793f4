package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Extension of JPanel which will have its alpha (transparency) value
 * automatically set for all of its subcomponents.
 */
public final class FadePanel extends JPanel implements Fadeable {

    /**
     * Called to distribute the alpha value to all components.
     *
     * @param alpha Transparency value from 0 to 1.
     */
    @Override
    public final void setAlpha(final float alpha) {
        // Only direct children are visited. A nested container that is not Fadeable gets only its
        // own foreground changed, not its children.
        Component[] components = getComponents();
        for (Component component : components) {
            setComponentAlpha(component, alpha);
        }
    }

    /**
     * Set the transparency for the given component. Fadeable components get
     * the alpha value; JCheckBox, JRadioButton and JLabel with an icon are
     * hidden unless alpha is above 0.9; all other components get the alpha
     * applied to their foreground color.
     */
    public static void setComponentAlpha(Component component, float alpha) {
        if (component instanceof Fadeable) {
            Fadeable fadeable = (Fadeable) component;
            fadeable.setAlpha(alpha);
        } else if (component instanceof JCheckBox) {
            // The threshold is strict, so at exactly 0.9 the component is hidden.
            component.setVisible(alpha > 0.9);
        } else if (component instanceof JRadioButton) {
            component.setVisible(alpha > 0.9);
        } else if (component instanceof JLabel && ((JLabel) component).getIcon() != null) {
            // Effectively hide image icon
            component.setVisible(alpha > 0.9);
        } else {
            // Try setting the alpha on the foreground color
            Color foregroundColor = component.getForeground();
            // Any alpha in the old foreground is discarded. The cast truncates: alpha 0.5 gives
            // 127. Alpha much outside 0 to 1, such as 1.01, gives a value past 255, and Color
            // throws IllegalArgumentException.
            Color newForegroundColor = new Color(foregroundColor.getRed(), foregroundColor.getGreen(), foregroundColor.getBlue(), (int) (alpha * 255));
            component.setForeground(newForegroundColor);
        }
    }

}
