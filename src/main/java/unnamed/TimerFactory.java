package unnamed;

import countdowntimer.preferences.Preferences;

/** 
 * Provides timer facilities for the application.
 */
public final class TimerFactory {

    /** 
     * Please use this method to get the default instance of the object 
     */
    public static TimerFactory getInstance() {
        return instance;
    }
    private static TimerFactory instance;
    
    static {
        instance = new TimerFactory();
    }

    /**
     * Get a new instance of a usable Timer Engine.
     */
    public static TimerCore createEngine() {
        return new TimerEngineImpl();
    }

    /**
     * Initialize a timer whose settings are found for the specified slider.
     */
    public TimerHandle createTimer(int slider) {
        Preferences preferences = Preferences.getInstance();
        ClockSettings settings = preferences.getClockSettings(slider);
        TimerHandleImpl handle = new TimerHandleImpl(settings);
        handle.initialize();
        return handle;
    }
}
