/*
 * Converts milliseconds to calendar fields or yyyyMM-style strings in the default time zone, and
 * reads month strings back.
 */
package com.ralbetro.commonuilibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date conversions between milliseconds and the server's yyyyMM... strings. */
public class TimeTransformUtil {

    /**
     * Creates a new formatter on each call, because SimpleDateFormat keeps mutable state and is
     * not thread-safe. Locale.US fixes the digits.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** The month of the year, 1 to 12. */
    public static int getMonthOfYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar.MONTH counts from 0, hence the + 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }

    public static String getYYYYMM(long millis) {
        return format("yyyyMM", millis);
    }

    public static String getYYYYMMhms(long millis) {
        return format("yyyyMMddHHmmss", millis);
    }

    /** "MM/yyyy" of a sale date written as yyyyMM... */
    public static String getMonthYear(String saleDate) {
        // Characters 4 and 5 are the month and 0 to 3 the year, so yyyyMMdd becomes MM/yyyy. Fewer
        // than 6 characters throws StringIndexOutOfBoundsException.
        return saleDate.substring(4, 6) + "/" + saleDate.substring(0, 4);
    }

    /** The number of days of the month yyyyMM. */
    public static int getMonthEndDate(String yyyyMM) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMM", Locale.US).parse(yyyyMM));
        } catch (ParseException e) {
            // Returns -1 for an unparseable string. Otherwise it returns the day count, for
            // example 29 for a leap-year February.
            return -1;
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
