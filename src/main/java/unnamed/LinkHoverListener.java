/*
 * Makes a JLabel behave like a link: entering it sets the hover color, leaving restores the normal
 * color, and a click runs the supplied action.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

final class LinkHoverListener extends MouseAdapter {
    private JLabel label;
    private Runnable action;
    private Color hoverColor;
    private Color normalColor;
    private PanelController panel;
    
    LinkHoverListener(PanelController panel, JLabel label, Runnable action, Color hoverColor, Color normalColor) {
        this.panel = panel;
        this.label = label;
        this.action = action;
        this.hoverColor = hoverColor;
        this.normalColor = normalColor;
    }
    
    @Override
    public final void mouseClicked(MouseEvent evt) {
        try {
            // The label is stored on the panel before the action runs, so the action can read from
            // panel.hoveredLabel which label was clicked.
            panel.hoveredLabel = label;
            action.run();
        }
        catch(Exception ex) {
            // Exceptions from the action are printed rather than rethrown, so they do not escape
            // into the Swing event dispatch.
            ex.printStackTrace();
        }
    }
    
    @Override
    public final void mouseEntered(MouseEvent evt) {
        label.setForeground(hoverColor);
    }
    
    @Override
    public final void mouseExited(MouseEvent evt) {
        label.setForeground(normalColor);
    }
}
