/*
 * A button with two Swing timers and a mouse handler: a one-shot 700 ms delay timer and a 50 ms
 * repeat timer that fires the button's action listeners.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.Timer;

public final class HoldButton extends JButton {
    private       int   holdDelay      = 700,
	                repeatInterval = 50;
    Timer delayTimer,
	  repeatTimer;
    
    public HoldButton() {
	delayTimer  = new Timer(holdDelay, new HoldStartListener(this));
	
	// One-shot, so the delay fires once per start.
	delayTimer.setRepeats(false);
	repeatTimer = new Timer(repeatInterval, new HoldFireListener(this));
	
	addMouseListener(new HoldMouseHandler(this));
    }
}
