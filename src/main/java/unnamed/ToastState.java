/*
 * Names the animation phases of a toast message: fading in, holding, and fading out.
 */
package unnamed;

public enum ToastState {
    FADE_IN, HOLD, FADE_OUT, FINAL_FADE
}
