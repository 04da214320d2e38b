/*
 * Writes verbose log messages through android.util.Log only while the public static enabled flag,
 * false by default, is true.
 */
package com.calnoto.lib.view.observablescrollview.internal;

import android.util.Log;

/**
 * Separate debug log class.
 */
public class LogUtils {
    public static boolean enabled = false;

    public static void v(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }
}
