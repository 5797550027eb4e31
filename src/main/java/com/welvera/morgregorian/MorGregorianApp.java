package com.welvera.morgregorian;

import android.app.Application;
import android.content.Context;

/**
 * The Application; hands its context to PreferenceManager and UtilMethods.
 */
public class MorGregorianApp extends Application {
    private static MorGregorianApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
