package works.cheers.instastalker.ui.main.following;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.List;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StalkerApiServer;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.stalkerapi.Stalking;
import works.cheers.instastalker.worker.IncomingStatsWorker;

/**
 * J7: starting to stalk a followed account from its row stores the server's stalking and runs the sync chain;
 * a deleted one is restored; a refused request stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingUsersPresenterTest {

    private static final long ALICE = 2001;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.signIn("demo");
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void addStoresTheServersStalkingRunsTheSyncRestoresADeletedOneAndStoresNothingWhenRefused() throws Exception {
        FollowingTab.add("alice", 4);
        InstaStalking stored = TestHost.waitFor(() -> TestHost.repository().getStalkingByUserId(ALICE, true));
        List<Stalking> onServer = serverStalkings();
        assertEquals(1, onServer.size());
        assertEquals(onServer.get(0).getId(), stored.realmGet$id());
        TestHost.waitFor(() -> !TestHost.repository().getUserEvents(ALICE, true).isEmpty());

        // Deleted, then added again: the same stalking comes back, and the chain's first worker
        // brings the server's state (its trial over) to it.
        stored.realmSet$deleted(true);
        TestHost.repository().saveStalking(stored);
        TestHost.stalkerApi.setTrialLength(0);
        FollowingTab.add("alice", 4);
        InstaStalking restored = TestHost.waitFor(() -> {
            InstaStalking stalking = TestHost.repository().getStalkingByUserId(ALICE, true);
            return stalking.realmGet$expired() ? stalking : null;
        });
        assertEquals(stored.realmGet$id(), restored.realmGet$id());
        assertFalse(restored.realmGet$deleted());
        assertEquals(1, serverStalkings().size());
        // Every sync chain queued was given the stored stalking, the restored one included.
        WorkSpecDao work = WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao();
        int chains = 0;
        for (String id : work.getAllWorkSpecIds()) {
            if (work.getWorkSpec(id).workerClassName.equals(IncomingStatsWorker.class.getName())) {
                assertEquals(stored.realmGet$id(), work.getWorkSpec(id).input.getString("STALKING_ID", null));
                chains++;
            }
        }
        assertEquals(2, chains);

        // Refused: a stalker-api that no longer knows this stalker stores nothing, and nothing is stored here.
        TestHost.stalkerApi.stop();
        TestHost.stalkerApi = StalkerApiServer.start(18081);
        FollowingTab.add("bob", 4);
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestHost.repository().getStalkingByUserId(2002, true));
    }

    private static List<Stalking> serverStalkings() {
        return InstaStalkerApp.getAppComponent().getStalkerApi().getStalkings("1001").blockingFirst().getStalkings();
    }
}
