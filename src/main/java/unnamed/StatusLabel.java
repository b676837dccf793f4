package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** A text row above (mode) or below (state) the digits; its font follows its height. */
public final class StatusLabel extends JLabel {

    private final boolean bottom;

    public StatusLabel(boolean bottom) {
        super(" ", SwingConstants.CENTER);
        this.bottom = bottom;
        setBackground(Color.BLACK);
        setOpaque(true);
        addComponentListener(new ResizeAdapter(this));
    }

    /** The colour of the theme in use, also after a theme change. */
    @Override
    public Color getForeground() {
        return bottom ? Palette.mediumGreen : Palette.deepGreen;
    }

    /** A share of the clock panel's height, whatever the font: the font follows the height, not back. */
    @Override
    public Dimension getPreferredSize() {
        int height = getParent() == null ? 0 : getParent().getHeight() / (bottom ? 14 : 18);
        return new Dimension(0, height);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /** Fits the font to the label's height. */
    void refresh() {
        int size = getHeight() * (bottom ? 3 : 2) / 4;
        if (size < 8) {
            size = 8;
        }
        setFont(new Font(Palette.fontName, Font.BOLD, size));
    }

    @Override
    public void setText(String text) {
        if (!text.equals(getText())) {
            super.setText(text);
        }
    }
}
