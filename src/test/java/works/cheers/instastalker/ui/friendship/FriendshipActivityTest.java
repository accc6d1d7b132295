package works.cheers.instastalker.ui.friendship;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.stalkingdetail.StalkingFixture;
import works.cheers.instastalker.util.UserContext;

/** J13: the events between a stalked user and one other user, filtered by kind. */
@RunWith(RobolectricTestRunner.class)
public class FriendshipActivityTest {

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
    public void listsTheEventsOfThePairAndFiltersThem() throws Exception {
        InstaUser alice = StalkingFixture.user(2001, "alice", "Alice Archer");
        InstaUser bob = StalkingFixture.user(2002, "bob", "Bob Baker");
        InstaUser carol = StalkingFixture.user(2003, "carol", "Carol Chen");
        InstaStalking stalking = StalkingFixture.stalk(alice, false, false);
        StalkingFixture.event("f1", 100, alice, bob, 5);
        StalkingFixture.event("f2", 1, alice, bob, 50);
        StalkingFixture.event("f3", 103, alice, bob, 500);
        StalkingFixture.event("f4", 14, alice, bob, 600);
        StalkingFixture.event("f5", 100, alice, carol, 5);
        FriendshipActivity activity = Robolectric.buildActivity(FriendshipActivity.class,
                StalkingFixture.intent(FriendshipActivity.class, new UserContext(stalking, bob))).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 4);
        TestHost.settle();

        assertEquals(Arrays.asList("alice", "bob"), TestHost.texts(activity.findViewById(R.id.collapsing_toolbar)).subList(0, 2));
        assertEquals(Arrays.asList("bob liked a post of alice", "alice liked a post of bob",
                "bob commented on a post of alice", "alice liked a comment of bob"), rows(list));

        Spinner filter = activity.findViewById(R.id.filter_selector);
        filter.setSelection(1);
        TestHost.settle();
        assertEquals(Arrays.asList("bob liked a post of alice", "alice liked a post of bob"), rows(list));
        filter.setSelection(2);
        TestHost.settle();
        assertEquals(Arrays.asList("bob commented on a post of alice"), rows(list));
        filter.setSelection(4);
        TestHost.settle();
        assertEquals(Arrays.asList("alice liked a comment of bob"), rows(list));
        // No tags between the two: an empty list and its picture.
        filter.setSelection(3);
        TestHost.settle();
        assertEquals(Arrays.asList(), rows(list));
        View emptyPicture = ((android.view.ViewGroup) list.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, emptyPicture.getVisibility());
    }

    /** The event text of each row (its first line, without the comment and date). */
    private static List<String> rows(RecyclerView list) {
        StalkingFixture.layout(list);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(TestHost.texts(list.getChildAt(i)).get(0).split(":")[0]);
        }
        return rows;
    }
}
