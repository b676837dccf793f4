/*
 * Forwards each action event to the AnimationManager's onIdleTick call, without reading the event
 * itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IdleTickListener
implements ActionListener
{
    
    private AnimationManager monitor;
    
    IdleTickListener(final AnimationManager monitor)
    {
        this.monitor = monitor;
    }

    public final void actionPerformed(final ActionEvent e)
    {
        try
        {
            this.monitor.onIdleTick();
        }
        catch (Exception ex)
        {
            // A failing tick is printed and swallowed, so no exception propagates out of
            // actionPerformed.
            ex.printStackTrace();
        }
    }
    
}
