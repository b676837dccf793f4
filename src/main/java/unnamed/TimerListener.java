package unnamed;

/**
 * Told when a value of the MetricsRegistry changes.
 */
public interface TimerListener
{
    void onSettingChanged(String key, double value);
}
