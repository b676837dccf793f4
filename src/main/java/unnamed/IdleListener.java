package unnamed;

/**
 * Told by the AnimationManager when the mouse comes to rest and when it moves again.
 */
public interface IdleListener {
    default void onIdleStarted() {}
    default void onActivityResumed() {}
    default void onIdleContinued() {}
    default void onIdleExtended() {}
}
