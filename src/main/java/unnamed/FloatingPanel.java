package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The command line shown over the clock: the typed word and, when asked, the
 * command names. A click fades it away.
 */
final class FloatingPanel extends JPanel {

    final FadePanel content = new FadePanel();
    private JLabel textLabel = new JLabel(" ", JLabel.CENTER);
    String text = "";
    RemoveOnFadeTask fadeTask;
    private Timer fadeTimer;
    private float alpha = 1.0f;

    private FloatingPanel(String names) {
        setOpaque(false);
        setLayout(new BorderLayout());
        content.setOpaque(false);
        content.setLayout(new BorderLayout());
        textLabel.setFont(new Font(ThemeColors.fontName, Font.PLAIN, 36));
        textLabel.setForeground(ThemeColors.primaryLightColor);
        content.add(textLabel, BorderLayout.CENTER);
        JLabel namesLabel = new JLabel(names, JLabel.CENTER);
        namesLabel.setFont(new Font(ThemeColors.fontName, Font.PLAIN, 14));
        namesLabel.setForeground(ThemeColors.primaryColor);
        content.add(namesLabel, BorderLayout.SOUTH);
        add(content, BorderLayout.CENTER);
        addMouseListener(new ClickListener(this));
    }

    /**
     * Shows a new command line over the clock panel of the frame.
     *
     * @param names the command names to list, or an empty string
     */
    static FloatingPanel show(JFrame frame, JPanel clock, String names) {
        FloatingPanel panel = new FloatingPanel(names);
        JLayeredPane lp = frame.getLayeredPane();
        Rectangle r = SwingUtilities.convertRectangle(clock.getParent(), clock.getBounds(), lp);
        panel.setBounds(r.x + r.width / 10, r.y + r.height / 4, r.width * 8 / 10, r.height / 2);
        lp.add(panel, new Integer(900));
        lp.validate();
        SliderBarView.disableMouse();
        panel.repaint();
        return panel;
    }

    final void type(char c) {
        text += c;
        textLabel.setText(text);
    }

    /** Starts fading the panel away; it is removed when the fade is complete. */
    static void handleClick(FloatingPanel panel) {
        if (panel.fadeTask != null) {
            return;
        }
        panel.fadeTask = new RemoveOnFadeTask(panel);
        panel.fadeTimer = new Timer(40, new FloatingFadeListener(panel));
        panel.fadeTimer.start();
    }

    /** One step of the fade, from the Swing timer. */
    final void fadeStep() {
        fadeTask.updateElapsed();
        fadeTask.update();
        alpha = Math.max(0.0f, 1.0f - fadeTask.elapsedSeconds / 0.4f);
        content.setAlpha(alpha);
        repaint();
        if (fadeTask.complete) {
            fadeTimer.stop();
        }
    }

    @Override
    protected final void paintComponent(Graphics g) {
        g.setColor(new Color(0, 0, 0, (int) (200 * alpha)));
        g.fillRoundRect(0, 0, getWidth(), getHeight(), 20, 20);
    }
}
