/*
 * Implements TimerCore as one engine with three modes. Elapsed time is not added up tick by tick.
 * While running, it is derived as elapsedAtStart plus the wall time since startedAt times speed;
 * in clock mode it is the local time of day. Each change that can move elapsed first calls update
 * and then rebase to start a new segment, so a later speed change or pause only affects time after
 * that point. tick updates, sends onUpdate to the listeners, and fires onFinish once when a
 * running countdown reaches its duration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The timer engine: counts down, counts up (stopwatch) or follows the time of day (clock). */
final class TimerEngineImpl implements TimerCore {

    static final int MODE_COUNTDOWN = 0;
    static final int MODE_STOPWATCH = 1;
    static final int MODE_CLOCK = 2;

    /**
     * One day in milliseconds: 86,400,000.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    private static int nextId;

    /**
     * Taken from a static counter and sent with every onUpdate, so listeners can tell engines
     * apart.
     */
    private final int id = nextId++;
    private final List listeners = new ArrayList();
    private TimerHandle handle;
    private ColorTheme skin = ColorTheme.COLOR_THEME_DEFAULT;

    private int mode = MODE_COUNTDOWN;
    private long duration;
    private long elapsed;
    /**
     * Shifts the engine's "now", so every mode, including the clock, behaves as if the system
     * clock were offset milliseconds ahead.
     */
    private long offset;
    /**
     * Scales wall time while running: at 2, one second of wall time adds 2000 ms to elapsed.
     */
    private int speed = 1;
    private boolean running;
    private boolean paused;
    /**
     * Latches once onFinish has fired, so it fires once per countdown; reset, and a duration
     * longer than elapsed, clear it.
     */
    private boolean finished;

    /** Clock time and elapsed time when the engine last (re)started counting. */
    private long startedAt;
    private long elapsedAtStart;

    private long now() {
        return System.currentTimeMillis() + offset;
    }

    /** Takes the time counted since the last start into the elapsed time. */
    private void update() {
        if (mode == MODE_CLOCK) {
            long time = now();
            // Adds the zone's offset for that instant, daylight saving included, then keeps the
            // remainder of a day; for example, 13:30 local time gives 48,600,000.
            elapsed = (time + TimeZone.getDefault().getOffset(time)) % DAY;
        } else if (running) {
            // For example, elapsedAtStart 5000, started 2000 ms ago at speed 2, gives 9000. When
            // the engine is neither in clock mode nor running, elapsed stays as it was last set.
            elapsed = elapsedAtStart + (now() - startedAt) * speed;
        }
    }

    private void rebase() {
        startedAt = now();
        elapsedAtStart = elapsed;
    }

    public void start() {
        if (running) {
            return;
        }
        update();
        // rebase comes after update, so the new segment starts from the time already counted; time
        // spent paused is skipped because startedAt moves to now.
        rebase();
        running = true;
        paused = false;
        for (int i = 0; i < listeners.size(); i++) {
            ((TimerListener2) listeners.get(i)).onStart();
        }
    }

    public void stop() {
        // Stopping from a pause is allowed; only an idle engine returns without sending onStop.
        if (!running && !paused) {
            return;
        }
        // update must run before running is cleared, because update only counts time while
        // running.
        update();
        running = false;
        paused = false;
        notifyStopped();
    }

    public void pause() {
        if (!running) {
            return;
        }
        update();
        running = false;
        paused = true;
        notifyStopped();
    }

    public void resume() {
        if (!paused) {
            return;
        }
        // start does the update, rebase and onStart notification; it would clear paused as well.
        paused = false;
        start();
    }

    public boolean isPaused() {
        return paused;
    }

    public void setDuration(long millis) {
        duration = millis;
        // Only a duration beyond the time already counted clears finished, which lets onFinish
        // fire again; finished is only ever set by tick.
        if (mode == MODE_COUNTDOWN && elapsed < duration) {
            finished = false;
        }
        notifyListeners();
    }

    public void setElapsed(long millis) {
        elapsed = millis;
        // rebase so that a running engine goes on counting from the new elapsed value, not from
        // the old segment.
        rebase();
        notifyListeners();
    }

    public void setOffset(long millis) {
        offset = millis;
    }

    public void setSpeed(int multiplier) {
        // Closes the current segment at the old speed first, so time already run is not rescaled
        // by the new multiplier.
        update();
        rebase();
        speed = multiplier;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // A mode change always resets, so elapsed from one mode never carries into another.
        reset();
    }

    public void reset() {
        boolean wasActive = running || paused;
        running = false;
        paused = false;
        finished = false;
        elapsed = 0;
        // In clock mode this sets elapsed straight to the time of day; otherwise elapsed stays 0,
        // because running is now false.
        update();
        rebase();
        // onStop is sent only if the engine was running or paused; onUpdate is always sent.
        if (wasActive) {
            notifyStopped();
        }
        notifyListeners();
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getDuration() {
        return duration;
    }

    public int getSpeed() {
        return speed;
    }

    public long getOffset() {
        return offset;
    }

    /** What is left of the countdown; zero once it is past. */
    public long getRemaining() {
        // Clamped at zero: a duration of 60000 with elapsed 75000 gives 0, while isExpired reports
        // the overrun.
        return Math.max(0, duration - elapsed);
    }

    /** The span the elapsed time is measured against: the countdown, the day, or the stopwatch's count. */
    public long getTotal() {
        if (mode == MODE_CLOCK) {
            return DAY;
        }
        if (mode == MODE_STOPWATCH) {
            // In stopwatch mode, total and elapsed move together.
            return elapsed;
        }
        return duration;
    }

    public void addListener(TimerListener2 listener) {
        // Duplicates, compared by equals, are ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimerListener2 listener) {
        listeners.remove(listener);
    }

    private void notifyStopped() {
        for (int i = 0; i < listeners.size(); i++) {
            ((TimerListener2) listeners.get(i)).onStop();
        }
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            ((TimerListener2) listeners.get(i)).onUpdate(id, elapsed, getTotal());
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** The countdown has reached zero (and told its listeners once). */
    public boolean isFinished() {
        return finished;
    }

    /** The countdown is past zero: the overrun is counting. */
    public boolean isExpired() {
        // Strictly past: at exactly elapsed == duration, tick marks the countdown finished, but it
        // is not yet expired.
        return mode == MODE_COUNTDOWN && elapsed > duration;
    }

    /** The clock starts over every day. */
    public boolean isRepeating() {
        return mode == MODE_CLOCK;
    }

    public void tick() {
        update();
        notifyListeners();
        // Checked after onUpdate, so listeners see the final time before onFinish; a paused or
        // stopped countdown never finishes here.
        if (mode == MODE_COUNTDOWN && running && !finished && elapsed >= duration) {
            finished = true;
            for (int i = 0; i < listeners.size(); i++) {
                ((TimerListener2) listeners.get(i)).onFinish();
            }
        }
    }

    public void setSkin(ColorTheme skin) {
        this.skin = skin;
    }

    public ColorTheme getSkin() {
        return skin;
    }

    /** Driven by one handle at a time: leaves the previous one. */
    public void attachHandle(TimerHandle handle) {
        // Only a different handle is detached; attaching the same handle again keeps its listener.
        if (this.handle != null && this.handle != handle) {
            this.handle.removeListener(this);
        }
        this.handle = handle;
    }

    public void copyStateFrom(TimerCore other) {
        // mode is copied only from another TimerEngineImpl; any other core leaves this engine's
        // mode as it is.
        if (other instanceof TimerEngineImpl) {
            mode = ((TimerEngineImpl) other).mode;
        }
        duration = other.getDuration();
        offset = other.getOffset();
        speed = other.getSpeed();
        elapsed = other.getElapsed();
        finished = other.isFinished();
        skin = other.getSkin();
        running = other.isRunning();
        paused = other.isPaused();
        // rebase so that a copied running state counts on from the copied elapsed value starting
        // now, not from the other engine's start time.
        rebase();
        notifyListeners();
    }
}
