/*
 * Writes error-level log lines under the single fixed tag navigation.
 */
package com.dravevio.navigation.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("navigation", msg);
    }
}
