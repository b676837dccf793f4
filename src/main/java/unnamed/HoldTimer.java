/*
 * Records a timestamp when hidden and clears it when disabled. When enabled, it calls onShow once,
 * plus once more for each elapsed 4000 ms threshold, and three more past 16 s.
 */
package unnamed;

public class HoldTimer extends AnimationCallback
{
    /**
	 * Press down timestamp.
	 */
	private long pressTime;

	/**
	 * Milliseconds duration to wait for the button to be held.
	 */
	private long holdDelayMillis = 4000;

	@Override
    public final void onHide() {
		pressTime = System.currentTimeMillis();
	}

	@Override
    public final void onDisable() {
		pressTime = 0;
	}

	@Override
    public final void onEnable()
	{
        onShow();

		// Zero means no hide has been recorded since construction or the last disable.
		if (pressTime == 0)
		{
			return;
		}

		// Example: enabling 9 s after hiding passes the 4 s and 8 s checks, giving three onShow
		// calls in total.
		if (System.currentTimeMillis() > pressTime + holdDelayMillis)
		{
            onShow();
		}

		if (System.currentTimeMillis() > pressTime + (holdDelayMillis * 2L))
		{
            onShow();
		}

		if (System.currentTimeMillis() > pressTime + (holdDelayMillis * 3L))
		{
            onShow();
		}

		if (System.currentTimeMillis() > pressTime + (holdDelayMillis * 4L))
		{
            onShow();
            onShow();
            onShow();
		}
	}
}
