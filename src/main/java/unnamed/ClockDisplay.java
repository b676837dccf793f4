/*
 * Receives clock updates: current time, target time, target sync and pause state.
 */
package unnamed;

public interface ClockDisplay
{
    void onTimeUpdate(int day, long tenths, long hundredths);

    void setTargetTime(long seconds);
    
    void syncToTarget();
    
    void setPaused(boolean paused);
}
