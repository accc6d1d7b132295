/*
 * Pairs the user detail screen with its presenter: the presenter loads a user, exposes display
 * text, counts and visibility flags through getters, and handles taps, while the view only hears
 * that data changed.
 */
package works.cheers.instastalker.ui.userdetail;

import android.view.View;

import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.util.UserContext;

public interface UserDetailContract {

    interface UserDetailView extends BaseView {
        /**
         * Called after both the profile and the friendship data have been stored.
         */
        void onUserDataChanged();
    }

    interface UserDetailPresenter extends Presenter<UserDetailView> {
        void loadUser(UserContext user);

        CharSequence getProfilePicUrl();

        CharSequence getMediaCount();

        CharSequence getFollowerCount();

        CharSequence getFollowingCount();

        CharSequence getUsername();

        CharSequence getDisplayName();

        CharSequence getBiography();

        CharSequence getFriendshipText();

        boolean hasBiography();

        boolean isAddVisible();

        boolean isFriendshipVisible();

        void onAddClick(View view);

        void onFriendshipClick(View view);
    }

}
