/*
 * Date helpers compare a "yyyy-MM-dd" string with the device clock's current day, and a static
 * stopwatch sums nanosecond intervals. The timer fields are state shared by every caller:
 * startTimer() records a start, each stopTimer() adds the elapsed time and counts one call, and
 * logAverageTime() divides the sum by the count and then resets both. The parser is held per
 * thread because a SimpleDateFormat instance is not thread-safe.
 */
package com.briraria.app.tools;

import android.net.ParseException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String TAG="time";
    private static long startNanos=0;
    private static long totalNanos=0;
    private static int callCount=0;
    /**
     * Starts empty in every thread; getDateFormat() fills it on that thread's first call.
     */
    private  static ThreadLocal<SimpleDateFormat> dateFormatHolder =new ThreadLocal<>();
    public static boolean isToday(String day) throws ParseException, java.text.ParseException {
        Calendar c = Calendar.getInstance();
        Date currentDate=new Date(System.currentTimeMillis());
        c.setTime(currentDate);
        Calendar currentDay = Calendar.getInstance();
        // The string is parsed to midnight in the default time zone, so "2020-03-05" matches today
        // only if the clock's year and day of year are the same; a string not starting with that
        // pattern throws java.text.ParseException.
        currentDay.setTime(getDateFormat().parse(day));
        return currentDay.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && currentDay.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 0;
    }
    public static boolean isYesterday(String day) throws ParseException, java.text.ParseException {
        Calendar c = Calendar.getInstance();
        Date currentDate=new Date(System.currentTimeMillis());
        c.setTime(currentDate);
        // step back one day so the check also holds across a year boundary
        c.add(Calendar.DAY_OF_YEAR, -1);
        Calendar currentDay = Calendar.getInstance();
        currentDay.setTime(getDateFormat().parse(day));
        return currentDay.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && currentDay.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 0;
    }
    public static long logAverageTime() {
        // With no stopTimer() since the last reset, callCount is 0 and this long division throws
        // ArithmeticException; for example, a total of 3000000 over 3 calls gives 1000000.
        long average_nanos = totalNanos / callCount;
        totalNanos=0;
        callCount=0;
        Log.e(TAG,"avrageTime="+ average_nanos);
        return average_nanos;
    }
    public static SimpleDateFormat getDateFormat()
    {
        if(null== dateFormatHolder.get())
        {
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }
    public static long now() {
        return System.currentTimeMillis();
    }
    // Logs the time since startTimer() and adds it to the running total
    public static long stopTimer() {
        Log.e(TAG,"run_time="+(System.nanoTime() - startNanos));
        callCount++;
        // Returns the new running total, not the single interval just measured.
        return totalNanos += System.nanoTime() - startNanos;
    }
    public static void startTimer() {
        startNanos = System.nanoTime();
    }

}
