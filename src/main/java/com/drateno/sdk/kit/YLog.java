/*
 * Writes SDK messages to the Android log under one shared tag, at info, warning or error level.
 */
package com.drateno.sdk.kit;

import android.util.Log;

/**
 * @Desc SDK log.
 */
public class YLog {
    private static final String TAG = "DratenoSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
