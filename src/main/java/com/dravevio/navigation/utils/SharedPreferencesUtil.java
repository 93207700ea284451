/*
 * Reads and writes strings in one private preferences file, with a new wrapper for each
 * getInstance call.
 */
package com.dravevio.navigation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravevio.navigation.BaseApp;

public class SharedPreferencesUtil {
    /**
     * Needs BaseApp.onCreate to have run first; otherwise getInstance() is null and construction
     * throws.
     */
    private final SharedPreferences sp = BaseApp.getInstance().getSharedPreferences("navigation", Context.MODE_PRIVATE);

    public static SharedPreferencesUtil getInstance() {
        return new SharedPreferencesUtil();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }
}
