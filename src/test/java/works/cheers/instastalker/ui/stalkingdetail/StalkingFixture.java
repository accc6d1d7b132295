package works.cheers.instastalker.ui.stalkingdetail;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;


import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.util.NotificationPrefs;

/** The store as J7 and the sync leave it (through the app's repository), and small view look-ups. */
public final class StalkingFixture {

    private StalkingFixture() {
    }

    /** An account of test-data.json. */
    public static InstaUser user(long id, String username, String fullname) {
        InstaUser user = new InstaUser();
        user.realmSet$id(id);
        user.realmSet$username(username);
        user.realmSet$fullname(fullname);
        user.realmSet$profilePictureUrl("http://127.0.0.1:18080/images/" + username + ".png");
        return user;
    }

    /** A stalking of the user with the default preferences, as starting to stalk leaves it. */
    public static InstaStalking stalk(InstaUser user, boolean expired, boolean purchased) {
        InstaStalking stalking = new InstaStalking();
        stalking.realmSet$id("stalking-" + user.realmGet$id());
        stalking.realmSet$user(user);
        stalking.realmSet$created(System.currentTimeMillis());
        stalking.realmSet$expired(expired);
        stalking.realmSet$purchased(purchased);
        stalking.realmSet$notificationsOn(true);
        NotificationPrefs.initDefaultPrefs(user, RuntimeEnvironment.getApplication());
        TestHost.repository().saveStalking(stalking);
        return TestHost.repository().getStalkingByUserId(user.realmGet$id(), true);
    }

    /** Stores an event of the stalked user with another user, minutesAgo minutes old. */
    public static InstaEvent event(String id, int type, InstaUser user, InstaUser other, long minutesAgo) {
        return event(id, type, user, other, minutesAgo, null);
    }

    /** The same, on a post (a picture of test-data.json). */
    public static InstaEvent event(String id, int type, InstaUser user, InstaUser other, long minutesAgo, String post) {
        InstaEvent event = new InstaEvent();
        if (post != null) {
            InstaMedia media = new InstaMedia();
            media.realmSet$id(post);
            media.realmSet$imageUrl("http://127.0.0.1:18080/images/" + post + ".png");
            media.realmSet$mediaType(1);
            event.realmSet$media(media);
        }
        event.realmSet$id(id);
        event.realmSet$type(type);
        event.realmSet$user(user);
        event.realmSet$other(other);
        event.realmSet$timestamp(System.currentTimeMillis() - minutesAgo * 60_000L);
        event.realmSet$created(System.currentTimeMillis());
        TestHost.repository().saveEvent(event);
        return event;
    }

    /** Forgets the activities signing in started (the main screen). */
    public static void forgetStartedActivities() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public static void setPref(String key, boolean value) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(key, value).commit();
    }

    /** The intent the app's Navigator builds: the Parceler-wrapped arguments under "_args". */
    public static Intent intent(Class<?> activity, Object args) {
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("_args", (Parcelable) Parcels.wrap(args));
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
