package unnamed;

/**
 * A component whose fade the FadeManager steps.
 */
public interface AnimationTarget {
    void stepFadeIn();
    void stepFadeOut();
}
