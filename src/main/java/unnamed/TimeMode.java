/*
 * Holds one process-wide TimeMode, starting as DefaultTimeMode and replaceable by setInstance; the
 * clock panel reads its 24-hour and leading-zero settings.
 */
package unnamed;

public abstract class TimeMode {
	
	private static TimeMode instance = new DefaultTimeMode();
	
	public static TimeMode getInstance() {
		return instance;
	}
	
	public static void setInstance(final TimeMode instance) {
		TimeMode.instance = instance;
	}
	
	public abstract boolean is24HourClock();
	
	public abstract boolean isSecondsVisible();
	
	public abstract boolean isLeadingZeroSuppressed();
	
	public abstract boolean isBlinkEnabled();

}
