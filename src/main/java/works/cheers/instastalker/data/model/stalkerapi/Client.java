package works.cheers.instastalker.data.model.stalkerapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Describes this app to stalker-api: the version code and user agent sent with each request.
 */
public class Client {

    /**
     * The version code of the installed app, or "" when the package info cannot be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * The package name and version name, then the Android release and device model, e.g.
     * "com.example/1.2 (Android 8.0.0; Pixel)".
     */
    public static String getUserAgent(Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionName = info == null ? "" : info.versionName;
        return context.getPackageName() + "/" + versionName
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
