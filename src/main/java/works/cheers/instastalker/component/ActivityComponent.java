/*
 * Declares one inject overload per activity type. A caller passes an already created activity, and
 * the implementation sets that activity's dependencies in place. DaggerActivityComponent routes
 * each overload to its own private method.
 */
package works.cheers.instastalker.component;

import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.splash.SplashActivity;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;

public interface ActivityComponent {
    void inject(MainActivity activity);

    void inject(MediaDetailActivity activity);

    void inject(UserDetailActivity activity);

    void inject(SplashActivity activity);

    void inject(AnalyzeUserActivity activity);

    void inject(StalkingDetailActivity activity);

    void inject(StalkingSettingsActivity activity);

    void inject(FriendshipActivity activity);
}
