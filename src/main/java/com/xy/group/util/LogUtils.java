/*
 * Writes warnings to the Android log under the tag the tests read.
 */
package com.xy.group.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "XYSdk";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
