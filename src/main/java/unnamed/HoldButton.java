package unnamed;

import javax.swing.JButton;
import javax.swing.Timer;

public final class HoldButton extends JButton {
    private       int   holdDelay      = 700,
	                repeatInterval = 50;
    Timer delayTimer,
	  repeatTimer;
    
    public HoldButton() {
	HoldButton button = this;
	
	button.delayTimer  = new Timer(button.holdDelay, new HoldStartListener(button));
	
	button.delayTimer.setRepeats(false);
	button.repeatTimer = new Timer(button.repeatInterval, new HoldFireListener(button));
	
	button.addMouseListener(new HoldMouseHandler(button));
    }
}
