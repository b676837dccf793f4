package unnamed;

/** The countdown the views and buttons change: the engine, its handle and its saved settings. */
public final class TimerModel {

    final TimerCore engine;
    final TimerHandle handle;
    final ClockSettings settings;

    int mode = TimerEngineImpl.MODE_COUNTDOWN;

    public TimerModel(TimerCore engine, TimerHandle handle, ClockSettings settings) {
        this.engine = engine;
        this.handle = handle;
        this.settings = settings;
    }

    /** Adds a minute to the countdown. */
    public void increment() {
        addSeconds(60);
    }

    /** Takes a minute off the countdown. */
    public void decrement() {
        addSeconds(-60);
    }

    /** One unit step of the overlay or the buttons: changes the countdown's duration and keeps it. */
    public void addSeconds(long seconds) {
        if (mode != TimerEngineImpl.MODE_COUNTDOWN) {
            return;
        }
        long duration = engine.getDuration() + seconds * 1000L;
        if (duration < 0) {
            duration = 0;
        }
        handle.setTime(duration);
        settings.setDuration(duration);
    }

    /** Countdown, stopwatch or clock; the clock runs at once. */
    void setMode(int mode) {
        this.mode = mode;
        engine.setMode(mode);
        if (mode == TimerEngineImpl.MODE_CLOCK) {
            engine.start();
        }
    }

    public void reset() {
        engine.reset();
        if (mode == TimerEngineImpl.MODE_CLOCK) {
            engine.start();
        }
    }

    /** Start if stopped or paused, pause if running. */
    public void step() {
        if (engine.isRunning()) {
            engine.pause();
        } else if (engine.isPaused()) {
            engine.resume();
        } else {
            engine.start();
        }
    }

    public double getLowThreshold() {
        return settings.getLowThreshold();
    }

    public void setLowThreshold(double value) {
        settings.setLowThreshold(value);
    }

    public double getHighThreshold() {
        return settings.getHighThreshold();
    }

    public void setHighThreshold(double value) {
        settings.setHighThreshold(value);
    }
}
