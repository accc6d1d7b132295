/*
 * Keeps per-user notification switches in the default SharedPreferences, each stored under a fixed
 * prefix followed by the user's id, for example "is_likes_" plus the id. The get...Key methods
 * hand these keys to code that reads or writes the flags. initDefaultPrefs writes starting values
 * through RxSharedPreferences but never overwrites a value already stored. The first-open-date key
 * is global rather than per user.
 */
package works.cheers.instastalker.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import works.cheers.instastalker.data.model.entity.InstaUser;

public final class NotificationPrefs {
    private static final String PREF_KEY_FIRST_OPEN_DATE = "first_open_date";

    /**
     * The key methods below spell these prefixes as literals instead of using the constants, so a
     * prefix changed here must also be changed in its method, or the key will no longer match.
     */
    private static final String PREF_KEY_PREFIX_PUSH = "is_push_notifications_";

    private static final String PREF_KEY_PREFIX_COMMENTED_BY = "is_commenters_";
    private static final String PREF_KEY_PREFIX_LIKED_BY = "is_likers_";
    private static final String PREF_KEY_PREFIX_TAGGED_BY = "is_taggers_";
    private static final String PREF_KEY_PREFIX_FOLLOWS = "is_follows_";
    private static final String PREF_KEY_PREFIX_COMMENTS = "is_comments_";
    private static final String PREF_KEY_PREFIX_TAGS = "is_tags_";
    private static final String PREF_KEY_PREFIX_LIKED_COMMENTS = "is_liked_comments_";
    private static final String PREF_KEY_PREFIX_LIKES = "is_likes_";

    public static String getPushNotificationsKey(final InstaUser user) {
        // Each user gets separate keys; for example, user id 42 gets "is_push_notifications_42".
        return "is_push_notifications_" + user.realmGet$id();
    }

    public static String getLikedCommentsKey(final InstaUser user) {
        return "is_liked_comments_" + user.realmGet$id();
    }

    public static String getLikesKey(final InstaUser user) {
        return "is_likes_" + user.realmGet$id();
    }

    public static String getCommentsKey(final InstaUser user) {
        return "is_comments_" + user.realmGet$id();
    }

    public static String getTagsKey(final InstaUser user) {
        return "is_tags_" + user.realmGet$id();
    }

    public static String getFollowsKey(final InstaUser user) {
        return "is_follows_" + user.realmGet$id();
    }

    public static String getLikersKey(final InstaUser user) {
        return "is_likers_" + user.realmGet$id();
    }

    public static String getCommentersKey(final InstaUser user) {
        return "is_commenters_" + user.realmGet$id();
    }

    public static String getTaggersKey(final InstaUser user) {
        return "is_taggers_" + user.realmGet$id();
    }

    /**
     * Can run on every login or start. A repeated call changes nothing, because each flag is
     * written only while unset, so a user's later choices survive.
     */
    public static void initDefaultPrefs(final InstaUser user, final Context context) {
        final RxSharedPreferences rxPreferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context));
        setDefaultIfAbsent(rxPreferences.getBoolean(getPushNotificationsKey(user)), true);
        setDefaultIfAbsent(rxPreferences.getBoolean(getLikesKey(user)), true);
        setDefaultIfAbsent(rxPreferences.getBoolean(getCommentsKey(user)), true);
        setDefaultIfAbsent(rxPreferences.getBoolean(getLikedCommentsKey(user)), true);
        setDefaultIfAbsent(rxPreferences.getBoolean(getTagsKey(user)), true);
        setDefaultIfAbsent(rxPreferences.getBoolean(getFollowsKey(user)), true);
        // The likers flag is the only one that defaults to false; every other flag starts as true.
        setDefaultIfAbsent(rxPreferences.getBoolean(getLikersKey(user)), false);
        setDefaultIfAbsent(rxPreferences.getBoolean(getCommentersKey(user)), true);
        setDefaultIfAbsent(rxPreferences.getBoolean(getTaggersKey(user)), true);
    }

    /**
     * The default is written only when isSet() returns false for the preference.
     */
    private static void setDefaultIfAbsent(final Preference<Boolean> preference, final boolean defaultValue) {
        // isSet reports whether the key exists in storage, so a stored false counts as set and is
        // kept.
        if (!preference.isSet()) {
            preference.set(defaultValue);
        }
    }

    /**
     * Unlike the per-user keys, this key has no user id suffix, so one value is shared across all
     * accounts.
     */
    public static String getFirstOpenDateKey() {
        return "first_open_date";
    }
}
