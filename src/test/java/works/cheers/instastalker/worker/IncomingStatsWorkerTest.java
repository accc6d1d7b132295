/*
 * Checks the incoming stats rules through full sync runs after signing in as demo with SyncData's
 * Instagram data. It covers when feed paging stops, when a post's stat is synced again, and how
 * notification preferences decide which event types are stored. Each test stalks users locally,
 * enqueues the worker and waits on repository state, reading event types through
 * BaseEventWorkerTest.types.
 */
package works.cheers.instastalker.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static works.cheers.instastalker.worker.BaseEventWorkerTest.types;
import static works.cheers.instastalker.worker.SyncData.ALICE;
import static works.cheers.instastalker.worker.SyncData.BOB;
import static works.cheers.instastalker.worker.SyncData.MANY;
import static works.cheers.instastalker.worker.SyncData.OLD;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaMediaStat;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.util.NotificationPrefs;

/** The rules of the incoming stats: feed paging limits, the sync period, and the preference gates. */
@RunWith(RobolectricTestRunner.class)
public class IncomingStatsWorkerTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        SyncData.start();
        TestHost.signIn("demo");
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void feedPagingStopsAtAHundredPostsAtTwoYearsOldAndAtTheLastPage() throws Exception {
        SyncData.stalk(MANY, "many");
        SyncData.stalk(OLD, "old");
        SyncData.stalk(BOB, "bob");
        BaseEventWorker.enqueue(null);
        // The waits only set lower bounds; after settle, the exact counts below also prove nothing
        // more arrived.
        TestHost.waitFor(() -> newPosts(MANY) >= 100 && newPosts(OLD) >= 2 && newPosts(BOB) >= 3);
        TestHost.settle();
        // "many" has 105 generated posts, but only 100 new-post events are stored.
        assertEquals(100, newPosts(MANY));
        assertEquals(2, newPosts(OLD));
        assertEquals(3, newPosts(BOB));
    }

    @Test
    public void aStatIsSyncedAgainOnlyAfterThreeHoursOrWhileThePostIsUnderADayOld() throws Exception {
        InstaStalking alice = SyncData.stalk(ALICE, "alice");
        BaseEventWorker.enqueue(alice);
        // The first run creates a stat for both posts.
        InstaMediaStat fresh = TestHost.waitFor(() -> stat("3101_2001"));
        InstaMediaStat older = TestHost.waitFor(() -> stat("3102_2001"));

        // Five milliseconds ensure a re-sync gets a strictly larger lastSynced.
        Thread.sleep(5);
        BaseEventWorker.enqueue(alice);
        TestHost.waitFor(() -> stat("3101_2001").realmGet$lastSynced() > fresh.realmGet$lastSynced());
        // The older post's stat keeps the same timestamp, so the second run skipped it.
        assertEquals(older.realmGet$lastSynced(), stat("3102_2001").realmGet$lastSynced());

        // Three hours is 3 × 3,600,000 = 10,800,000 ms.
        long threeHoursAgo = System.currentTimeMillis() - 3 * 60 * 60 * 1000;
        // One second past the three-hour limit makes the stat due again.
        older.realmSet$lastSynced(threeHoursAgo - 1000);
        TestHost.repository().saveMediaStat(older);
        BaseEventWorker.enqueue(alice);
        TestHost.waitFor(() -> stat("3102_2001").realmGet$lastSynced() > threeHoursAgo);
    }

    @Test
    public void taggedInOffStopsOnlyTagsAndTheIncomingSwitchesStopOnlyThePosts() throws Exception {
        InstaUser alice = SyncData.stalk(ALICE, "alice").realmGet$user();
        InstaUser bob = SyncData.stalk(BOB, "bob").realmGet$user();
        // Alice loses taggers; bob loses commenters and tags.
        SyncData.setPref(NotificationPrefs.getTaggersKey(alice), false);
        SyncData.setPref(NotificationPrefs.getCommentersKey(bob), false);
        SyncData.setPref(NotificationPrefs.getTagsKey(bob), false);
        BaseEventWorker.enqueue(null);
        TestHost.waitFor(() -> types(ALICE).containsAll(Arrays.asList(101, 102, 103)) && types(BOB).contains(926));
        TestHost.settle();
        // Alice still gets types 101 to 103 but no 926, while bob gets 926 but nothing from 100 to
        // 103.
        assertFalse(types(ALICE).contains(926));
        assertTrue(types(BOB).stream().noneMatch(type -> type >= 100 && type <= 103));
    }

    private static int newPosts(long userId) {
        // Type 102 is counted as a new post.
        return (int) types(userId).stream().filter(type -> type == 102).count();
    }

    private static InstaMediaStat stat(String mediaId) {
        return TestHost.repository().getMediaStatById(mediaId, true);
    }
}
