/*
 * Single-method interface whose shouldStop reports whether some ongoing work should stop.
 */
package unnamed;

public interface StopCondition {
    boolean shouldStop();
}
