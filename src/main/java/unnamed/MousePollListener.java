/*
 * Forwards each action event to the AnimationManager's pollMouse call; the event's contents are
 * ignored, so only when it fires matters.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MousePollListener
implements ActionListener
{
    
    private AnimationManager monitor;
    
    MousePollListener(final AnimationManager monitor)
    {
        this.monitor = monitor;
    }
    
    public final void actionPerformed(final ActionEvent e)
    {
        try
        {
            this.monitor.pollMouse();
        }
        catch (Exception ex)
        {
            // Any exception is printed and dropped rather than thrown to whoever fired the event.
            ex.printStackTrace();
        }
    }
    
}
