package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TimeUtil
{
    
    private static List intervals;
    
    static
    {
        intervals = new ArrayList();
        initIntervals();
    }
    
    private static void initIntervals()
    {
        int[] nums = { 1, 2, 3, 5, 10, 15, 20, 30, 60, 120 };
        int length = nums.length;
        for (int i = 0; i < length; ++i)
        {
            int value = nums[i];
            TimeUtil.intervals.add(Integer.valueOf(value * 60));
        }
        int[] nums2 = { 1, 2, 4, 6, 12, 24, 48 };
        int length2 = nums2.length;
        for (int i = 0; i < length2; ++i)
        {
            int value = nums2[i];
            TimeUtil.intervals.add(Integer.valueOf(value * 60 * 60));
        }
        int[] nums3 = { 1, 2, 7, 30, 182, 365, 730, 1826, 3652, 18262, 36525 };
        int length3 = nums3.length;
        for (int i = 0; i < length3; ++i)
        {
            int value = nums3[i];
            TimeUtil.intervals.add(Long.valueOf(value * 24L * 60 * 60));
        }
    }
    
    public static int getTickSpacing(final long span)
    {
        if (span <= 60L)
        {
            return (int)(span / 10L);
        }
        for (Iterator iterator = TimeUtil.intervals.iterator(); iterator.hasNext();)
        {
            long interval = ((Number)iterator.next()).longValue();
            long count;
            if ((count = span / interval) <= 15L)
            {
                return (int)count;
            }
        }
        return 1;
    }
    
}
