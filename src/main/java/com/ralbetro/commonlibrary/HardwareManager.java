/*
 * Plays vibration feedback through one Vibrator kept in a static field, fetched from the first
 * Context passed in and reused afterwards. stopShock cancels it, and does nothing if no shock call
 * has run yet.
 */
package com.ralbetro.commonlibrary;

import android.content.Context;
import android.os.Vibrator;

public class HardwareManager {
    public enum ShockLevel {
        OK(1),
        Error(2);

        private int _value;

        ShockLevel(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }


    }


    public static final int Const_ShockDelay_OK = 400;
    /**
     * Android patterns alternate off and on times in milliseconds: wait 100, buzz 400, wait 100,
     * buzz 400.
     */
    private static long[] Const_ShockDelay_Error = {100, 400, 100, 400};

    private static android.os.Vibrator m_shock = null;

    public static void shock(Context ui, ShockLevel level) {
        if (m_shock == null) {
            m_shock = (android.os.Vibrator) ui.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Compares the constant itself, not value(), so any level other than OK plays the error
        // pattern once (repeat index -1).
        if (level == ShockLevel.OK) {
            m_shock.vibrate(Const_ShockDelay_OK);
        } else {
            m_shock.vibrate(Const_ShockDelay_Error, -1);
        }
    }

    public static void shock(Context ui, long[] Vibrator_Pattern) {
        if (m_shock == null) {
            m_shock = (android.os.Vibrator) ui.getSystemService(Context.VIBRATOR_SERVICE);
        }
        m_shock.vibrate(Vibrator_Pattern, -1);
    }

    public static void stopShock() {
        if (m_shock != null) {
            m_shock.cancel();
        }
    }

}
