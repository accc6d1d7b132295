/*
 * Pairs the stalked-users view with its presenter: the presenter loads and filters the list and
 * reports each load's outcome back through showLoadResult.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

import android.support.v7.widget.SearchView;

import works.cheers.instastalker.ui.base.presenter.AdapterPresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface StalkedUsersContract {
    interface StalkedUsersView extends BaseView {
        void showLoadResult(boolean success);
    }

    interface StalkedUsersPresenter extends AdapterPresenter<StalkedUsersView> {
        void loadStalkings();
        boolean isListEmpty();

        void bindSearchView(SearchView searchView);
    }
}
