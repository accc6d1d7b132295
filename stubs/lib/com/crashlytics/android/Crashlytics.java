/*
 * Stand-in for Crashlytics (crash reporting service, not served by any registry): logs what the app
 * reports (exceptions, keyed values) instead of sending it.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }
}
