/*
 * Receives an animation's start, its progress as a float fraction, and its end.
 */
package unnamed;

interface AnimationStep {
    void onStart();

    void onProgress(float fraction);

    void onEnd();
}
