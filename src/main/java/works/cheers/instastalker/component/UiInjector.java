package works.cheers.instastalker.component;

import works.cheers.instastalker.ui.main.events.UserEventsFragment;
import works.cheers.instastalker.ui.main.following.FollowingUsersFragment;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersFragment;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsFragment;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchDialog;
import works.cheers.instastalker.ui.usermedia.UserMediaFragment;

/**
 * Field-injection entry points for the main screens and the stalking-switch dialog. Call the
 * matching method before the screen uses its view model or adapter.
 */
public interface UiInjector {
    void injectUserEventsFragment(UserEventsFragment fragment);

    /**
     * Takes a StalkedUsersFragment despite the method name.
     */
    void injectMainPresenterScreen(StalkedUsersFragment fragment);

    void injectFollowingUsersFragment(FollowingUsersFragment fragment);

    void injectStalkingSwitchDialog(StalkingSwitchDialog dialog);

    void injectStalkingEventsFragment(StalkingEventsFragment fragment);

    /**
     * Takes a UserMediaFragment despite the method name.
     */
    void injectChartScreen(UserMediaFragment fragment);
}
