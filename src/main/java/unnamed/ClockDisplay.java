package unnamed;

public interface ClockDisplay
{
    void onTimeUpdate(int clockIndex, long currentTime, long remainderTicks);

    void setTargetTime(long tenths);
    
    void syncToTarget();
    
    void setPaused(boolean paused);
}
