/*
 * Chooses how many divisions a time span gets, using a fixed list of interval lengths in seconds
 * from one minute up to 36525 days.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TimeUtil
{
    
    /**
     * Interval lengths in seconds, starting at 60; minutes and hours are stored as Integer and
     * days as Long, so readers go through Number.
     */
    private static List intervals;
    
    static
    {
        intervals = new ArrayList();
        initIntervals();
    }
    
    private static void initIntervals()
    {
        int[] minutes = { 1, 2, 3, 5, 10, 15, 20, 30, 60, 120 };
        for (int i = 0; i < minutes.length; ++i)
        {
            int value = minutes[i];
            TimeUtil.intervals.add(Integer.valueOf(value * 60));
        }
        int[] hours = { 1, 2, 4, 6, 12, 24, 48 };
        for (int i = 0; i < hours.length; ++i)
        {
            int value = hours[i];
            TimeUtil.intervals.add(Integer.valueOf(value * 60 * 60));
        }
        int[] days = { 1, 2, 7, 30, 182, 365, 730, 1826, 3652, 18262, 36525 };
        for (int i = 0; i < days.length; ++i)
        {
            int value = days[i];
            // Computed in long because the largest day count, 36525, is over 3.1 billion seconds,
            // past the int range.
            TimeUtil.intervals.add(Long.valueOf(value * 24L * 60 * 60));
        }
    }
    
    /**
     * Spans up to 60 s get one division per 10 s, e.g. 45 gives 4; longer spans take the count for
     * the first interval giving at most 15, e.g. 1000 s gives 16 at 60 s, then 8 at 120 s. Spans
     * too long for every interval give 1.
     */
    public static int getDivisionCount(final long span)
    {
        if (span <= 60L)
        {
            return (int)(span / 10L);
        }
        for (Iterator iterator = TimeUtil.intervals.iterator(); iterator.hasNext();)
        {
            long interval = ((Number)iterator.next()).longValue();
            long count = span / interval;
            if (count <= 15L)
            {
                return (int)count;
            }
        }
        return 1;
    }
    
}
