/*
 * Passes a radio button's selection on to a PreferenceToggle when the button fires an action. Only
 * selection is passed on, so this listener never sets the target back to false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

final class RadioListener implements ActionListener {
    private JRadioButton button;
    private PreferenceToggle target;
    
    RadioListener(PanelController panel, JRadioButton button, PreferenceToggle target) {
        this.button = button;
        this.target = target;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // set true only
        if(button.isSelected()) {
            target.setSelected(true);
        }
    }
}
