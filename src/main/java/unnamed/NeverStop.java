/*
 * A StopCondition that never asks to stop, so SoundPlayer never skips a repeat because of it.
 */
package unnamed;

final class NeverStop implements StopCondition {
    @Override
    public final boolean shouldStop() {
        return false;
    }
}
