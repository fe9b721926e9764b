package com.ralbetro.commonuilibrary.utils;

import android.os.Environment;

/**
 * Reports whether external storage is mounted with read and write access.
 */
public class FileUtils {

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
