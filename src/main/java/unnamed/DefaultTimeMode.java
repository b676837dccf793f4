package unnamed;

final class DefaultTimeMode extends TimeMode {
	
	private DefaultTimeMode() {
		super();
	}
	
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
	
	/* synthetic constructor */
	
	DefaultTimeMode(byte syntheticMarker) {
		this();
	}

}
