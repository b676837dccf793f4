package unnamed;

/**
 * Whether the main window (or its full-screen backdrop) is the active window.
 */
public final class InformationStore {
    private static InformationStore instance = new InformationStore();
    private boolean activated;

    public static InformationStore getInstance() {
        return instance;
    }

    public final boolean isActivated() {
        return activated;
    }

    public final void setActivated(boolean activated) {
        this.activated = activated;
    }
}
