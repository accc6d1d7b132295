/*
 * Sends user-state tags to OneSignal for push targeting. As the set methods are called, the status
 * tag moves from intro to loggedin, then to trial or paid, with each call overwriting the previous
 * value under the same key. clearTags deletes every key this class sends.
 */
package works.cheers.instastalker.util;

import com.onesignal.OneSignal;

import java.util.Arrays;
import java.util.List;

public class StalkerTags {
    private static final String KEY_STATUS = "instastatus";
    private static final String VALUE_STATUS_NOT_LOGGED_IN = "intro";
    private static final String VALUE_STATUS_LOGGEDIN = "loggedin";
    private static final String VALUE_STATUS_FREE = "trial";
    private static final String VALUE_STATUS_PAID = "paid";

    private static final String KEY_ID = "instastalkerid";

    private static final String KEY_ALL_STALKING_COUNT = "all_stalking_count";
    private static final String KEY_FREE_STALKING_COUNT = "free_stalking_count";
    private static final String KEY_PAID_STALKING_COUNT = "paid_stalking_count";
    private static final String KEY_EVENT_COUNT = "event_count";

    /**
     * This list must include every key sent below, or clearTags will leave that tag behind.
     */
    private static List<String> getTagKeys() {
        return Arrays.asList(KEY_STATUS, KEY_ID, KEY_ALL_STALKING_COUNT, KEY_FREE_STALKING_COUNT, KEY_PAID_STALKING_COUNT, KEY_EVENT_COUNT);
    }

    public static void clearTags() {
        OneSignal.deleteTags(getTagKeys());
    }

    public static void setNotLoggedInTags() {
        OneSignal.sendTag(KEY_STATUS, VALUE_STATUS_NOT_LOGGED_IN);
    }

    public static void setLoggedInTags(long userId) {
        OneSignal.sendTag(KEY_STATUS, VALUE_STATUS_LOGGEDIN);
        // Tag values are strings, so the numeric id is sent in decimal form.
        OneSignal.sendTag(KEY_ID, String.valueOf(userId));
    }

    /**
     * The free count is derived. For example, 5 stalked users with 2 paid gives free 3, paid 2 and
     * all 5, with status "paid". With no paid users, the status becomes "trial".
     */
    public static void setStalkingCountTags(int userCount, int paidUserCount) {
        OneSignal.sendTag(KEY_FREE_STALKING_COUNT, String.valueOf(userCount - paidUserCount));
        OneSignal.sendTag(KEY_PAID_STALKING_COUNT, String.valueOf(paidUserCount));
        OneSignal.sendTag(KEY_ALL_STALKING_COUNT, String.valueOf(userCount));
        if (paidUserCount > 0) {
            OneSignal.sendTag(KEY_STATUS, VALUE_STATUS_PAID);
        }
        else {
            OneSignal.sendTag(KEY_STATUS, VALUE_STATUS_FREE);
        }
    }
}
