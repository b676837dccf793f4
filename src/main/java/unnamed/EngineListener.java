package unnamed;

/** Shows every change of the engine in the main window; tells it once when the countdown ends. */
final class EngineListener implements TimerListener2 {

    private final AlarmPanel owner;

    EngineListener(AlarmPanel owner) {
        this.owner = owner;
    }

    public final void onUpdate(int id, long elapsed, long total) {
        owner.showTime();
    }

    public final void onStart() {
        owner.setPlaying(true);
        owner.showTime();
    }

    public final void onStop() {
        owner.setPlaying(false);
        owner.showTime();
    }

    public final void onFinish() {
        owner.timeUp();
    }
}
