/*
 * Declares a timer's contract: run controls (start, stop, pause, resume, reset), millisecond time
 * values with a speed multiplier and mode, TimerListener2 registration and notification, status
 * queries, a per-step tick, a ColorTheme skin, a TimerHandle attachment, and copying another
 * TimerCore's state.
 */
package unnamed;

/**
 * Provides the local core functionality of Timer, with methods visible to subscribers.
 * 
 * 
 *
 */
public interface TimerCore {
    void start();
    void stop();
    boolean isPaused();
    void setDuration(long millis);
    void setElapsed(long millis);
    void setOffset(long millis);
    void setSpeed(int multiplier);
    void setMode(int mode);
    
    void reset();
    long getElapsed();
    long getDuration();
    int getSpeed();
    long getOffset();
    long getRemaining();
    long getTotal();
    
    void addListener(TimerListener2 listener);
    void removeListener(TimerListener2 listener);
    void notifyListeners();
    
    boolean isRunning();
    boolean isFinished();
    boolean isExpired();
    boolean isRepeating();
    
    void tick();
    void pause();
    void resume();
    
    void setSkin(ColorTheme skin);
    ColorTheme getSkin();
    
    void attachHandle(TimerHandle handle);
    
    void copyStateFrom(TimerCore other);
}
