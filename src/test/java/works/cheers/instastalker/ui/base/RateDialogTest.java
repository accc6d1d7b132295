package works.cheers.instastalker.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcelable;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.splash.SplashActivity;
import works.cheers.instastalker.util.MediaDetailContext;

/** J17: the rate dialog comes on a post's detail once the app is two days old and was opened five times. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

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
    public void rateDialogAfterTwoDaysAndFiveOpeningsNotBefore() throws Exception {
        for (int i = 0; i < 4; i++) {
            Robolectric.buildActivity(SplashActivity.class).setup();
        }
        openPost();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Robolectric.buildActivity(SplashActivity.class).setup();
        openPost();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Two days pass: the install date RateThisApp keeps (its preference file and key) moves back.
        android.content.SharedPreferences rate = RuntimeEnvironment.getApplication()
                .getSharedPreferences("RateThisApp", android.content.Context.MODE_PRIVATE);
        rate.edit().putLong("rta_install_date", rate.getLong("rta_install_date", 0L) - Duration.ofDays(2).toMillis()).commit();
        MediaDetailActivity post = openPost();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(post.getString(R.string.dialog_title_rate_us), org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals(post.getString(R.string.dialog_content_rate_us), org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals(post.getString(R.string.dialog_button_rate), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(post.getString(R.string.dialog_button_no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(post.getString(R.string.dialog_button_later), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }

    /** Opens the detail of alice's first post as an event row does. */
    private static MediaDetailActivity openPost() throws Exception {
        InstaMedia media = new InstaMedia();
        media.realmSet$id("3101_2001");
        media.realmSet$originalWidth(1080);
        media.realmSet$originalHeight(1080);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("_args", (Parcelable) Parcels.wrap(new MediaDetailContext(media, null)));
        MediaDetailActivity activity = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
        TestHost.settle();
        return activity;
    }
}
