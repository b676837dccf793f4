/*
 * Drives a `TimerCore` by setting its offset and calling `tick()` instead of waiting in real time.
 * The test class is itself the listener: it counts `onFinish` calls and keeps the last elapsed
 * value from `onUpdate`. A second test checks that a `TimerHandle` passes duration, start and stop
 * on to the cores added to it. It also checks that a core joining another handle stops taking
 * orders from the first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EngineTest implements TimerListener2 {

    int finished;
    long lastElapsed;

    public void onUpdate(int id, long elapsed, long total) {
        lastElapsed = elapsed;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onFinish() {
        finished++;
    }

    @Test
    public void engineKeepsTheContract() {
        TimerCore engine = TimerFactory.createEngine();
        engine.addListener(this);
        engine.setDuration(5000);
        engine.start();
        // An offset of 2000 counts 2 s. After the pause, jumping to 60000 adds nothing, so elapsed
        // stays near 2000 (±100).
        engine.setOffset(2000);
        engine.tick();
        engine.pause();
        assertTrue(engine.isPaused());
        engine.setOffset(60000);
        engine.tick();
        assertEquals(2000, engine.getElapsed(), 100);
        engine.resume();
        // After resume, 2000 ms more of offset gives 4000 elapsed; the paused stretch is not
        // counted.
        engine.setOffset(62000);
        engine.tick();
        assertEquals(4000, lastElapsed, 100);
        assertEquals(0, finished);

        // At speed 10, 500 ms of offset counts 5000 ms, passing the 5000 duration. The second tick
        // must not finish again, so `finished` stays 1 and nothing remains.
        engine.setSpeed(10);
        engine.setOffset(62500);
        engine.tick();
        engine.tick();
        assertEquals(1, finished);
        assertTrue(engine.isFinished());
        assertTrue(engine.isExpired());
        assertEquals(0, engine.getRemaining());

        TimerCore copy = TimerFactory.createEngine();
        engine.setSkin(ColorTheme.COLOR_THEME_RED);
        // The copy takes elapsed, duration, speed, running state and skin from the source.
        copy.copyStateFrom(engine);
        assertEquals(engine.getElapsed(), copy.getElapsed());
        assertEquals(5000, copy.getDuration());
        assertEquals(10, copy.getSpeed());
        assertTrue(copy.isRunning());
        assertEquals(ColorTheme.COLOR_THEME_RED, copy.getSkin());

        // Reset reports an elapsed value of 0 to listeners.
        engine.reset();
        assertFalse(engine.isRunning());
        assertEquals(0, lastElapsed);
    }

    @Test
    public void handleDrivesItsCores() {
        // Cores added to the handle take its `setTime` as their duration and follow its start and
        // stop.
        TimerHandle handle = TimerFactory.getInstance().createTimer(3);
        TimerCore a = TimerFactory.createEngine();
        TimerCore b = TimerFactory.createEngine();
        handle.addListener(a);
        handle.addListener(b);
        handle.setTime(42000);
        assertEquals(42000, a.getDuration());
        assertEquals(42000, b.getDuration());
        handle.start();
        assertTrue(a.isRunning() && b.isRunning());
        // Once removed, `b` keeps running when the handle stops.
        handle.removeListener(b);
        handle.stop();
        assertFalse(a.isRunning());
        assertTrue(b.isRunning());
        // a core driven by another handle leaves the first one
        TimerFactory.getInstance().createTimer(4).addListener(a);
        handle.setTime(1000);
        // The duration reads 0, neither the new 1000 nor the earlier 42000.
        assertEquals(0, a.getDuration());
    }
}
