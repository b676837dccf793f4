package unnamed;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs an AnimationStep over a number of milliseconds on a Swing timer, with
 * an eased start and end.
 */
final class Tween {
    private static final int FRAME_MS = 20;

    private int duration;
    private AnimationStep step;
    private float rampIn;
    private float rampOut;
    private long startTime;
    private Timer timer;

    Tween(int millis, AnimationStep step) {
        this.duration = millis;
        this.step = step;
    }

    void setRampIn(float fraction) {
        this.rampIn = fraction;
    }

    void setRampOut(float fraction) {
        this.rampOut = fraction;
    }

    void start() {
        cancel();
        startTime = System.currentTimeMillis();
        step.onStart();
        ActionListener listener = new TweenTickListener(this);
        timer = new Timer(FRAME_MS, listener);
        timer.start();
    }

    void cancel() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    /** One frame: hands the eased progress to the step, ends at 1. */
    void tick() {
        float t = duration <= 0 ? 1f : (System.currentTimeMillis() - startTime) / (float) duration;
        if (t >= 1f) {
            cancel();
            step.onProgress(1f);
            step.onEnd();
        }
        else {
            step.onProgress(ease(t));
        }
    }

    /**
     * Constant speed in the middle, accelerating over the first rampIn and
     * slowing down over the last rampOut of the time.
     */
    float ease(float t) {
        float a = rampIn;
        float b = rampOut;
        float v = 1f / (1f - a / 2f - b / 2f);
        if (t < a) {
            return v * t * t / (2f * a);
        }
        if (t <= 1f - b) {
            return v * (a / 2f + t - a);
        }
        float r = 1f - t;
        return 1f - v * r * r / (2f * b);
    }
}
