/*
 * Reads and writes one slider's timer settings as Preferences keys prefixed with timer and the
 * slider number, so slider 2's duration is timer2.duration. Nothing is cached: each getter reads
 * the current value and each setter saves the file. Getters parse the stored text and fall back to
 * 0 ms, 0.25, 0.75, Countdown Timer or an empty title.
 */
package unnamed;

import countdowntimer.preferences.Preferences;

/** The saved settings of one timer (slider): duration, bar thresholds, window title, timer title. */
public final class ClockSettings {

    private final String prefix;

    public ClockSettings(int slider) {
        this.prefix = "timer" + slider + ".";
    }

    private String get(String key, String def) {
        return Preferences.getInstance().getProperty(prefix + key, def);
    }

    private void set(String key, String value) {
        Preferences.getInstance().setProperty(prefix + key, value);
    }

    public long getDuration() {
        // A stored value that is not a whole number makes parseLong throw NumberFormatException.
        return Long.parseLong(get("duration", "0"));
    }

    public void setDuration(long millis) {
        set("duration", String.valueOf(millis));
    }

    public double getLowThreshold() {
        return Double.parseDouble(get("lowThreshold", "0.25"));
    }

    public void setLowThreshold(double value) {
        set("lowThreshold", String.valueOf(value));
    }

    public double getHighThreshold() {
        return Double.parseDouble(get("highThreshold", "0.75"));
    }

    public void setHighThreshold(double value) {
        set("highThreshold", String.valueOf(value));
    }

    public String getWindowTitle() {
        return get("windowTitle", "Countdown Timer");
    }

    public void setWindowTitle(String title) {
        set("windowTitle", title);
    }

    public String getTimerTitle() {
        return get("timerTitle", "");
    }

    public void setTimerTitle(String title) {
        set("timerTitle", title);
    }
}
