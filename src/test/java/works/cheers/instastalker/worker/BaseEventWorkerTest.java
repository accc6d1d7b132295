/*
 * Runs the event sync chain against the stub servers and checks what it leaves in the repository
 * and the notification shade. The first test signs in, adds alice, waits for events of every
 * expected type code and a grouped summary notification, then re-runs the chain with likers
 * switched on and the trial ended. The second checks that the sign-in notification is posted with
 * no stalker, and again when Instagram has expired the session. types and texts read stored events
 * and posted notification texts, and the stats tests reuse types.
 */
package works.cheers.instastalker.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static works.cheers.instastalker.worker.SyncData.ALICE;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMediaStat;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.login.LoginActivity;
import works.cheers.instastalker.ui.main.following.FollowingTab;
import works.cheers.instastalker.util.NotificationPrefs;

/** J16: the sync chain brings the server's stalkings, the events of every kind and grouped notifications. */
@RunWith(RobolectricTestRunner.class)
public class BaseEventWorkerTest {

    /**
     * Robolectric's shadow of this manager records posted notifications for the checks below.
     */
    private final NotificationManager notifications =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void syncStoresEventsOfEveryKindNotifiesAndFollowsTheServer() throws Exception {
        // Replaces the host's Instagram data, so it must follow TestHost.start() in setUp.
        SyncData.start();
        TestHost.signIn("demo");
        FollowingTab.add("alice", 4);

        // Waits until all nine type codes have been stored for alice.
        TestHost.waitFor(() -> types(ALICE).containsAll(Arrays.asList(1, 2, 4, 14, 47, 926, 101, 102, 103)));
        InstaMediaStat stat = TestHost.repository().getMediaStatById("3101_2001", true);
        assertEquals(1, stat.realmGet$comments().size());
        assertEquals(1, stat.realmGet$taggedUsers().size());
        // The summary is posted with alice's user id as its notification id and grouped by her
        // username.
        Notification summary = shadowOf(notifications).getNotification((int) ALICE);
        assertEquals("alice", summary.getGroup());
        assertEquals("New events of alice", summary.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The message argument prints every text when the assert fails.
        assertTrue(texts().toString(), texts().stream().anyMatch(text -> text.contains("Liked 3 posts")));

        // Later, with incoming likes switched on and the trial over on the server, as a pull to refresh runs it.
        InstaStalking stalking = TestHost.repository().getStalkingByUserId(ALICE, true);
        SyncData.setPref(NotificationPrefs.getLikersKey(stalking.realmGet$user()), true);
        TestHost.stalkerApi.setTrialLength(0);
        // Re-running the chain picks up the changed preference and the zero-length trial.
        BaseEventWorker.enqueue(stalking);
        TestHost.waitFor(() -> TestHost.repository().getStalkingByUserId(ALICE, true).realmGet$expired());
        TestHost.waitFor(() -> texts().contains("A new like on a post of alice."));
        // Exactly one event of type 100 must exist, so the refresh adds it once and does not
        // repeat it.
        assertEquals(1, types(ALICE).stream().filter(type -> type == 100).count());
    }

    @Test
    public void postsTheSignInNotificationWithoutAStalkerAndWhenInstagramEndedTheSession() throws Exception {
        // No user is signed in yet, so the chain can only ask for sign-in.
        BaseEventWorker.enqueue(null);
        Notification login = TestHost.waitFor(() -> shadowOf(notifications).getNotification(BaseEventWorker.NOTIFICATION_ID_LOGIN));
        assertEquals("Sign-in required", login.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(login.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing first makes the next wait see a newly posted sign-in notification, not the
        // earlier one.
        notifications.cancelAll();
        TestHost.signIn("demo");
        SyncData.stalk(ALICE, "alice");
        TestHost.instagram.expireAllSessions();
        BaseEventWorker.enqueue(null);
        TestHost.waitFor(() -> shadowOf(notifications).getNotification(BaseEventWorker.NOTIFICATION_ID_LOGIN));
        // The stalker record is also flagged as needing sign-in.
        assertTrue(TestHost.repository().getStalker(true).realmGet$loginRequired());
    }

    /**
     * Collects the type code of each stored event of the user, in repository order.
     */
    static List<Integer> types(long userId) {
        List<Integer> types = new ArrayList<>();
        for (InstaEvent event : TestHost.repository().getUserEvents(userId, true)) {
            types.add(event.realmGet$type());
        }
        return types;
    }

    /**
     * String.valueOf turns a missing text into "null" instead of throwing.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }
}
