package unnamed;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays 6 LED type digit as labels.
 *
 */
public final class DigitDisplay extends JPanel {

    /**
     * Set the digits indicator to display or not.
     *
     * @param shown true to show the digits, false to blank them
     */
    public final void setDigitsShown(final boolean shown) {
        // Hiding only clears icons and the state is not stored, so the next setSeconds makes the
        // digits visible again.
        if (shown) {
            refreshDigits();
        } else {
            for (final JLabel digitLabel : digitLabels) {
                digitLabel.setIcon(null);
            }
        }
    }

    /** Initialise panel with default blank digits. */
    public DigitDisplay() {
        setBackground(new Color(0, 0, 0));
        // Field initializers run before this body, so the arrays exist when createLabels fills
        // them.
        createLabels();
    }
    private Icon[] digitIcons = new Icon[10];
    private JLabel[] digitLabels = new JLabel[6];

    private void createLabels()  {
        setLayout(null);
        // load in all numbered digit images.
        for (int i = 0; i < 10; i++) {
            final Icon icon = IconLoader.loadIcon("number" + i + ".png");
            digitIcons[i] = icon;            
        }
        
        
        //.. now decide positions for each digit relative to panel
        int xCoord = 2;
        // x positions 2, 8, 16, 22, 30, 36 form hour, minute and second pairs, with 2 px extra
        // after digits 1 and 3.
        for (int i = 0; i < 6; i++) {
            digitLabels[i] = new JLabel();
            digitLabels[i].setIcon(digitIcons[0]);
            add(digitLabels[i]);
            digitLabels[i].setLocation(xCoord, 3);
            digitLabels[i].setSize(5, 12);

            xCoord += 6;
            if (i == 1) {
                xCoord += 2;
            }
            if (i == 3) {
                xCoord += 2;
            }
        }
    }
    private int seconds;

    /**
     * Set the number of seconds of current time and update digits to match.
     *
     * @param seconds time in seconds
     */
    public final void setSeconds(final int seconds) {
        this.seconds = seconds;
        refreshDigits();
    }

    /**
     * @param pos 0-5 numeric digit position.
     * @param number 0-9 numeric digit or -1
     */
    private void setDigit(final int pos, final int number) {
        // Numbers outside 0-9 leave the label blank, so 100 hours or more, or negative seconds,
        // show blanks instead of failing.
        Icon icon = null;
        if (number >= 0 && number <= 9) {
            icon = digitIcons[number];
        }
        digitLabels[pos].setIcon(icon);
    }

    private void refreshDigits() {

        // 3725 s gives 1 h 2 min 5 s, shown as blank 1 02 05. 65 s shows blank blank, blank 1, 05.
        final int nowHours = seconds / 3600; // one hour
        final int overHours = seconds - nowHours * 60 * 60;
        final int nowMins = overHours / 60;
        final int overMins = overHours - nowMins * 60;
        final int nowSecs = overMins;

        // set sec values
        if (nowSecs < 10) {
            // always use full number of digits
            setDigit(4, 0);
            setDigit(5, nowSecs);
        } else {
            setDigit(4, nowSecs / 10);
            setDigit(5, nowSecs % 10);
        }

        // set min values
        if (nowHours == 0 && nowMins == 0) {
            setDigit(2, -1);
            setDigit(3, -1);

        } else {
            if (nowMins < 10) {
                setDigit(2, (nowHours == 0) ? -1 : 0);
                setDigit(3, nowMins);
            } else {
                setDigit(2, nowMins / 10);
                setDigit(3, nowMins % 10);
            }
        }

        // set hour values
        if (nowHours == 0) {
            setDigit(0, -1);
            setDigit(1, -1);
        } else if (nowHours < 10) {
            setDigit(0, -1);
            setDigit(1, nowHours);
        } else {
            setDigit(0, nowHours / 10);
            setDigit(1, nowHours % 10);
        }
    }
}
