/*
 * Drives the post detail screen under Robolectric against the test host, with the demo account
 * signed in. The first test stalks alice from her detail screen so that the sync stores her
 * events. It then opens a like event's post and checks the post's texts and the screens that the
 * fab, the avatar and the Instagram menu item open. The second test opens a video and a carousel
 * from alice's grid. It checks the player, the page count, and that downloading needs the storage
 * permission. Each screen is built from an intent that carries a Parceler-wrapped context under
 * "_args".
 */
package works.cheers.instastalker.ui.mediadetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.binding.FrameImageListBinding;
import works.cheers.instastalker.binding.MediaDetailBinding;
import works.cheers.instastalker.binding.UserDetailBinding;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.MediaDetailContext;
import works.cheers.instastalker.util.UserContext;

/** J9: a post's detail screen as the app opens it (MediaDetailContext under "_args"), signed in as demo. */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // The host is started before any screen is built, and the demo account is signed in so
        // that every screen opens as that account.
        TestHost.start();
        TestHost.signIn("demo");
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so each test begins with a freshly started host.
        TestHost.stop();
    }

    @Test
    public void showsAnEventsPostWithItsTextsAndOpensFriendshipAuthorAndInstagram() throws Exception {
        // stalk alice from her detail screen; the sync chain stores her events
        UserDetailActivity alice = userDetail(2001, "alice");
        // The binding belongs to the inflated root of the activity's content view, which content
        // returns.
        UserDetailBinding aliceBinding = DataBindingUtil.getBinding(content(alice));
        // The fab is clicked only once it is visible, so the click lands after the screen has
        // shown alice.
        TestHost.waitFor(() -> aliceBinding.fab.getVisibility() == View.VISIBLE);
        aliceBinding.fab.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Scans alice's stored events for a type 1 event that carries a post. The lambda returns
        // null until the sync has written such an event, so the value waited for is the first
        // match.
        InstaEvent liked = TestHost.waitFor(() -> {
            for (InstaEvent event : TestHost.repository().getUserEvents(2001, true)) {
                if (event.realmGet$type() == 1 && event.realmGet$media() != null) {
                    return event;
                }
            }
            return null;
        });

        // the events row opens it with the event: alice liked bob's post 3201
        MediaDetailActivity activity = open(new MediaDetailContext(liked.realmGet$media(), liked));
        // The screen counts as loaded once the post owner's name "bob" is among its texts. The
        // full text list is then kept for the checks below.
        List<String> texts = TestHost.waitFor(() -> {
            List<String> shown = TestHost.texts(content(activity));
            return shown.contains("bob") ? shown : null;
        });
        assertTrue(texts.toString(), texts.contains("Fresh sourdough"));
        // The likes line names one liker and counts the rest, so "alice and 1 others" means two
        // likers: alice by name and one more.
        assertTrue(texts.toString(), texts.contains("alice and 1 others"));
        // The comments come as a single text, with one "user text" pair per line in the order
        // shown.
        assertTrue(texts.toString(), texts.contains("alice Nice one\ndemo Looks fun"));
        // Only the start is compared, so the event line may carry more text after the owner's
        // name.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("alice liked a post of bob")));

        MediaDetailBinding binding = DataBindingUtil.getBinding(content(activity));
        // Both the fab and the avatar must start a screen whose UserContext holds alice's stalking
        // and bob as the user.
        binding.fab.performClick();
        assertOpened(activity, FriendshipActivity.class, "alice", "bob");
        binding.avatarImage.performClick();
        assertOpened(activity, UserDetailActivity.class, "alice", "bob");

        // The Instagram item asks for confirmation first. Its positive button then starts a VIEW
        // intent for the post's page.
        shadowOf(activity).clickMenuItem(R.id.menu_item_instagram);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent instagram = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("https://www.instagram.com/p/C3201/", instagram.getDataString());
    }

    @Test
    public void playsAVideoPagesACarouselAndDownloadsOnlyWithTheStoragePermission() throws Exception {
        // alice's grid, newest first: 3101 image, 3102 video, 3103 carousel of three
        UserDetailActivity alice = userDetail(2001, "alice");
        // The first fragment of the user screen is the grid, and its binding holds the recycler.
        FrameImageListBinding grid = DataBindingUtil.getBinding(
                alice.getSupportFragmentManager().getFragments().get(0).getView());
        RecyclerView recycler = grid.recycler;
        // The wait lasts until the adapter has its four items, so the layout below has rows to
        // create.
        TestHost.waitFor(() -> recycler.getAdapter().getItemCount() == 4);
        // Measuring and laying out at 1080 by 1920 makes the recycler create its child views, so
        // getChildAt can return them.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // In the newest-first grid, child 1 is the video 3102 and child 2 is the carousel 3103.
        // Each click starts the post screen, and the intent is kept to build that screen below.
        recycler.getChildAt(1).performClick();
        Intent video = shadowOf(alice).getNextStartedActivity();
        recycler.getChildAt(2).performClick();
        Intent carousel = shadowOf(alice).getNextStartedActivity();

        // Once the video has loaded, the last dialog shown is no longer showing, and a player is
        // attached and visible.
        MediaDetailBinding videoBinding = loaded(Robolectric.buildActivity(MediaDetailActivity.class, video).setup().get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(videoBinding.videoPlayer.getPlayer());
        assertEquals(View.VISIBLE, videoBinding.videoPlayer.getVisibility());

        MediaDetailActivity activity = Robolectric.buildActivity(MediaDetailActivity.class, carousel).setup().get();
        MediaDetailBinding binding = loaded(activity);
        assertEquals(View.VISIBLE, binding.carouselView.getVisibility());
        assertEquals(3, binding.carouselView.getPageCount());

        // The DownloadManager shadow counts every request enqueued to it.
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // Without WRITE_EXTERNAL_STORAGE the download item enqueues nothing.
        shadowOf(activity).clickMenuItem(R.id.menu_item_download);
        TestHost.settle();
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // After the grant, the same item enqueues one request for each carousel item, three in
        // all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.menu_item_download);
        TestHost.settle();
        assertEquals(3, shadowOf(downloads).getRequestCount());
    }

    /**
     * Builds the user detail screen from a bare InstaUser that has only an id and a username.
     * setup takes the activity through create, start and resume.
     */
    private static UserDetailActivity userDetail(long id, String username) {
        InstaUser user = new InstaUser();
        user.realmSet$id(id);
        user.realmSet$username(username);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("_args", Parcels.wrap(new UserContext(user)));
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    private static MediaDetailActivity open(MediaDetailContext context) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("_args", Parcels.wrap(context));
        return Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
    }

    /**
     * Ready once "alice" is among the texts. Both posts in the second test are hers, so the check
     * fits each screen.
     */
    private static MediaDetailBinding loaded(MediaDetailActivity activity) throws Exception {
        TestHost.waitFor(() -> TestHost.texts(content(activity)).contains("alice"));
        return DataBindingUtil.getBinding(content(activity));
    }

    /**
     * The first child of android.R.id.content is the layout root, which is the view
     * DataBindingUtil.getBinding looks up.
     */
    private static View content(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Takes the next started intent and checks its target class. It then compares "stalked user"
     * as one string, so a failure shows both names together.
     */
    private static void assertOpened(android.app.Activity activity, Class<?> screen, String stalked, String user) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        UserContext context = Parcels.unwrap(next.getParcelableExtra("_args"));
        assertEquals(stalked + " " + user, context.instaStalking.realmGet$user().realmGet$username() + " "
                + context.instaUser.realmGet$username());
    }
}
