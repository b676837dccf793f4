/*
 * Supplies the TimeMode used until another is installed, answering false to every setting: 12-hour
 * clock, zeros kept, no seconds, no blink.
 */
package unnamed;

final class DefaultTimeMode extends TimeMode {
	
	@Override
	public final boolean is24HourClock() {
		return false;
	}
	
	@Override
	public final boolean isLeadingZeroSuppressed() {
		return false;
	}
	
	@Override
	public final boolean isSecondsVisible() {
		return false;
	}
	
	@Override
	public final boolean isBlinkEnabled() {
		return false;
	}

}
