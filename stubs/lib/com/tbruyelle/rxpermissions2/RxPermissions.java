/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), runtime permissions as RxJava streams; a
 * small working replacement: it asks the user nothing and answers from the current grant state
 * (ContextCompat.checkSelfPermission) of the permissions asked for.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.ObservableTransformer;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps every item of the upstream to true when all the given permissions are granted now, else to
     * false.
     */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.map(item -> areGranted(permissions));
    }

    private boolean areGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
