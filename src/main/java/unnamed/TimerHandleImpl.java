/*
 * Passes start, stop and duration changes on to every TimerCore added to it, in adding order.
 * initialize reads the duration from ClockSettings; until then it is zero unless setTime has set
 * it, and each added engine is attached to this handle and given the current duration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One saved timer: drives the engines added to it. */
final class TimerHandleImpl implements TimerHandle {

    private final ClockSettings settings;
    private final List cores = new ArrayList();
    private long duration;

    TimerHandleImpl(ClockSettings settings) {
        this.settings = settings;
    }

    /** Takes the saved duration. */
    void initialize() {
        duration = settings.getDuration();
    }

    public void addListener(TimerCore core) {
        // A repeated add is ignored, so no engine is driven twice.
        if (cores.contains(core)) {
            return;
        }
        cores.add(core);
        core.attachHandle(this);
        core.setDuration(duration);
    }

    public void removeListener(TimerCore core) {
        cores.remove(core);
    }

    public void start() {
        for (int i = 0; i < cores.size(); i++) {
            ((TimerCore) cores.get(i)).start();
        }
    }

    public void stop() {
        for (int i = 0; i < cores.size(); i++) {
            ((TimerCore) cores.get(i)).stop();
        }
    }

    public void setTime(long duration) {
        this.duration = duration;
        for (int i = 0; i < cores.size(); i++) {
            ((TimerCore) cores.get(i)).setDuration(duration);
        }
    }
}
