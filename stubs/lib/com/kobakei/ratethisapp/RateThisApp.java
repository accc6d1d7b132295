/*
 * Stand-in for RateThisApp (com.kobakei.ratethisapp), a "rate this app" prompt; a small working
 * replacement: it counts launches and keeps the install date in SharedPreferences, and once both
 * thresholds of the Config are met it shows an AlertDialog with the Config texts. "Yes" and "No" stop
 * the prompt for good; "Later" (cancel) starts both counts again.
 */
package com.kobakei.ratethisapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class RateThisApp {

    private static final String PREF_NAME = "RateThisApp";

    private static final String KEY_INSTALL_DATE = "rta_install_date";

    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";

    private static final String KEY_OPT_OUT = "rta_opt_out";

    private static Config config;

    /**
     * Sets the thresholds and texts used by {@link #showRateDialogIfNeeded(Activity)}.
     */
    public static void init(Config config) {
        RateThisApp.config = config;
    }

    /**
     * Counts one launch; on the first launch it also stores the install date (now).
     */
    public static void onCreate(Context context) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_INSTALL_DATE, 0L) == 0L) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /**
     * Shows the rate dialog when a Config is set, "Yes" or "No" has not stopped the prompt, at least
     * installDays days have passed since the install date and the app was launched at least launchTimes
     * times.
     *
     * @return true if the dialog was shown
     */
    public static boolean showRateDialogIfNeeded(Activity activity) {
        if (!shouldShowRateDialog(activity)) {
            return false;
        }
        showRateDialog(activity);
        return true;
    }

    /**
     * True when a Config is set, the prompt was not stopped by "Yes" or "No", at least installDays days
     * have passed since the install date and the app was launched at least launchTimes times.
     */
    private static boolean shouldShowRateDialog(Context context) {
        if (config == null) {
            return false;
        }
        SharedPreferences prefs = getPreferences(context);
        if (prefs.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        long installDate = prefs.getLong(KEY_INSTALL_DATE, 0L);
        if (installDate == 0L) {
            return false;
        }
        long daysSinceInstall = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installDate);
        int launchTimes = prefs.getInt(KEY_LAUNCH_TIMES, 0);
        return daysSinceInstall >= config.installDays && launchTimes >= config.launchTimes;
    }

    /**
     * Shows the dialog with the texts of the Config; a text id of 0 leaves that part out.
     */
    private static void showRateDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (config.titleId != 0) {
            builder.setTitle(config.titleId);
        }
        if (config.messageId != 0) {
            builder.setMessage(config.messageId);
        }
        if (config.yesButtonId != 0) {
            builder.setPositiveButton(config.yesButtonId, (dialog, which) -> stopShowing(activity));
        }
        if (config.noButtonId != 0) {
            builder.setNegativeButton(config.noButtonId, (dialog, which) -> stopShowing(activity));
        }
        if (config.cancelButtonId != 0) {
            builder.setNeutralButton(config.cancelButtonId, (dialog, which) -> postpone(activity));
        }
        builder.show();
    }

    /**
     * The prompt is not shown again.
     */
    private static void stopShowing(Context context) {
        getPreferences(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    /**
     * Both thresholds start again from now: install date today, no launches counted.
     */
    private static void postpone(Context context) {
        getPreferences(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Thresholds (days since install, number of launches) and the dialog's text resources.
     */
    public static class Config {

        private final int installDays;

        private final int launchTimes;

        private int titleId;

        private int messageId;

        private int yesButtonId;

        private int noButtonId;

        private int cancelButtonId;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }

        public void setTitle(int stringId) {
            this.titleId = stringId;
        }

        public void setMessage(int stringId) {
            this.messageId = stringId;
        }

        public void setYesButtonText(int stringId) {
            this.yesButtonId = stringId;
        }

        public void setNoButtonText(int stringId) {
            this.noButtonId = stringId;
        }

        public void setCancelButtonText(int stringId) {
            this.cancelButtonId = stringId;
        }
    }
}
