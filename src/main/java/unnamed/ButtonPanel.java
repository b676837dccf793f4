/*
 * Builds a small black panel that holds a plus and a minus HoldButton at fixed coordinates. Clicks
 * go through PlusListener and MinusListener, which reach the shared TimerModel through this
 * panel's counter field.
 */
package unnamed;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Presents plus and minus buttons for the control panel.
 *
 */
public final class ButtonPanel extends JPanel {

    /**
     * Model to alter
     */
    TimerModel counter;
    private JButton minusButton;
    private JButton plusButton;

    /**
     * CTOR.
     *
     * @param model Model to increment or decrement counter.
     */
    public ButtonPanel(final TimerModel model) {
        // The counter is set before the listeners are attached, so any click already finds the
        // model in place.
        counter = model;
        plusButton = new HoldButton();
        minusButton = new HoldButton();

        setBackground(new Color(0, 0, 0));
        final Icon plusIcon = IconLoader.loadIcon("tiny_plus.png");
        final Icon minusIcon = IconLoader.loadIcon("tiny_minus.png");
        plusButton.setIcon(plusIcon);
        minusButton.setIcon(minusIcon);
        add(plusButton);
        add(minusButton);
        // With a null layout, the setLocation and setSize calls below decide placement. Each
        // button is 6 by 6 pixels, plus at y 3 and minus at y 10, with one pixel between them.
        setLayout(null);
        plusButton.setLocation(6, 3);
        plusButton.setSize(6, 6);
        minusButton.setLocation(6, 10);
        minusButton.setSize(6, 6);

        plusButton.addActionListener(new PlusListener(this));
        minusButton.addActionListener(new MinusListener(this));
    }
}
