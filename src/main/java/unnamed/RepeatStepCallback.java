package unnamed;

/** Repeats a button's command while the button is held. */
final class RepeatStepCallback extends AnimationCallback {

    private final MainWindow owner;
    private final String command;
    private int ticks;

    RepeatStepCallback(MainWindow owner, String command) {
        this.owner = owner;
        this.command = command;
    }

    public final void onStart() {
        ticks = 0;
    }

    /** Called every 50 ms while held: a step every 200 ms. */
    public final void onUpdate() {
        ticks++;
        if (ticks % 4 == 0) {
            owner.execute(command);
        }
    }
}
