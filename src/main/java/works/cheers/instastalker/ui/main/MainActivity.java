package works.cheers.instastalker.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import javax.inject.Provider;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.MainBinding;
import works.cheers.instastalker.ui.base.BaseIabActivity;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.main.events.UserEventsFragment;
import works.cheers.instastalker.ui.main.following.FollowingUsersFragment;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersFragment;

/**
 * Main screen: a toolbar and a bottom navigation that swaps the container between the stalked
 * users, the events and the followed users. Purchases started in those tabs run through this
 * activity. Opened from an event notification, it also opens that stalking's detail.
 */
public class MainActivity extends BaseIabActivity<MainBinding, MainContract.Presenter>
        implements MainContract.View {

    /**
     * Extras of the event notification: the stalked username and the NotificationType name.
     */
    static final String EXTRA_USERNAME_FOR_PUSH = "USERNAME_FOR_PUSH";
    static final String EXTRA_EVENTTYPE_FOR_PUSH = "EVENTTYPE_FOR_PUSH";

    Provider<Navigator> navigatorProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must be injected before bindLayout.
        getActivityComponent().inject(this);
        bindLayout(R.layout.activity_main, savedInstanceState);
        setSupportActionBar(binding.toolbar);

        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> showTab(item.getItemId()));

        // After a recreation the fragment manager restores the shown tab, and the notification
        // was already handled.
        if (savedInstanceState == null) {
            showTab(R.id.nav_stalked_users);
            viewModel.openPushEvent(getIntent().getStringExtra(EXTRA_USERNAME_FOR_PUSH),
                    getIntent().getStringExtra(EXTRA_EVENTTYPE_FOR_PUSH));
        }
    }

    /**
     * Replaces the container's fragment with a new one for the given menu item. Returns true, so
     * the item is shown as selected.
     */
    private boolean showTab(int itemId) {
        final Fragment fragment;
        if (itemId == R.id.nav_events) {
            fragment = UserEventsFragment.newInstance(null);
        } else if (itemId == R.id.nav_following) {
            fragment = new FollowingUsersFragment();
        } else {
            fragment = new StalkedUsersFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(binding.container.getId(), fragment)
                .commit();
        return true;
    }
}
