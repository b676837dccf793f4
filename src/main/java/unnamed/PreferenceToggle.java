/*
 * Selected state that a control can read and set.
 */
package unnamed;

interface PreferenceToggle {
    boolean isSelected();

    void setSelected(boolean selected);
}
