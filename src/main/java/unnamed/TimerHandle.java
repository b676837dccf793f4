package unnamed;

/**
 *  Public API for a single live timer.
 *
 */
public interface TimerHandle {
    void addListener(TimerCore listener);
    void start();
    void removeListener(TimerCore listener);
    void setTime(long duration);
    void stop();
}
