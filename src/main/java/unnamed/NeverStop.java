package unnamed;

final class NeverStop implements StopCondition {
    private NeverStop() {
    }
    
    @Override
    public final boolean shouldStop() {
        return false;
    }

    NeverStop(byte ignored) {
        this();
    }
}
