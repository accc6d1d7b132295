package works.cheers.instastalker.ui.main;

import static works.cheers.instastalker.TestHost.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;


import works.cheers.instastalker.R;
import works.cheers.instastalker.TestHost;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;

/** Test setup for the main screen: stalkings put in the store through the app's repository, and view look-ups. */
public final class MainScreen {

    private MainScreen() {
    }

    /** Saves a stalking of the account (an account of test-data.json) the way starting to stalk leaves it. */
    public static InstaStalking stalk(long userId, String username, long created, boolean expired, boolean purchased) {
        InstaUser user = new InstaUser();
        user.realmSet$id(userId);
        user.realmSet$username(username);
        user.realmSet$fullname(username.substring(0, 1).toUpperCase() + username.substring(1));
        TestHost.repository().saveUser(user);
        InstaStalking stalking = new InstaStalking();
        stalking.realmSet$id("stalking-" + username);
        stalking.realmSet$user(user);
        stalking.realmSet$created(created);
        stalking.realmSet$expired(expired);
        stalking.realmSet$purchased(purchased);
        TestHost.repository().saveStalking(stalking);
        return stalking;
    }

    /** The list of the tab shown in the main screen's container, laid out so its rows exist. */
    public static RecyclerView list(MainActivity main) {
        View root = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        RecyclerView recycler = find(root, RecyclerView.class);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler;
    }
}
