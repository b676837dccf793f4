/*
 * Builds the mini timer's two tiny image buttons, step (play icon) and reset, on a black panel,
 * and hands their clicks to listeners that receive this panel, which gives them the counter model.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Presents the start/pause and reset buttons of the mini timer.
 */
public final class ControlPanel extends JPanel {

    /**
     * Model to start, pause and reset
     */
    TimerModel counter;
    private JButton stepButton;
    private JButton resetButton;

    public ControlPanel(final TimerModel model) {
        counter = model;
        stepButton = new IconButton();
        resetButton = new IconButton();

        setBackground(new Color(0, 0, 0));
        stepButton.setIcon(IconLoader.loadIcon("tiny_play.png"));
        resetButton.setIcon(IconLoader.loadIcon("tiny_reset.png"));
        add(stepButton);
        add(resetButton);
        // With a null layout, each button needs an explicit location and size: two 6 by 6 buttons
        // stacked at y 3 and y 10.
        setLayout(null);
        stepButton.setLocation(2, 3);
        stepButton.setSize(6, 6);
        resetButton.setLocation(2, 10);
        resetButton.setSize(6, 6);

        stepButton.addActionListener(new ControlStepListener(this));
        resetButton.addActionListener(new ControlResetListener(this));
    }
}
