package unnamed;

/**
 * Callbacks for a timer's progress updates and its start, stop and finish.
 */
public interface TimerListener2 {
	void onUpdate(int id, long elapsed, long total);
	
	void onStart();
	
	void onStop();

	void onFinish();
}
