package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * Provides a {@link javax.swing.JLabel}
 * with repainting controlled by the {@link Repainter}.
 */
public final class ToastLabel extends JLabel {
    public ToastLabel() {}
    
    public ToastLabel(String text) {
	super(text);
    }
    
    protected final void paintComponent(Graphics g) {
	GraphicsUtil.applyRenderingHints((Graphics2D) g);
	
	super.paintComponent(g);
    }
    
    public final void repaint() {
	Repainter.queueRepaint(this);
    }
}
