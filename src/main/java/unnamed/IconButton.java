/*
 * A borderless button painted as a black background with its icon drawn at the top-left corner.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;

public final class IconButton extends JButton {
    protected final void paintComponent(Graphics g) { // Fill the clip black, then paint only the icon
	if(getModel() == null) {
	    return;
	}
	
	g.setColor(Color.BLACK);
	Rectangle clip = g.getClipBounds();
	// Only the clip rectangle is filled, so a partial repaint clears just that region.
	g.fillRect(clip.x, clip.y, clip.width, clip.height);
	
	Icon theIcon = getIcon();
	
	// The icon is drawn at 0,0 without centering; with no icon, the button stays plain black.
	if(theIcon != null) theIcon.paintIcon(this, g, 0, 0);
    }
    
    protected final void paintBorder(Graphics g) {} // No border
}
