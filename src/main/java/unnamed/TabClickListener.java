package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Mouse adapter for tab labels. On click, switches to the associated panel
 * and runs its action.
 */
final class TabClickListener extends MouseAdapter {

	private JPanel panel;
	private Runnable action;
	private JLabel label;
	private Color hoverColor;
	private Color normalColor;
	private PanelController owner;

	/**
	 * Creates a new tab listener.
	 *
	 * @param owner the PanelController that owns this tab
	 * @param panel the associated JPanel to show on click
	 * @param action a Runnable to execute on click
	 * @param label the label to highlight
	 * @param hoverColor the color when the mouse is hovering over this tab
	 * @param normalColor the color when the mouse is not hovering over this tab
	 */
	TabClickListener(PanelController owner, JPanel panel, Runnable action, JLabel label, Color hoverColor, Color normalColor) {
		this.owner = owner;
		this.panel = panel;
		this.action = action;
		this.label = label;
		this.hoverColor = hoverColor;
		this.normalColor = normalColor;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		try {
			owner.currentPanel = this.panel;
			this.action.run();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		this.label.setForeground(this.hoverColor);
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		this.label.setForeground(this.normalColor);
	}

}
