/*
 * Pairs a presenter that loads, searches and exposes followed users with a view that is told
 * whether a load succeeded.
 */
package works.cheers.instastalker.ui.main.following;

import android.support.v7.widget.SearchView;

import works.cheers.instastalker.ui.base.presenter.AdapterPresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface FollowingUsersContract {
    // Presenter view
    interface FollowingUsersPresenterView extends AdapterPresenter<FollowingUsersView> {
        void loadUsers();

        void bindSearchView(SearchView searchView);
        boolean isUserListEmpty();
    }

    // User View
    interface FollowingUsersView extends BaseView {
        /**
         * Receives false when the load stream errors and true when it completes.
         */
        void onUsersLoaded(boolean success);
    }
}
