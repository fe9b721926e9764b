/*
 * Static helpers for single bits, int clamping and the current time as text.
 */
package com.ralbetro.commonlibrary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonCompute {

    /** Sets (true) or clears bit bitIndex of b; bit 7 is the highest. */
    public static byte setBitValue_Boolean(byte b, int bitIndex, boolean value) {
        // Setting bit 3 on 0x01 gives 0x09; clearing it again gives 0x01.
        return value ? (byte) (b | (1 << bitIndex)) : (byte) (b & ~(1 << bitIndex));
    }

    /** value held within min..max. */
    public static int setInt32Range(int value, int min, int max) {
        // If min exceeds max, min is returned for every value.
        return Math.max(min, Math.min(max, value));
    }

    public static String GetCurDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
