/*
 * Drives the user detail screen through Robolectric. Each test opens the activity with a
 * UserContext wrapped under the "_args" extra and waits for the bound name to fill in. It then
 * checks the profile fields, the paged posts grid in the first fragment, the floating button and
 * the friendship link. setUp signs in as demo before every test, and tearDown undoes any RxJava
 * scheduler override before stopping the host, so a swapped io scheduler cannot reach the next
 * test.
 */
package works.cheers.instastalker.ui.userdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.binding.FrameImageListBinding;
import works.cheers.instastalker.binding.UserDetailBinding;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.util.MediaDetailContext;
import works.cheers.instastalker.util.UserContext;

/** J8: a user's detail screen as the app opens it (UserContext under "_args"), signed in as demo. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // Signing in needs the host started on the line above.
        TestHost.signIn("demo");
    }

    @After
    public void tearDown() {
        // The paging test routes io work to a TestScheduler; without this reset a later test's
        // background work would wait for triggerActions that never comes.
        RxJavaPlugins.reset();
        TestHost.stop();
    }

    @Test
    public void showsTheProfileAndThePagedPostsGridWhoseCellOpensThePost() throws Exception {
        // The user carries only an id and a username, so the full name, counts and bio asserted
        // below must come from loading, not from the passed context.
        UserDetailActivity activity = open(new UserContext(user(2001, "alice")));
        UserDetailBinding binding = loaded(activity);
        assertEquals("Alice Archer", binding.fullNameText.getText().toString());
        assertEquals("alice", binding.nameText.getText().toString());
        // Posts, followers and following are joined with spaces so one assert covers all three: 4
        // posts, 3 followers, 3 following.
        assertEquals("4 3 3", binding.postsCount.getText() + " " + binding.followersCount.getText() + " "
                + binding.followingCount.getText());
        assertEquals("Harbour walks and coffee.", binding.biographyText.getText().toString());
        // Opened without a stalking, the screen must show no visible "Friendship with" text.
        assertEquals(null, find(binding.getRoot(), "Friendship with"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the feed answers two posts a page: the grid pages on to all four, newest first
        FrameImageListBinding grid = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().getFragments().get(0).getView());
        RecyclerView recycler = grid.recycler;
        // Four items means both two-post pages have arrived.
        TestHost.waitFor(() -> recycler.getAdapter().getItemCount() == 4);
        // The recycler creates no child views until it is measured and laid out; without these two
        // calls getChildAt returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // Child 1 is the second cell; with posts newest first, it must open post "3102_2001".
        recycler.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), next.getComponent().getClassName());
        // The post detail receives its MediaDetailContext through Parcels under the same "_args"
        // key.
        MediaDetailContext media = Parcels.unwrap(next.getParcelableExtra("_args"));
        assertEquals("3102_2001", media.instaMedia.realmGet$id());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        // The app's background requests wait until this test lets them run.
        TestScheduler io = new TestScheduler();
        // Every io scheduler lookup now returns this TestScheduler, so background requests run
        // only inside triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        UserDetailActivity activity = open(new UserContext(user(2001, "alice")));
        // Runs the first page request, which yields two items.
        io.triggerActions();
        RecyclerView recycler = ((FrameImageListBinding) DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().getFragments().get(0).getView())).recycler;
        TestHost.waitFor(() -> recycler.getAdapter().getItemCount() == 2);

        // The second page is refused, then scrolling asks for it again.
        TestHost.instagram.expireAllSessions();
        // Request count before the second page, so both later waits can count from it.
        int asked = TestHost.instagram.getApiRequestCount();
        // Runs the second page request, which fails because the sessions have just expired.
        io.triggerActions();
        TestHost.waitFor(() -> TestHost.instagram.getApiRequestCount() == asked + 1);
        // Lets the failure be handled before scrolling, so the next request can only come from the
        // scroll.
        TestHost.settle();
        // An exact 1080 by 100 viewport makes the two loaded cells overflow, so scrollBy really
        // moves and reaches the end of the list.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 100);
        recycler.scrollBy(0, 50);
        io.triggerActions();
        // A second extra request shows the failed page was asked for again rather than dropped.
        TestHost.waitFor(() -> TestHost.instagram.getApiRequestCount() == asked + 2);
    }

    @Test
    public void offersStalkingOnlyAFollowedUnstalkedUserAndLinksTheFriendship() throws Exception {
        // demo's own profile: demo does not follow demo, so no FAB
        assertEquals(View.GONE, loaded(open(new UserContext(user(1001, "demo")))).fab.getVisibility());

        UserDetailBinding alice = loaded(open(new UserContext(user(2001, "alice"))));
        assertEquals(View.VISIBLE, alice.fab.getVisibility());
        // Tapping the button opens a MaterialDialog, and its positive action stalks alice; the
        // button then hides once the stalking exists.
        alice.fab.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.waitFor(() -> alice.fab.getVisibility() == View.GONE);

        // opened with the stalking, as from one of alice's events about carol (whose bio is empty)
        InstaStalking stalking = TestHost.repository().getStalkingByUserId(2001, true);
        // Passing alice's stalking with carol is how the screen is opened from one of alice's
        // events.
        UserDetailActivity activity = open(new UserContext(stalking, user(2003, "carol")));
        UserDetailBinding carol = loaded(activity);
        assertEquals(View.GONE, carol.biographyText.getVisibility());
        // Carol is not stalked yet, so the button still shows.
        assertEquals(View.VISIBLE, carol.fab.getVisibility());
        // find returns null when no visible link exists, so this click also fails the test if the
        // link is missing.
        find(carol.getRoot(), "Friendship with alice").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendshipActivity.class.getName(), next.getComponent().getClassName());
        UserContext friendship = Parcels.unwrap(next.getParcelableExtra("_args"));
        // The friendship screen gets both the stalking's user (alice) and the shown user (carol).
        assertEquals("alice carol", friendship.instaStalking.realmGet$user().realmGet$username() + " "
                + friendship.instaUser.realmGet$username());
    }

    private static UserDetailActivity open(UserContext context) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("_args", Parcels.wrap(context));
        // setup() takes the activity through create, start and resume, so its views exist when the
        // method returns.
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    private static UserDetailBinding loaded(UserDetailActivity activity) throws Exception {
        UserDetailBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // A non-empty name marks the profile as loaded.
        TestHost.waitFor(() -> binding.nameText.getText().length() > 0);
        return binding;
    }

    private static InstaUser user(long id, String username) {
        InstaUser user = new InstaUser();
        user.realmSet$id(id);
        user.realmSet$username(username);
        return user;
    }

    /** The first shown TextView whose text starts with the prefix, or null. */
    private static TextView find(View view, String prefix) {
        // Search is depth-first, checking a view before its children; only views that are
        // themselves VISIBLE match, so a GONE bio or link is never returned.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        // The instanceof test sits in the loop condition, so a plain view skips the loop and
        // yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
