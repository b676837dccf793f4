package unnamed;

final class HoldStepHandler extends HoldTimer
{
    /**
	 * Reference to the clock.
	 */
	private Overlay clock;

	/**
	 * Constructor.
	 *
	 * @param clock
	 */
	HoldStepHandler(Overlay clock) {
		this.clock = clock;
	}

	@Override
    public final void onShow() {
		clock.stepHold();
	}
}
