/*
 * Keeps the app instance, the login token and the end-of-work time in statics, and reloads the
 * saved token at startup.
 */
package com.dravevio.navigation;

import android.app.Application;

import com.dravevio.navigation.utils.SharedPreferencesUtil;

public class BaseApp extends Application {
    private static BaseApp instance;
    public static String token = "";
    //下班时间
    public static String endTime = "18:00";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the token read, since SharedPreferencesUtil reaches its preferences
        // through getInstance().
        instance = this;
        token = SharedPreferencesUtil.getInstance().getString("token");
    }

    public static BaseApp getInstance() {
        return instance;
    }
}
