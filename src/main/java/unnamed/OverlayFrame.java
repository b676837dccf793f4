package unnamed;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Presents a black frame which is used as background for canvas views.
 *
 */
public final class OverlayFrame extends JFrame {

    /**
     * Creates the undecorated, always on top black frame.
     * @param host host notified on focus changes
     */
    public OverlayFrame(final ScreenHost host) {
        // set background black
        setBackground(new Color(0, 0, 0));
        setUndecorated(true);
        setAlwaysOnTop(true);
        setLayout(null);
        this.host = host;
        addWindowFocusListener(new OverlayFocusListener(this));

        // black backdrop panel
        backdrop = new JPanel();
        backdrop.setBackground(new Color(0, 0, 0));
        add(backdrop);
        addComponentListener(new OverlayResizeListener(this));
        layoutBackdrop();
    }
    ScreenHost host;

    /** Layout black backdrop after size change. */
    protected final void layoutBackdrop() {
        final Rectangle r = getBounds();
        backdrop.setBounds(0, 0, r.width, r.height);
    }
    private JPanel backdrop;
}
