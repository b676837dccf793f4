package unnamed;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The mini timer: a small undecorated window with the remaining seconds, plus
 * and minus, start/pause and reset. A click on the digits brings back the main
 * window.
 */
final class MiniTimerFrame extends JFrame {

    final DigitDisplay digits = new DigitDisplay();
    private final TimerCore engine;

    MiniTimerFrame(MainWindow owner) {
        super("Countdown Timer");
        this.engine = owner.engine;
        setUndecorated(true);
        JPanel content = new JPanel(null);
        content.setBackground(new Color(0, 0, 0));
        ButtonPanel buttons = new ButtonPanel(owner.model);
        ControlPanel controls = new ControlPanel(owner.model);
        digits.setBounds(0, 0, 44, 18);
        buttons.setBounds(44, 0, 14, 18);
        controls.setBounds(58, 0, 10, 18);
        content.add(digits);
        content.add(buttons);
        content.add(controls);
        setContentPane(content);
        setSize(68, 18);
        digits.addMouseListener(new MiniClickListener(owner));
    }

    /** Shows the remaining seconds; at time's up the digits blink. */
    final void showTime() {
        long remaining = engine.getRemaining();
        digits.setSeconds((int) Math.max(0, (remaining + 999) / 1000));
        digits.setDigitsShown(!engine.isExpired() || System.currentTimeMillis() % 1000 < 500);
    }
}
