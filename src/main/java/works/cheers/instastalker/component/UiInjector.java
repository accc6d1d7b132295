/*
 * Declares the six screen injection entry points that UiComponent implements, each setting a
 * presenter and adapter.
 */
package works.cheers.instastalker.component;

import works.cheers.instastalker.ui.main.events.UserEventsFragment;
import works.cheers.instastalker.ui.main.following.FollowingUsersFragment;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersFragment;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsFragment;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchDialog;
import works.cheers.instastalker.ui.usermedia.UserMediaFragment;

public interface UiInjector {
    void inject(UserEventsFragment fragment);

    void inject(StalkedUsersFragment fragment);

    void inject(FollowingUsersFragment fragment);

    /**
     * Takes a dialog, which UiComponent fills through BottomSheetFieldSetter.
     */
    void inject(StalkingSwitchDialog dialog);

    void inject(StalkingEventsFragment fragment);

    void inject(UserMediaFragment fragment);
}
