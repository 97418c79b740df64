/*
 * Nothing is logged until enableLog(true) is called, because the static flag starts false; Log is
 * the shorthand that writes at debug level under the fixed DodSdk tag.
 */
package com.galrodex.utils;

/**
 * Writes to android.util.Log only while enabled.
 */
public class DodLog {
    public static final String TAG = "DodSdk";
    private static boolean sEnabled = false;

    public static void enableLog(boolean enable) {
        sEnabled = enable;
    }

    public static void Log(String msg) {
        d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            android.util.Log.d(tag, msg);
        }
    }
}
