/*
 * Black panel showing a two-digit value in a 2x2 grid, filled row by row: two empty labels take
 * the top row and the tens and ones digits the bottom row.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HundredthsDisplay extends JPanel {
    Digit tens, 
	  ones; 
	  
    public HundredthsDisplay() { 
       tens = new Digit(); 
       ones = new Digit(); 
       setBackground(Color.BLACK);
       
       // Placeholder digits
       tens.setDigit("9");
       ones.setDigit("8");
       
       setLayout(new GridLayout(2, 2)); 
       add(new JLabel());
       add(new JLabel());
       add(tens); 
       add(ones);
    } 
   
}
