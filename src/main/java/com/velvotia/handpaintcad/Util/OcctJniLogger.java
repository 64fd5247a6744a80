/*
 * Log sink for the GL views and the native engine: every posted message goes to the Android log
 * under one tag, so EGL errors and engine messages can be read with logcat.
 */
package com.velvotia.handpaintcad.Util;

import android.util.Log;

public class OcctJniLogger {
    private static final String TAG = "OcctJniLogger";

    public static void postMessage(String message) {
        Log.i(TAG, message);
    }
}
