/*
 * Formats a count of seconds as minutes:seconds, adding hours and zero-padding the minutes once
 * the count reaches an hour. For example, 3725 gives 1:02:05 and 65 gives 1:05.
 */
package unnamed;

/** Seconds as m:ss, or h:mm:ss from an hour on. */
public final class TimeFormatter {

    public static String format(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        StringBuffer text = new StringBuffer();
        if (hours > 0) {
            text.append(hours).append(':');
            if (minutes < 10) {
                text.append('0');
            }
        }
        text.append(minutes).append(':');
        if (secs < 10) {
            text.append('0');
        }
        return text.append(secs).toString();
    }
}
