package unnamed;

import javax.swing.JPanel;

public abstract class TimerView extends JPanel implements ClockDisplay
{
    
    protected boolean enabled  = true;
    protected boolean selected = false;

    public final void setListener(ClockListener clockListener)
    {
    }

    public void setDimmed(boolean dimmed)
    {
    }
    
    public final void setActive(final boolean enabled)
    {
        this.enabled = enabled;
    }
    
    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }
}
