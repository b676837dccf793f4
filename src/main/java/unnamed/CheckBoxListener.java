/*
 * Mirrors a checkbox into a preference: each action event on the checkbox copies the box's current
 * selected state into the PreferenceToggle given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class CheckBoxListener implements ActionListener {
    private PreferenceToggle target;
    private JCheckBox checkbox;
    
    CheckBoxListener(PanelController panel, PreferenceToggle target, JCheckBox checkbox) {
        this.target = target;
        this.checkbox = checkbox;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        target.setSelected(checkbox.isSelected());
    }
}
