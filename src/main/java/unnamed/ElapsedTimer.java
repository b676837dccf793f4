package unnamed;

/**
 * An object that keeps track of the time elapsed since the start of a timer.
 */
public abstract class ElapsedTimer {

    /**
     * Start time of the timer. 0 until the timer starts.
     */
    protected long startTime;

    /**
     * The elapsed time in seconds since the start of the timer.
     */
    protected float elapsedSeconds = 0.0f;

    /**
     * Whether the timer is complete.
     */
    public boolean complete = false;

    /**
     * Updates the timer.
     */
    public abstract void update();

    /**
     * Updates the timer with the current elapsed time.
     */
    protected final void updateElapsed() {
        long currentTimeMillis = System.currentTimeMillis();

        if (startTime == 0) {
            startTime = currentTimeMillis;
        } else {
            elapsedSeconds = (currentTimeMillis - startTime) / 1000.0f;
        }
    }

}
