package works.cheers.instastalker.ui.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.binding.ActivityAnalyzeUserBinding;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.stalkingdetail.StalkingFixture;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.NotificationPrefs;
import works.cheers.instastalker.util.UserContext;

/** J12: the analysis of a stalked user from the stored events: six ranked lists and three charts. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeUserActivityTest {

    private final InstaUser alice = StalkingFixture.user(2001, "alice", "Alice Archer");
    private final InstaUser bob = StalkingFixture.user(2002, "bob", "Bob Baker");
    private final InstaUser carol = StalkingFixture.user(2003, "carol", "Carol Chen");
    private final InstaUser dave = StalkingFixture.user(2004, "dave", "Dave Diaz");

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.signIn("demo");
        StalkingFixture.forgetStartedActivities();
    }

    @After
    public void tearDown() {
        TestHost.stop();
    }

    @Test
    public void ranksUsersDrawsChartsAndOpensFriendshipAndUser() throws Exception {
        InstaStalking stalking = StalkingFixture.stalk(alice, false, false);
        StalkingFixture.setPref(NotificationPrefs.getLikersKey(alice), true);
        StalkingFixture.setPref(NotificationPrefs.getCommentsKey(alice), false);
        StalkingFixture.setPref(NotificationPrefs.getTagsKey(alice), false);
        StalkingFixture.setPref(NotificationPrefs.getTaggersKey(alice), false);
        StalkingFixture.event("a1", 100, alice, bob, 5);
        StalkingFixture.event("a2", 100, alice, bob, 50);
        StalkingFixture.event("a3", 100, alice, carol, 500);
        StalkingFixture.event("a4", 103, alice, carol, 5);
        StalkingFixture.event("a5", 101, alice, dave, 5);
        StalkingFixture.event("a6", 1, alice, bob, 5);
        StalkingFixture.event("a7", 47, alice, carol, 5);
        StalkingFixture.event("a8", 926, alice, dave, 5);
        // A "liked n posts" news event is stored without another user, as EventMapper stores it.
        StalkingFixture.event("a9", 2, alice, null, 5);
        StalkingFixture.event("a11", 1, alice, bob, 5);
        StalkingFixture.event("a10", 102, alice, null, 5);
        AnalyzeUserActivity activity = open(stalking);
        ActivityAnalyzeUserBinding binding = binding(activity);

        List<String> texts = TestHost.texts(activity.getWindow().getDecorView());
        assertEquals("Analysis of alice", texts.get(0));
        assertTrue(texts.containsAll(java.util.Arrays.asList("Who likes the posts of alice most", "Liked 2 posts",
                "Who comments on the posts of alice most", "Whose posts alice likes most", "Liked 2 posts of bob",
                "Events by type")));
        // The lists whose kinds are switched off in the settings stay hidden.
        assertFalse(texts.contains("Whose posts alice comments on most"));
        assertFalse(texts.contains("Who alice tags most"));
        assertFalse(texts.contains("Who tags alice most"));
        assertEquals(2, binding.likerList.getAdapter().getItemCount());
        assertEquals(1, binding.commentedUsersList.getAdapter().getItemCount());

        assertEquals(3, binding.pieChart.getData().getDataSet().getEntryCount());
        PieEntry top = (PieEntry) binding.pieChart.getData().getDataSet().getEntryForIndex(0);
        assertEquals("bob", top.getLabel());
        assertEquals(4f, top.getY(), 0f);
        assertEquals(11f, sum(binding.barChart.getData().getDataSetByIndex(0)), 0f);
        assertEquals(11f, sum(binding.lineChart.getData().getDataSetByIndex(0)), 0f);

        binding.pieChart.highlightValue(new Highlight(0, 0, 0), true);
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("bob", ((UserContext) Parcels.unwrap(user.getParcelableExtra("_args"))).instaUser.realmGet$username());

        StalkingFixture.layout(binding.likerList);
        binding.likerList.getChildAt(0).performClick();
        Intent friendship = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendshipActivity.class.getName(), friendship.getComponent().getClassName());
        UserContext pair = Parcels.unwrap(friendship.getParcelableExtra("_args"));
        assertEquals("alice", pair.instaStalking.realmGet$user().realmGet$username());
        assertEquals("bob", pair.instaUser.realmGet$username());
    }

    @Test
    public void stalkingWithoutStoredEventsHidesEveryList() throws Exception {
        AnalyzeUserActivity activity = open(StalkingFixture.stalk(alice, false, false));

        assertEquals(java.util.Arrays.asList("Analysis of alice", "Events by type", "Events by day of the week",
                "Events by hour of the day"), TestHost.texts(activity.getWindow().getDecorView()));
        assertEquals(0, binding(activity).pieChart.getData().getDataSet().getEntryCount());
        binding(activity).pieChart.highlightValue(new Highlight(0, 0, 0), true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static AnalyzeUserActivity open(InstaStalking stalking) throws Exception {
        AnalyzeUserActivity activity = Robolectric.buildActivity(AnalyzeUserActivity.class,
                StalkingFixture.intent(AnalyzeUserActivity.class, stalking)).setup().get();
        TestHost.waitFor(() -> binding(activity).lineChart.getData() != null);
        TestHost.settle();
        StalkingFixture.layout(activity.getWindow().getDecorView());
        return activity;
    }

    private static ActivityAnalyzeUserBinding binding(AnalyzeUserActivity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static float sum(com.github.mikephil.charting.interfaces.datasets.IDataSet<? extends Entry> set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        return sum;
    }
}
