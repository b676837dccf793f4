/*
 * Forwards each action event to the AnimationManager's restoreMousePosition call, ignoring the
 * event object itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MouseRestoreListener
implements ActionListener
{
    
    private AnimationManager monitor;
    
    MouseRestoreListener(final AnimationManager monitor)
    {
        this.monitor = monitor;
    }

    public final void actionPerformed(final ActionEvent e)
    {
        try
        {
            this.monitor.restoreMousePosition();
        }
        catch (Exception ex)
        {
            // Exceptions are printed and swallowed, so a failed restore never propagates out of
            // actionPerformed to the event source.
            ex.printStackTrace();
        }
    }
    
}
