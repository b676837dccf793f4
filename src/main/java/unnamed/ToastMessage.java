/*
 * Shows a short message as a translucent red bar on a frame's layered pane, using a new panel per
 * message. showMessage pushes any earlier current panel into fading out, then builds, places and
 * sizes the new one. It fits the font to the text, starts the panel's Swing timer and records it
 * as current. Each updateAnimation call advances a state machine: the text fades in over a second,
 * holds until three seconds after fade-in began, and fades out over the next second. Then the
 * background fades and the panel removes itself and stops its timer.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public final class ToastMessage extends JPanel {

    private ToastLabel label;
    private Timer fadeTimer;
    private float alpha;
    private static ToastMessage currentInstance;
    private float fadeProgress;
    private ToastState state;
    /**
     * Set only when fade-in starts or a fade-out is forced, so every later state measures from it:
     * hold ends at 3000 ms and fade-out spans 3000 to 4000 ms.
     */
    private long stateStartMillis;

    /**
     * Constructor. Do not invoke directly, instead use
     * {@code ToastMessage.show()}.
     */
    public ToastMessage() {
        super();

        // Non-opaque, so Swing paints what lies beneath first and the translucent fill blends over
        // it.
        this.setOpaque(false);

        this.setVisible(false);
        setLayout(new BorderLayout());

        // Background alpha for paintComponent; it changes only in the final fade, dropping 0.01
        // per step from 0.1.
        alpha = 0.1f;
        label = new ToastLabel();
        label.setFont(new Font(ThemeColors.fontName, Font.PLAIN, 43));
        label.setHorizontalAlignment(JLabel.CENTER);
        // Text starts fully transparent until the first fade-in step gives it an alpha.
        label.setForeground(new Color(0, 0, 0, 0));
        label.setText("");
        add(label, BorderLayout.CENTER);

        // Created stopped; showMessage starts it and the final fade stops it.
        fadeTimer = new Timer(100, new ToastTimerListener(this));

        validate();
    }

    /**
     * Show temporary message window at half width and half height of the
     * given frame
     *
     * @param frame The frame to display in
     * @param msg The message to display
     */
    public static void show(JFrame frame, String msg) {
        showMessage(frame, msg, false, false);
    }
    
    public static void showWide(JFrame frame, String msg) {
        showMessage(frame, msg, true, false);
    }

    public static void showWideAtBottom(JFrame frame, String msg) {
        showMessage(frame, msg, true, true);
    }

    /**
     * @param wide true for 90% width, false for half width
     * @param atBottom true for a low bar near the bottom, false for half height
     */
    private static void showMessage(JFrame frame, String msg, boolean wide, boolean atBottom) {
        if (currentInstance != null) {

            // Quickly fade out the current message window
            if (currentInstance.fadeProgress > 0.5f) {
                // Capping at 0.5 makes a replaced message vanish within half a second, even when
                // fully shown.
                currentInstance.fadeProgress = 0.5f;
            }

            currentInstance.state = ToastState.FADE_OUT;
            // and fade out from the progress it has, not from full opacity
            currentInstance.stateStartMillis = System.currentTimeMillis() - 4000 + (long) (currentInstance.fadeProgress * 1000);
        }

        ToastMessage toastMessage = new ToastMessage();
        JLayeredPane lp = frame.getLayeredPane();
        // Layer 1000 is above the standard popup and drag layers, so the toast covers the frame's
        // other content.
        lp.add(toastMessage, new Integer(1000));

        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        double widthFrac = (wide) ? 0.9 : 0.5;
        int width = (int) (frameWidth * widthFrac);
        // Centres the bar horizontally: an 800-wide frame in wide mode gives width 720 and x 40.
        int x = (int) (frameWidth * ((1 - widthFrac) / 2));
        int height = (int) (frameHeight * 0.25);

        if (atBottom) {
            height = 20;
        }

        // The bottom bar is 20 high and starts 60 above the frame's bottom edge.
        int y = (atBottom) ? frameHeight - 60 : (int) (frameHeight * 0.5);
        toastMessage.setLocation(x, y);
        toastMessage.setSize(width, height);
        toastMessage.setVisible(true);
        lp.validate();

        toastMessage.label.setText(msg);

        // Fit the font size to the message length and the window height
        int textLength = Math.max(1, msg.length());
        int fontHeight = 43;
        int fontWidth;
        int optimalFontWidth = toastMessage.getWidth() / textLength;
        fontWidth = Math.min(fontHeight, optimalFontWidth);
        int maxFontHeight = (int) (0.9 * toastMessage.getHeight());
        // Font size is the smallest of 43, width per character and 90% of height: 400 wide, 20
        // characters and 150 high give min(43, 20, 135) = 20.
        fontHeight = Math.min(fontWidth, maxFontHeight);
        toastMessage.label.setFont(new Font(ThemeColors.fontName, Font.PLAIN, fontHeight));

        toastMessage.state = ToastState.FADE_IN;
        toastMessage.fadeProgress = 0;
        toastMessage.stateStartMillis = System.currentTimeMillis();
        toastMessage.fadeTimer.start();

        currentInstance = toastMessage;
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A red fill at the current background alpha, drawn under the label.
        g.setColor(new Color(0.8f, 0, 0, alpha));
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }

    protected final void updateAnimation() {
        long time = System.currentTimeMillis();
        long elapsedTime = time - stateStartMillis;
        switch (state) {
            case FADE_IN:
                // Reaches 1 one second after fade-in starts, then switches to HOLD.
                fadeProgress = elapsedTime / 1000.0f;
                if (fadeProgress > 1) {
                    fadeProgress = 1;
                    state = ToastState.HOLD;
                }
                label.setForeground(new Color(1f, 1f, 1f, fadeProgress));
                setVisible(true);
                break;
            case HOLD:
                // Elapsed time still counts from the fade-in start, so the hold ends three seconds
                // after the message first appeared.
                if (elapsedTime >= 3000) {
                    state = ToastState.FADE_OUT;
                }
                break;
            case FADE_OUT:
                // Elapsed 3500 gives 0.5; clamping at 0 makes the exact comparison below reliable.
                fadeProgress = 1.0f - (elapsedTime - 3000) / 1000.0f;
                if (fadeProgress < 0) {
                    fadeProgress = 0;
                }
                label.setForeground(new Color(1f, 1f, 1f, fadeProgress));
                if (fadeProgress == 0) {
                    state = ToastState.FINAL_FADE;
                }
                break;
            default:
                // Handles FINAL_FADE; about ten steps take alpha from 0.1 to below zero.
                alpha -= 0.01f;
                // The panel is hidden and removed before any repaint, so a negative alpha never
                // reaches the Color built in paintComponent.
                if (alpha < 0) {
                    setVisible(false);
                    Container cont = this.getParent();
                    if (cont instanceof JLayeredPane) {
                        JLayeredPane lpane = (JLayeredPane) cont;
                        lpane.remove(this);
                        lpane.validate();
                    }
                    fadeTimer.stop();
                } else {
                    repaint();
                }

                break;
        }
    }

}
