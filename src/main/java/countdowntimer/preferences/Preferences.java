/*
 * Keeps the timer's settings as string key/value pairs in one Properties object. getInstance
 * creates the single instance and loads it from .countdowntimer.properties in the user's home
 * directory; every setter then writes the whole file back. Typed getters turn the stored strings
 * into booleans, points, theme names and option names, and use a default when a key is absent.
 * Per-slider ClockSettings objects are cached here, but they read and write their own prefixed
 * keys through getProperty and setProperty. The TimeMode methods answer from the display settings.
 */
package countdowntimer.preferences;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.ClockSettings;
import unnamed.ColorTheme;
import unnamed.TimeMode;

/**
 * The saved settings of the timer, read from a properties file in the user's
 * home at first use and written back after each change. Also the time mode of
 * the digits (24 h, blinking separators, hidden hour digits).
 */
public final class Preferences extends TimeMode {

    /**
     * The single instance, created and loaded on the first getInstance call.
     */
    private static Preferences instance;

    /**
     * All settings as strings; every read and write of this object happens inside a method
     * synchronized on the instance.
     */
    private Properties properties;
    /**
     * ClockSettings objects keyed by boxed slider number, so each slider gets one shared object;
     * resetToDefaults clears this cache.
     */
    private Map clockSettings;

    private Preferences() {
        this.properties = new Properties();
        this.clockSettings = new HashMap();
    }

    /**
     * Synchronized so two threads calling it first at the same time cannot create and load two
     * instances; the constructor loads nothing, so load runs here before the instance is handed
     * out.
     */
    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
            instance.load();
        }
        return instance;
    }

    private static File getFile() {
        return new File(System.getProperty("user.home"), ".countdowntimer.properties");
    }

    /**
     * (Re)reads the settings file; missing settings take their defaults.
     */
    public synchronized void load() {
        // Cleared first so a reload drops keys that are gone from the file; when the file is
        // missing, every getter returns its default, and a read error is only printed.
        properties.clear();
        File file = getFile();
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                properties.load(in);
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                // Closing in finally releases the stream whether load succeeded or threw.
                close(in);
            }
        }
    }

    /**
     * Writes every key to the file, replacing its content; a write error is printed and the
     * in-memory values stay as they are, so the program goes on with settings that were not saved.
     */
    public synchronized void save() {
        OutputStream out = null;
        try {
            // Creates the parent directory when it is absent so that FileOutputStream can open the
            // file.
            getFile().getParentFile().mkdirs();
            out = new FileOutputStream(getFile());
            properties.store(out, "Countdown timer settings");
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            close(out);
        }
    }

    /**
     * Takes a stream that may be null because opening it failed, and prints a close error rather
     * than throwing it.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public synchronized String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * A null value removes the key, so the matching getter falls back to its default; for example
     * setCustomAlarmPath(null) makes getCustomAlarmPath return null again. Each call saves the
     * whole file at once.
     */
    public synchronized void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        }
        else {
            properties.setProperty(key, value);
        }
        save();
    }

    /**
     * Boolean.valueOf gives true only for the text true in any letter case, so a stored value such
     * as yes reads as false whatever the default.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        return Boolean.valueOf(getProperty(key, String.valueOf(defaultValue))).booleanValue();
    }

    private void setBoolean(String key, boolean value) {
        setProperty(key, String.valueOf(value));
    }

    /**
     * Back to the defaults; the licence key stays.
     */
    public synchronized void resetToDefaults() {
        // Read before the clear removes it; a null key means none was saved, so none is put back.
        String key = getLicenseKey();
        properties.clear();
        // The cached ClockSettings hold only a key prefix, so dropping them loses nothing; later
        // calls build fresh ones.
        clockSettings.clear();
        if (key != null) {
            properties.setProperty("licenseKey", key);
        }
        save();
    }

    // display

    public boolean isBlinkSeparators() {
        return getBoolean("blinkSeparators", true);
    }

    public void setBlinkSeparators(boolean b) {
        setBoolean("blinkSeparators", b);
    }

    public boolean isHideHourDigits() {
        return getBoolean("hideHourDigits", false);
    }

    public void setHideHourDigits(boolean b) {
        setBoolean("hideHourDigits", b);
    }

    public boolean isShow24HourClock() {
        return getBoolean("show24HourClock", false);
    }

    public void setShow24HourClock(boolean b) {
        setBoolean("show24HourClock", b);
    }

    public boolean isFlashDigitsWhenOverrunning() {
        return getBoolean("flashDigitsWhenOverrunning", false);
    }

    public void setFlashDigitsWhenOverrunning(boolean b) {
        setBoolean("flashDigitsWhenOverrunning", b);
    }

    // window

    public boolean isBringWindowFrontOnAlarm() {
        return getBoolean("bringWindowFrontOnAlarm", true);
    }

    public void setBringWindowFrontOnAlarm(boolean b) {
        setBoolean("bringWindowFrontOnAlarm", b);
    }

    public boolean isUseFullScreenApi() {
        return getBoolean("useFullScreenApi", false);
    }

    public void setUseFullScreenApi(boolean b) {
        setBoolean("useFullScreenApi", b);
    }

    public boolean isHideMousePointer() {
        return getBoolean("hideMousePointer", false);
    }

    public void setHideMousePointer(boolean b) {
        setBoolean("hideMousePointer", b);
    }

    public boolean isIncludeTimerInTitle() {
        return getBoolean("includeTimerInTitle", true);
    }

    public void setIncludeTimerInTitle(boolean b) {
        setBoolean("includeTimerInTitle", b);
    }

    public boolean isRememberPosition() {
        return getBoolean("rememberPosition", true);
    }

    public void setRememberPosition(boolean b) {
        setBoolean("rememberPosition", b);
    }

    /**
     * @return the saved window position, null when none is saved
     */
    public Point getWindowPosition() {
        // Both coordinates must be present, and one without the other counts as no position; a
        // stored value that is not a whole number makes parseInt throw NumberFormatException.
        String x = getProperty("windowX", null);
        String y = getProperty("windowY", null);
        if (x == null || y == null) {
            return null;
        }
        return new Point(Integer.parseInt(x), Integer.parseInt(y));
    }

    /**
     * Sets both keys under the lock and then saves once, so x and y always reach the file
     * together.
     */
    public synchronized void setWindowPosition(Point p) {
        properties.setProperty("windowX", String.valueOf(p.x));
        properties.setProperty("windowY", String.valueOf(p.y));
        save();
    }

    // sound

    public boolean isSoundOff() {
        return getBoolean("soundOff", false);
    }

    public void setSoundOff(boolean b) {
        setBoolean("soundOff", b);
    }

    /**
     * @return the path of the custom alarm file, null for the built-in alarm
     */
    public String getCustomAlarmPath() {
        return getProperty("customAlarm", null);
    }

    public void setCustomAlarmPath(String path) {
        setProperty("customAlarm", path);
    }

    // options of the radio groups

    /**
     * @return the start-up mode: COUNTDOWN, STOPWATCH or CLOCK
     */
    public String getSelectedOption() {
        return getProperty("startupMode", "COUNTDOWN");
    }

    public void selectOption(String option) {
        setProperty("startupMode", option);
    }

    /**
     * @return the mini timer option: PROPORTIONAL or SECONDS
     */
    public String getMiniTimerOption() {
        return getProperty("miniTimer", "PROPORTIONAL");
    }

    public void setMiniTimerOption(String option) {
        setProperty("miniTimer", option);
    }

    /**
     * @return the new version check option: NONE, DAILY or WEEKLY
     */
    public String getUpdateCheckOption() {
        return getProperty("updateCheck", "WEEKLY");
    }

    public void setUpdateCheckOption(String option) {
        setProperty("updateCheck", option);
    }

    // colours

    public ColorTheme getColorTheme() {
        // The theme is stored by its name, and valueOf turns the saved or default name back into a
        // theme.
        String name = getProperty("colorTheme", ColorTheme.COLOR_THEME_DEFAULT.name());
        return ColorTheme.valueOf(name);
    }

    public void setColorTheme(ColorTheme theme) {
        setProperty("colorTheme", theme.name());
    }

    // registration

    public String getLicenseKey() {
        return getProperty("licenseKey", null);
    }

    public void setLicenseKey(String key) {
        setProperty("licenseKey", key);
    }

    // timers

    /**
     * @return the saved settings of the timer of the given slider
     */
    public synchronized ClockSettings getClockSettings(int slider) {
        // Boxed so the slider number can key the raw map.
        Integer key = Integer.valueOf(slider);
        ClockSettings settings = (ClockSettings) clockSettings.get(key);
        // On the first request for a slider, its settings object is made and cached, so later
        // calls return that same object.
        if (settings == null) {
            settings = new ClockSettings(slider);
            clockSettings.put(key, settings);
        }
        return settings;
    }

    /**
     * Uses the mode number as a slider number, so mode 1 shares the timer1. keys and the cached
     * object with slider 1.
     */
    public ClockSettings getModeSettings(int mode) {
        return getClockSettings(mode);
    }

    // TimeMode

    @Override
    public boolean is24HourClock() {
        // Each TimeMode answer is read from the saved settings on every call, so a changed setting
        // takes effect at the next query.
        return isShow24HourClock();
    }

    @Override
    public boolean isSecondsVisible() {
        // the digits always show the seconds
        return true;
    }

    @Override
    public boolean isLeadingZeroSuppressed() {
        // Hidden hour digits are reported to TimeMode as a suppressed leading zero.
        return isHideHourDigits();
    }

    @Override
    public boolean isBlinkEnabled() {
        return isBlinkSeparators();
    }
}
