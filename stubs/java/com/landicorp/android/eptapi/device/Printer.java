/*
 * Stand-in for the Landi POS terminal's built-in printer (a device, not rebuilt here). A print job
 * runs doPrint, then onFinish(0), on the main thread as the device's service calls back; what it
 * prints is kept in printed(), images as "[image]" lines.
 */
package com.landicorp.android.eptapi.device;

import android.os.Handler;
import android.os.Looper;

import com.landicorp.android.eptapi.exception.RequestException;

import java.io.InputStream;

public class Printer {
    private static final StringBuilder PRINTED = new StringBuilder();

    public static synchronized String printed() {
        return PRINTED.toString();
    }

    public static synchronized void clearPrinted() {
        PRINTED.setLength(0);
    }

    public void printText(String text) {
        synchronized (Printer.class) {
            PRINTED.append(text);
        }
    }

    public void printMid(String text) {
        printText(text);
    }

    /**
     * Alignment is ignored; only the text and a newline are recorded.
     */
    public void println(int align, String text) {
        printText(text + "\n");
    }

    /**
     * The stream is never read and the offset ignored; only a marker line is recorded.
     */
    public void printImage(int offset, InputStream image) {
        printText("[image]\n");
    }

    public void setFormat(Format format) {
    }

    public static class Format {
        public static final int ASC_DOT5x7 = 0, ASC_SC1x1 = 0, ASC_SC2x2 = 1;
        public static final int HZ_DOT16x16 = 0, HZ_DOT24x24 = 1, HZ_SC1x1 = 0, HZ_SC3x3 = 2;

        public void setAscSize(int size) {
        }

        public void setAscScale(int scale) {
        }

        public void setHzSize(int size) {
        }

        public void setHzScale(int scale) {
        }

        public void setYSpace(int space) {
        }
    }

    public abstract static class Progress {
        public abstract void doPrint(Printer printer) throws Exception;

        public abstract void onFinish(int error);

        public abstract void onCrash();

        public void start() throws RequestException {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        doPrint(new Printer());
                    } catch (Exception e) {
                        onCrash();
                        return;
                    }
                    // Jobs that don't throw always finish with 0.
                    onFinish(0);
                }
            });
        }
    }
}
