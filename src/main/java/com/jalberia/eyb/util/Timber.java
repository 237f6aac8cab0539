/*
 * Writes debug messages to logcat under one tag; a null message is logged as "null".
 */
package com.jalberia.eyb.util;

import android.util.Log;

/**
 * 调试日志
 */
public class Timber {

    private static final String TAG = "eyb";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
