/*
 * Timer job that asks a fade manager to refresh on each run.
 */
package unnamed;

import java.util.TimerTask;

/**
 * TimerTask that periodically refreshes the fade manager.
 */
final class RefreshTimerTask extends TimerTask {

    private FadeManager target;


    RefreshTimerTask(FadeManager target) {
        this.target = target;
    }

    @Override
    public void run() {
        // An exception escaping a TimerTask would stop the Timer's thread, so errors are dropped
        // to keep later runs going.
        try {
            target.refresh();
        } catch (Exception ignored) {
        }
    }
}
