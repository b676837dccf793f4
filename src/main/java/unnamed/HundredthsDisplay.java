package unnamed;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HundredthsDisplay extends JPanel {
    Digit leftDisplay, 
	  rightDisplay; 
	  
    public HundredthsDisplay() { 
       leftDisplay = new Digit(); 
       rightDisplay = new Digit(); 
       setBackground(Color.BLACK);
       
       // Placeholder digits
       leftDisplay.setDigit("9");
       rightDisplay.setDigit("8");
       
       setLayout(new GridLayout(2, 2)); 
       add(new JLabel());
       add(new JLabel());
       add(leftDisplay); 
       add(rightDisplay);
    } 
   
}
