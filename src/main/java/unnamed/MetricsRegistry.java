/*
 * Keeps named double values in a lazily created singleton map. On every put it calls
 * onSettingChanged on each added TimerListener, even when the value has not changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared layout metrics (such as the size of the digits) and the listeners told when one changes.
 */
public final class MetricsRegistry
{
    private static MetricsRegistry instance;

    private Map values = new HashMap();
    private List listeners = new ArrayList();

    public static synchronized MetricsRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new MetricsRegistry();
        }
        return instance;
    }

    public void put(final String key, final double value)
    {
        this.values.put(key, Double.valueOf(value));
        for (int i = 0; i < this.listeners.size(); ++i)
        {
            ((TimerListener) this.listeners.get(i)).onSettingChanged(key, value);
        }
    }

    public double getValue(final String key)
    {
        final Double value = (Double) this.values.get(key);
        if (value == null)
        {
            // A key that was never put reads as 0.0, the same as a stored zero.
            return 0.0;
        }
        return value.doubleValue();
    }

    public void addListener(final TimerListener listener)
    {
        // Listeners are never removed, and a listener added twice is notified twice.
        this.listeners.add(listener);
    }
}
