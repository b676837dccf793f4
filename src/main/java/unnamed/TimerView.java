/*
 * Base Swing panel for timer views that keeps enabled, selected, running and dimmed flags and
 * supplies default ClockDisplay handling: time updates and target sync just repaint, a target time
 * goes to the subclass's setDuration, and pausing maps to dimming.
 */
package unnamed;

import javax.swing.JPanel;

public abstract class TimerView extends JPanel implements ClockDisplay
{
    
    protected boolean enabled  = true;
    protected boolean selected = false;
    protected boolean running;
    protected boolean dimmed;

    /**
     * Ignores the given display.
     */
    public final void setListener(ClockDisplay clockListener)
    {
    }

    public void setDimmed(boolean dimmed)
    {
        this.dimmed = dimmed;
        this.repaint();
    }
    
    /**
     * Stores the flag without repainting, unlike setDimmed and setRunning; setSelected behaves the
     * same way.
     */
    public void setActive(final boolean enabled)
    {
        this.enabled = enabled;
    }
    
    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }

    public void setRunning(final boolean running)
    {
        this.running = running;
        this.repaint();
    }

    public void reset()
    {
        this.repaint();
    }

    /** day: whole days of the shown time, hundredths: the shown time within that day, offset: the elapsed time (both in 1/100 s). */
    public abstract void setTime(int day, long hundredths, long offset);

    public abstract void setDuration(long seconds);

    public void onTimeUpdate(final int day, final long tenths, final long hundredths)
    {
        this.repaint();
    }

    /**
     * Each subclass defines setDuration, so targets reach its own handling; ClockView overrides
     * this method itself.
     */
    public void setTargetTime(final long targetTime)
    {
        this.setDuration(targetTime);
    }

    public void syncToTarget()
    {
        this.repaint();
    }

    public void setPaused(final boolean paused)
    {
        this.setDimmed(paused);
    }
}
